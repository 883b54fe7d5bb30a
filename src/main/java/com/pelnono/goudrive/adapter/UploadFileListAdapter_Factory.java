/*
 * Lets Dagger obtain UploadFileListAdapter objects, a new one from each get(), through a factory
 * that create() shares.
 */
package com.pelnono.goudrive.adapter;

import dagger.internal.Factory;

public final class UploadFileListAdapter_Factory implements Factory<UploadFileListAdapter> {
  @Override
  public UploadFileListAdapter get() {
    return newInstance();
  }

  public static UploadFileListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static route for building an adapter without first getting the factory.
   */
  public static UploadFileListAdapter newInstance() {
    return new UploadFileListAdapter();
  }

  private static final class InstanceHolder {
    private static final UploadFileListAdapter_Factory INSTANCE = new UploadFileListAdapter_Factory();
  }
}
