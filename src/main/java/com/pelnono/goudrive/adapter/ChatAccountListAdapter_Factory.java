/*
 * Hands out ChatAccountListAdapter objects through Dagger's Factory interface: every get() builds
 * a new adapter, while create() returns one shared factory.
 */
package com.pelnono.goudrive.adapter;

import dagger.internal.Factory;

public final class ChatAccountListAdapter_Factory implements Factory<ChatAccountListAdapter> {
  @Override
  public ChatAccountListAdapter get() {
    return newInstance();
  }

  public static ChatAccountListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatAccountListAdapter newInstance() {
    return new ChatAccountListAdapter();
  }

  /**
   * Class loading delays making the shared factory until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final ChatAccountListAdapter_Factory INSTANCE = new ChatAccountListAdapter_Factory();
  }
}
