/*
 * Builds the OkHttpClient binding by passing a logging interceptor, a general interceptor and the
 * persistent cookie jar to NetworkModule's provide method. The three are held as Providers and
 * resolved only inside get, so building the factory triggers none of them.
 */
package com.pelnono.base.hilt;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClient$lib_base_developFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<PersistentCookieJar> persistentCookieJarProvider;

  public NetworkModule_ProvideOkHttpClient$lib_base_developFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<PersistentCookieJar> persistentCookieJarProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
    this.persistentCookieJarProvider = persistentCookieJarProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are pulled in the order logging interceptor, interceptor, cookie jar, which
    // matches the module method's parameters; each get resolves them again and asks the module for
    // a client.
    return provideOkHttpClient$lib_base_develop(module, httpLoggingInterceptorProvider.get(), interceptorProvider.get(), persistentCookieJarProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$lib_base_developFactory create(
      NetworkModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<PersistentCookieJar> persistentCookieJarProvider) {
    return new NetworkModule_ProvideOkHttpClient$lib_base_developFactory(module, httpLoggingInterceptorProvider, interceptorProvider, persistentCookieJarProvider);
  }

  /**
   * Static entry point for callers that already hold the three dependencies and need no providers.
   */
  public static OkHttpClient provideOkHttpClient$lib_base_develop(NetworkModule instance,
      HttpLoggingInterceptor httpLoggingInterceptor, Interceptor interceptor,
      PersistentCookieJar persistentCookieJar) {
    // A null client from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient$lib_base_develop(httpLoggingInterceptor, interceptor, persistentCookieJar), "Cannot return null from a non-@Nullable @Provides method");
  }
}
