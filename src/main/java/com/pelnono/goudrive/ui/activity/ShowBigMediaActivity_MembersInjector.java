/*
 * Lets Dagger fill ShowBigMediaActivity's pagerAdapter field: injectMembers asks the stored
 * provider for an AlbumPreviewAdapter and hands it to the static injectPagerAdapter, which assigns
 * the field directly.
 */
package com.pelnono.goudrive.ui.activity;

import com.pelnono.media.adapter.AlbumPreviewAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowBigMediaActivity_MembersInjector implements MembersInjector<ShowBigMediaActivity> {
  private final Provider<AlbumPreviewAdapter> pagerAdapterProvider;

  public ShowBigMediaActivity_MembersInjector(Provider<AlbumPreviewAdapter> pagerAdapterProvider) {
    this.pagerAdapterProvider = pagerAdapterProvider;
  }

  public static MembersInjector<ShowBigMediaActivity> create(
      Provider<AlbumPreviewAdapter> pagerAdapterProvider) {
    return new ShowBigMediaActivity_MembersInjector(pagerAdapterProvider);
  }

  @Override
  public void injectMembers(ShowBigMediaActivity instance) {
    // Calls get() on every injection, so whether activities share one adapter depends on how the
    // provider is bound.
    injectPagerAdapter(instance, pagerAdapterProvider.get());
  }

  public static void injectPagerAdapter(ShowBigMediaActivity instance,
      AlbumPreviewAdapter pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }
}
