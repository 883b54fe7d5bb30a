/*
 * Fills three fields of an App instance from Dagger providers: an HttpManager, a GetUserInfo and a
 * Gson. injectMembers asks each provider for a value in that order and passes it to the matching
 * static setter. Each setter writes the field directly, so these fields must be visible from this
 * package, and they stay unset until injection runs.
 */
package com.pelnono.base;

import com.google.gson.Gson;
import com.pelnono.base.hilt.HttpManager;
import com.pelnono.base.model.GetUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<HttpManager> httpManagerProvider;

  private final Provider<GetUserInfo> getUserInfoProvider;

  private final Provider<Gson> gsonProvider;

  public App_MembersInjector(Provider<HttpManager> httpManagerProvider,
      Provider<GetUserInfo> getUserInfoProvider, Provider<Gson> gsonProvider) {
    this.httpManagerProvider = httpManagerProvider;
    this.getUserInfoProvider = getUserInfoProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<App> create(Provider<HttpManager> httpManagerProvider,
      Provider<GetUserInfo> getUserInfoProvider, Provider<Gson> gsonProvider) {
    return new App_MembersInjector(httpManagerProvider, getUserInfoProvider, gsonProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // get is called on every injection, so whether App instances share these objects depends on
    // each provider's scope.
    injectHttpManager(instance, httpManagerProvider.get());
    injectGetUserInfo(instance, getUserInfoProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectHttpManager(App instance, HttpManager httpManager) {
    instance.httpManager = httpManager;
  }

  public static void injectGetUserInfo(App instance, GetUserInfo getUserInfo) {
    instance.getUserInfo = getUserInfo;
  }

  public static void injectGson(App instance, Gson gson) {
    instance.gson = gson;
  }
}
