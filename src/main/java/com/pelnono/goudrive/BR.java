/*
 * Holds the binding-resource id table, with _all as id 0.
 */
package com.pelnono.goudrive;

public class BR {
  public static final int _all = 0;
}
