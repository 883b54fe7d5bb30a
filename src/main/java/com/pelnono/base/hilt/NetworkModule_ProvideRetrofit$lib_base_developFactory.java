/*
 * Builds Retrofit instances for injection by passing an OkHttpClient from its provider into the
 * module's provideRetrofit$lib_base_develop method; the static helper can also be called directly
 * with a client already in hand.
 */
package com.pelnono.base.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofit$lib_base_developFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofit$lib_base_developFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched from the provider on every get call, then handed to the module.
    return provideRetrofit$lib_base_develop(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofit$lib_base_developFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofit$lib_base_developFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit$lib_base_develop(NetworkModule module,
      OkHttpClient okHttpClient) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(module.provideRetrofit$lib_base_develop(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
