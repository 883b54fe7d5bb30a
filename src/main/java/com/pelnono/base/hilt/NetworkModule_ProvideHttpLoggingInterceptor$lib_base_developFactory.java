/*
 * Supplies the HttpLoggingInterceptor binding by calling the held NetworkModule on each get, and
 * fails with an exception if the module returns null.
 */
package com.pelnono.base.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpLoggingInterceptor$lib_base_developFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideHttpLoggingInterceptor$lib_base_developFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Every get asks the module again, so whether callers share one interceptor depends on the
    // module or on the binding's scope.
    return provideHttpLoggingInterceptor$lib_base_develop(module);
  }

  public static NetworkModule_ProvideHttpLoggingInterceptor$lib_base_developFactory create(
      NetworkModule module) {
    // create only stores the module.
    return new NetworkModule_ProvideHttpLoggingInterceptor$lib_base_developFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor$lib_base_develop(
      NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideHttpLoggingInterceptor$lib_base_develop(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
