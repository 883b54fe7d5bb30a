/*
 * Provides SearchChatLogAdapter objects through Dagger's Factory, with one shared factory from
 * create() and a fresh adapter from every get().
 */
package com.pelnono.goudrive.adapter.roaming;

import dagger.internal.Factory;

public final class SearchChatLogAdapter_Factory implements Factory<SearchChatLogAdapter> {
  /**
   * No state is kept here, and each call goes through newInstance.
   */
  @Override
  public SearchChatLogAdapter get() {
    return newInstance();
  }

  public static SearchChatLogAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchChatLogAdapter newInstance() {
    return new SearchChatLogAdapter();
  }

  private static final class InstanceHolder {
    private static final SearchChatLogAdapter_Factory INSTANCE = new SearchChatLogAdapter_Factory();
  }
}
