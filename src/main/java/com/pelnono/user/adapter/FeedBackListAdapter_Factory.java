/*
 * Supplies FeedBackListAdapter instances for Dagger. Each get call asks typeProvider for the type
 * string at that moment and passes it to a new adapter, and the factory itself keeps neither the
 * adapter nor the string.
 */
package com.pelnono.user.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackListAdapter_Factory implements Factory<FeedBackListAdapter> {
  private final Provider<String> typeProvider;

  public FeedBackListAdapter_Factory(Provider<String> typeProvider) {
    this.typeProvider = typeProvider;
  }

  @Override
  public FeedBackListAdapter get() {
    return newInstance(typeProvider.get());
  }

  public static FeedBackListAdapter_Factory create(Provider<String> typeProvider) {
    return new FeedBackListAdapter_Factory(typeProvider);
  }

  public static FeedBackListAdapter newInstance(String type) {
    return new FeedBackListAdapter(type);
  }
}
