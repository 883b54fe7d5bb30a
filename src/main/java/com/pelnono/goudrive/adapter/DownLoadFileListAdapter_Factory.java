/*
 * Provides DownLoadFileListAdapter objects through Dagger's Factory, creating a separate adapter
 * on each get(), while create() always returns the same factory.
 */
package com.pelnono.goudrive.adapter;

import dagger.internal.Factory;

public final class DownLoadFileListAdapter_Factory implements Factory<DownLoadFileListAdapter> {
  @Override
  public DownLoadFileListAdapter get() {
    return newInstance();
  }

  public static DownLoadFileListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Builds the adapter directly, so callers need no factory object.
   */
  public static DownLoadFileListAdapter newInstance() {
    return new DownLoadFileListAdapter();
  }

  private static final class InstanceHolder {
    private static final DownLoadFileListAdapter_Factory INSTANCE = new DownLoadFileListAdapter_Factory();
  }
}
