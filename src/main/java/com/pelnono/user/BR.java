/*
 * Holds the one data-binding variable id, _all, equal to zero.
 */
package com.pelnono.user;

public class BR {
  public static final int _all = 0;
}
