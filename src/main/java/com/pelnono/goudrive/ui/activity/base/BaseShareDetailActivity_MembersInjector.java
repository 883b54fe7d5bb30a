/*
 * Injects a GouDriveListAdapter into BaseShareDetailActivity's shareDetailAdapter field, the same
 * adapter type the list activity receives; injectMembers fetches it from the provider given to
 * create or the constructor.
 */
package com.pelnono.goudrive.ui.activity.base;

import com.pelnono.goudrive.adapter.GouDriveListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseShareDetailActivity_MembersInjector implements MembersInjector<BaseShareDetailActivity> {
  private final Provider<GouDriveListAdapter> shareDetailAdapterProvider;

  public BaseShareDetailActivity_MembersInjector(
      Provider<GouDriveListAdapter> shareDetailAdapterProvider) {
    this.shareDetailAdapterProvider = shareDetailAdapterProvider;
  }

  public static MembersInjector<BaseShareDetailActivity> create(
      Provider<GouDriveListAdapter> shareDetailAdapterProvider) {
    return new BaseShareDetailActivity_MembersInjector(shareDetailAdapterProvider);
  }

  @Override
  public void injectMembers(BaseShareDetailActivity instance) {
    // A fresh get() per injected instance; nothing here caches the adapter, so any reuse comes
    // from the provider's own binding.
    injectShareDetailAdapter(instance, shareDetailAdapterProvider.get());
  }

  public static void injectShareDetailAdapter(BaseShareDetailActivity instance,
      GouDriveListAdapter shareDetailAdapter) {
    instance.shareDetailAdapter = shareDetailAdapter;
  }
}
