/*
 * Supplies GetUserInfo to the Dagger graph. Each get asks the held ConstantModule for a new value,
 * and a null result is rejected with an exception rather than injected.
 */
package com.pelnono.base.hilt;

import com.pelnono.base.model.GetUserInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantModule_ProvideGetUserInfo$lib_base_developFactory implements Factory<GetUserInfo> {
  private final ConstantModule module;

  public ConstantModule_ProvideGetUserInfo$lib_base_developFactory(ConstantModule module) {
    this.module = module;
  }

  @Override
  public GetUserInfo get() {
    return provideGetUserInfo$lib_base_develop(module);
  }

  public static ConstantModule_ProvideGetUserInfo$lib_base_developFactory create(
      ConstantModule module) {
    return new ConstantModule_ProvideGetUserInfo$lib_base_developFactory(module);
  }

  public static GetUserInfo provideGetUserInfo$lib_base_develop(ConstantModule instance) {
    // A null from the module throws NullPointerException with this message, so null never reaches
    // the code that receives the injection.
    return Preconditions.checkNotNull(instance.provideGetUserInfo$lib_base_develop(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
