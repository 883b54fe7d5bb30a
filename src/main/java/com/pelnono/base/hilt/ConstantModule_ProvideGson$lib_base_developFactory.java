/*
 * Dagger factory that gets Gson from the held ConstantModule each time get is called; the static
 * create and provide methods let callers work without an instance.
 */
package com.pelnono.base.hilt;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantModule_ProvideGson$lib_base_developFactory implements Factory<Gson> {
  private final ConstantModule module;

  public ConstantModule_ProvideGson$lib_base_developFactory(ConstantModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$lib_base_develop(module);
  }

  public static ConstantModule_ProvideGson$lib_base_developFactory create(ConstantModule module) {
    return new ConstantModule_ProvideGson$lib_base_developFactory(module);
  }

  public static Gson provideGson$lib_base_develop(ConstantModule instance) {
    // A null from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(instance.provideGson$lib_base_develop(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
