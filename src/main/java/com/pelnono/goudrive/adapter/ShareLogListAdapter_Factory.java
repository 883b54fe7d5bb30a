/*
 * Supplies ShareLogListAdapter objects through Dagger's Factory, and each get() returns a new
 * adapter, never a cached one.
 */
package com.pelnono.goudrive.adapter;

import dagger.internal.Factory;

public final class ShareLogListAdapter_Factory implements Factory<ShareLogListAdapter> {
  @Override
  public ShareLogListAdapter get() {
    return newInstance();
  }

  public static ShareLogListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShareLogListAdapter newInstance() {
    return new ShareLogListAdapter();
  }

  /**
   * Holds the single factory that create() returns; it is built when first accessed.
   */
  private static final class InstanceHolder {
    private static final ShareLogListAdapter_Factory INSTANCE = new ShareLogListAdapter_Factory();
  }
}
