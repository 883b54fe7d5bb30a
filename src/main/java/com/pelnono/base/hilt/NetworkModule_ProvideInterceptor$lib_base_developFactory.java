/*
 * Supplies the OkHttp Interceptor binding from the held NetworkModule, with one module call per
 * get.
 */
package com.pelnono.base.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideInterceptor$lib_base_developFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideInterceptor$lib_base_developFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor$lib_base_develop(module);
  }

  /**
   * create and the constructor differ only in how they are called.
   */
  public static NetworkModule_ProvideInterceptor$lib_base_developFactory create(NetworkModule module) {
    return new NetworkModule_ProvideInterceptor$lib_base_developFactory(module);
  }

  public static Interceptor provideInterceptor$lib_base_develop(NetworkModule instance) {
    // The null check turns a null interceptor into a NullPointerException at injection time,
    // instead of a failure later inside OkHttp.
    return Preconditions.checkNotNull(instance.provideInterceptor$lib_base_develop(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
