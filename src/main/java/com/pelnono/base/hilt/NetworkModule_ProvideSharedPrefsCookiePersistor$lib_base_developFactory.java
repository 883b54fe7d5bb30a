/*
 * Turns an Android Context into a SharedPrefsCookiePersistor through the module's
 * provideSharedPrefsCookiePersistor$lib_base_develop method. Its output is the same type the
 * PersistentCookieJar factory takes as input.
 */
package com.pelnono.base.hilt;

import android.content.Context;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_developFactory implements Factory<SharedPrefsCookiePersistor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_developFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsCookiePersistor get() {
    // The Context is read from the provider only when get runs, not when the factory is built.
    return provideSharedPrefsCookiePersistor$lib_base_develop(module, contextProvider.get());
  }

  public static NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_developFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_developFactory(module, contextProvider);
  }

  public static SharedPrefsCookiePersistor provideSharedPrefsCookiePersistor$lib_base_develop(
      NetworkModule module, Context context) {
    // A null persistor from the module fails here with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNull(module.provideSharedPrefsCookiePersistor$lib_base_develop(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
