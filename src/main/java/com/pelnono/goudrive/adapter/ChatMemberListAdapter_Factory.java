/*
 * Supplies ChatMemberListAdapter objects for injection through Dagger's Factory, with one shared
 * factory and a new adapter on each get() call.
 */
package com.pelnono.goudrive.adapter;

import dagger.internal.Factory;

public final class ChatMemberListAdapter_Factory implements Factory<ChatMemberListAdapter> {
  @Override
  public ChatMemberListAdapter get() {
    return newInstance();
  }

  public static ChatMemberListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatMemberListAdapter newInstance() {
    return new ChatMemberListAdapter();
  }

  /**
   * This nested holder lets the JVM build INSTANCE lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ChatMemberListAdapter_Factory INSTANCE = new ChatMemberListAdapter_Factory();
  }
}
