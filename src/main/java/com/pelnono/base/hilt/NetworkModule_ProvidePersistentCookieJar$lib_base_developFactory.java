/*
 * Supplies a PersistentCookieJar to the dependency graph by handing the module's
 * providePersistentCookieJar$lib_base_develop method a SharedPrefsCookiePersistor taken from the
 * injected provider. Callers either build an instance through create and call get, or call the
 * static provide method directly with a persistor they already hold. Both routes end in the same
 * null check.
 */
package com.pelnono.base.hilt;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePersistentCookieJar$lib_base_developFactory implements Factory<PersistentCookieJar> {
  private final NetworkModule module;

  private final Provider<SharedPrefsCookiePersistor> sharedPrefsCookiePersistorProvider;

  public NetworkModule_ProvidePersistentCookieJar$lib_base_developFactory(NetworkModule module,
      Provider<SharedPrefsCookiePersistor> sharedPrefsCookiePersistorProvider) {
    this.module = module;
    this.sharedPrefsCookiePersistorProvider = sharedPrefsCookiePersistorProvider;
  }

  @Override
  public PersistentCookieJar get() {
    // Each call asks the provider for a persistor before building the jar, so any reuse of
    // instances depends on that provider, not on this factory.
    return providePersistentCookieJar$lib_base_develop(module, sharedPrefsCookiePersistorProvider.get());
  }

  public static NetworkModule_ProvidePersistentCookieJar$lib_base_developFactory create(
      NetworkModule module,
      Provider<SharedPrefsCookiePersistor> sharedPrefsCookiePersistorProvider) {
    return new NetworkModule_ProvidePersistentCookieJar$lib_base_developFactory(module, sharedPrefsCookiePersistorProvider);
  }

  public static PersistentCookieJar providePersistentCookieJar$lib_base_develop(NetworkModule module,
      SharedPrefsCookiePersistor sharedPrefsCookiePersistor) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(module.providePersistentCookieJar$lib_base_develop(sharedPrefsCookiePersistor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
