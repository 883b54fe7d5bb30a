/*
 * Supplies GouDriveChatAdapter objects through Dagger's Factory interface, and get() constructs a
 * new adapter on each call.
 */
package com.pelnono.goudrive.adapter.roaming;

import dagger.internal.Factory;

public final class GouDriveChatAdapter_Factory implements Factory<GouDriveChatAdapter> {
  @Override
  public GouDriveChatAdapter get() {
    return newInstance();
  }

  public static GouDriveChatAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GouDriveChatAdapter newInstance() {
    return new GouDriveChatAdapter();
  }

  /**
   * Lazy holder: the shared factory is built the first time create() runs, and JVM class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final GouDriveChatAdapter_Factory INSTANCE = new GouDriveChatAdapter_Factory();
  }
}
