/*
 * Provides InviteRecordAdapter objects to Dagger: get() makes a fresh adapter each time, and
 * create() hands back one lazily built factory.
 */
package com.pelnono.goudrive.adapter;

import dagger.internal.Factory;

public final class InviteRecordAdapter_Factory implements Factory<InviteRecordAdapter> {
  @Override
  public InviteRecordAdapter get() {
    return newInstance();
  }

  public static InviteRecordAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InviteRecordAdapter newInstance() {
    return new InviteRecordAdapter();
  }

  /**
   * This holder keeps the factory unbuilt until it is first requested.
   */
  private static final class InstanceHolder {
    private static final InviteRecordAdapter_Factory INSTANCE = new InviteRecordAdapter_Factory();
  }
}
