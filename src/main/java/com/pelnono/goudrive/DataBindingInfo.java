/*
 * Empty marker class in the app package; it declares no members.
 */
package com.pelnono.goudrive;

public class DataBindingInfo{}
