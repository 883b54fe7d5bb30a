/*
 * Dagger members injector that gives an AlbumSelectedActivity its AlbumBaseAdapter, taken from
 * adapterProvider each time injectMembers runs.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumBaseAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumSelectedActivity_MembersInjector implements MembersInjector<AlbumSelectedActivity> {
  private final Provider<AlbumBaseAdapter> adapterProvider;

  public AlbumSelectedActivity_MembersInjector(Provider<AlbumBaseAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AlbumSelectedActivity> create(
      Provider<AlbumBaseAdapter> adapterProvider) {
    return new AlbumSelectedActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(AlbumSelectedActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(AlbumSelectedActivity instance, AlbumBaseAdapter adapter) {
    // The field is written directly, so it must be visible from this package; the static form lets
    // component code inject it without an injector instance.
    instance.adapter = adapter;
  }
}
