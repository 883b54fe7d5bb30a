/*
 * Provides ShareViewRecordAdapter objects for injection through Dagger's Factory interface,
 * building a new adapter on each get() call.
 */
package com.pelnono.goudrive.adapter;

import dagger.internal.Factory;

public final class ShareViewRecordAdapter_Factory implements Factory<ShareViewRecordAdapter> {
  @Override
  public ShareViewRecordAdapter get() {
    return newInstance();
  }

  public static ShareViewRecordAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShareViewRecordAdapter newInstance() {
    return new ShareViewRecordAdapter();
  }

  /**
   * Initialized only when create() first reads it, so the factory exists once and only when
   * needed.
   */
  private static final class InstanceHolder {
    private static final ShareViewRecordAdapter_Factory INSTANCE = new ShareViewRecordAdapter_Factory();
  }
}
