/*
 * Data-binding id table that holds only _all, id 0, which stands for every property.
 */
package com.pelnono.audit;

public class BR {
  public static final int _all = 0;
}
