/*
 * Supplies GouDriveSearchMenuAdapter objects through Dagger's Factory interface, one new adapter
 * per get() call, from a factory shared by all create() callers.
 */
package com.pelnono.goudrive.adapter;

import dagger.internal.Factory;

public final class GouDriveSearchMenuAdapter_Factory implements Factory<GouDriveSearchMenuAdapter> {
  /**
   * Delegates to newInstance, so no adapter is cached between calls.
   */
  @Override
  public GouDriveSearchMenuAdapter get() {
    return newInstance();
  }

  public static GouDriveSearchMenuAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GouDriveSearchMenuAdapter newInstance() {
    return new GouDriveSearchMenuAdapter();
  }

  private static final class InstanceHolder {
    private static final GouDriveSearchMenuAdapter_Factory INSTANCE = new GouDriveSearchMenuAdapter_Factory();
  }
}
