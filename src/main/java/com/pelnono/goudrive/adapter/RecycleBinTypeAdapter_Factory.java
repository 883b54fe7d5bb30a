/*
 * Hands RecycleBinTypeAdapter objects to dependency injection through Dagger's Factory, making a
 * new adapter on every get() and reusing one factory.
 */
package com.pelnono.goudrive.adapter;

import dagger.internal.Factory;

public final class RecycleBinTypeAdapter_Factory implements Factory<RecycleBinTypeAdapter> {
  @Override
  public RecycleBinTypeAdapter get() {
    return newInstance();
  }

  /**
   * Returns the same factory object on every call.
   */
  public static RecycleBinTypeAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecycleBinTypeAdapter newInstance() {
    return new RecycleBinTypeAdapter();
  }

  private static final class InstanceHolder {
    private static final RecycleBinTypeAdapter_Factory INSTANCE = new RecycleBinTypeAdapter_Factory();
  }
}
