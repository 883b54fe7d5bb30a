/*
 * Holds one data-binding property id, _all, whose value is zero.
 */
package com.pelnono.base;

public class BR {
  public static final int _all = 0;
}
