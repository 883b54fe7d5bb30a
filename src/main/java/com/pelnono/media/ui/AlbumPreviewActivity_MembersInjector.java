/*
 * Dagger members injector for AlbumPreviewActivity that resolves an AlbumPreviewAdapter and an
 * AlbumSelectionConfig from its providers and writes them into the activity's fields. The static
 * inject methods do the writing and can be called on their own without an injector instance.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumPreviewAdapter;
import com.pelnono.media.hilt.AlbumSelectionConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumPreviewActivity_MembersInjector implements MembersInjector<AlbumPreviewActivity> {
  private final Provider<AlbumPreviewAdapter> adapterProvider;

  private final Provider<AlbumSelectionConfig> albumSelectionConfigProvider;

  public AlbumPreviewActivity_MembersInjector(Provider<AlbumPreviewAdapter> adapterProvider,
      Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    this.adapterProvider = adapterProvider;
    this.albumSelectionConfigProvider = albumSelectionConfigProvider;
  }

  public static MembersInjector<AlbumPreviewActivity> create(
      Provider<AlbumPreviewAdapter> adapterProvider,
      Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    return new AlbumPreviewActivity_MembersInjector(adapterProvider, albumSelectionConfigProvider);
  }

  @Override
  public void injectMembers(AlbumPreviewActivity instance) {
    // Both providers are queried in this order each time the activity is injected, and the adapter
    // field is filled first.
    injectAdapter(instance, adapterProvider.get());
    injectAlbumSelectionConfig(instance, albumSelectionConfigProvider.get());
  }

  public static void injectAdapter(AlbumPreviewActivity instance, AlbumPreviewAdapter adapter) {
    // Direct field writes from this package require the activity's adapter and
    // albumSelectionConfig fields to be non-private.
    instance.adapter = adapter;
  }

  public static void injectAlbumSelectionConfig(AlbumPreviewActivity instance,
      AlbumSelectionConfig albumSelectionConfig) {
    instance.albumSelectionConfig = albumSelectionConfig;
  }
}
