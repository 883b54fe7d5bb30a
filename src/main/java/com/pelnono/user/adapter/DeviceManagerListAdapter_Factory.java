/*
 * Supplies new DeviceManagerListAdapter instances for Dagger. create returns one shared factory
 * held in a lazily initialised holder, while get and newInstance build a fresh adapter on each
 * call.
 */
package com.pelnono.user.adapter;

import dagger.internal.Factory;

public final class DeviceManagerListAdapter_Factory implements Factory<DeviceManagerListAdapter> {
  @Override
  public DeviceManagerListAdapter get() {
    return newInstance();
  }

  public static DeviceManagerListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceManagerListAdapter newInstance() {
    return new DeviceManagerListAdapter();
  }

  private static final class InstanceHolder {
    private static final DeviceManagerListAdapter_Factory INSTANCE = new DeviceManagerListAdapter_Factory();
  }
}
