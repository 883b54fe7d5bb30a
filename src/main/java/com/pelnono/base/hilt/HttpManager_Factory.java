/*
 * Builds an HttpManager from four dependencies: a cookie persistor, the cookie jar, an
 * OkHttpClient and a Retrofit. Each is held as a Provider, so it is resolved only when get runs.
 */
package com.pelnono.base.hilt;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpManager_Factory implements Factory<HttpManager> {
  private final Provider<SharedPrefsCookiePersistor> cookiesProvider;

  private final Provider<PersistentCookieJar> persistentCookieJarProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  public HttpManager_Factory(Provider<SharedPrefsCookiePersistor> cookiesProvider,
      Provider<PersistentCookieJar> persistentCookieJarProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.cookiesProvider = cookiesProvider;
    this.persistentCookieJarProvider = persistentCookieJarProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpManager get() {
    // Each get pulls all four providers again and builds a new HttpManager; whether the
    // dependencies themselves are shared depends on how those providers are scoped.
    return newInstance(cookiesProvider.get(), persistentCookieJarProvider.get(), okHttpClientProvider.get(), retrofitProvider.get());
  }

  /**
   * create only wraps the providers and invokes none of them until get.
   */
  public static HttpManager_Factory create(Provider<SharedPrefsCookiePersistor> cookiesProvider,
      Provider<PersistentCookieJar> persistentCookieJarProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new HttpManager_Factory(cookiesProvider, persistentCookieJarProvider, okHttpClientProvider, retrofitProvider);
  }

  /**
   * Lets a caller that already holds the four objects build the manager without any providers.
   */
  public static HttpManager newInstance(SharedPrefsCookiePersistor cookies,
      PersistentCookieJar persistentCookieJar, OkHttpClient okHttpClient, Retrofit retrofit) {
    return new HttpManager(cookies, persistentCookieJar, okHttpClient, retrofit);
  }
}
