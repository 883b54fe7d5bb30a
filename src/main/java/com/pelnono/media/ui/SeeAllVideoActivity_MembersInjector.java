/*
 * Dagger members injector that fills the adapter field of a SeeAllVideoActivity with an
 * AlbumBaseAdapter from adapterProvider on each injectMembers call.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumBaseAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeeAllVideoActivity_MembersInjector implements MembersInjector<SeeAllVideoActivity> {
  private final Provider<AlbumBaseAdapter> adapterProvider;

  public SeeAllVideoActivity_MembersInjector(Provider<AlbumBaseAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SeeAllVideoActivity> create(
      Provider<AlbumBaseAdapter> adapterProvider) {
    return new SeeAllVideoActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(SeeAllVideoActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(SeeAllVideoActivity instance, AlbumBaseAdapter adapter) {
    // Direct assignment, so the activity's adapter field must not be private; the static method
    // can be called without an injector.
    instance.adapter = adapter;
  }
}
