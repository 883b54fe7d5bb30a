/*
 * Lets Dagger obtain GouDriveListAdapter objects: get() builds a new one on each call and create()
 * returns a single shared factory.
 */
package com.pelnono.goudrive.adapter;

import dagger.internal.Factory;

public final class GouDriveListAdapter_Factory implements Factory<GouDriveListAdapter> {
  @Override
  public GouDriveListAdapter get() {
    return newInstance();
  }

  public static GouDriveListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GouDriveListAdapter newInstance() {
    return new GouDriveListAdapter();
  }

  /**
   * INSTANCE is built on first use of this holder class.
   */
  private static final class InstanceHolder {
    private static final GouDriveListAdapter_Factory INSTANCE = new GouDriveListAdapter_Factory();
  }
}
