/*
 * Dagger members injector that sets the adapter and albumSelectionConfig fields of a
 * GallerySimplePreviewActivity. injectMembers pulls one value from each provider and passes it to
 * the matching static inject method; component code can also use those static methods directly to
 * inject a single field.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.GallerySimplePreviewAdapter;
import com.pelnono.media.hilt.AlbumSelectionConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GallerySimplePreviewActivity_MembersInjector implements MembersInjector<GallerySimplePreviewActivity> {
  private final Provider<GallerySimplePreviewAdapter> adapterProvider;

  private final Provider<AlbumSelectionConfig> albumSelectionConfigProvider;

  public GallerySimplePreviewActivity_MembersInjector(
      Provider<GallerySimplePreviewAdapter> adapterProvider,
      Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    this.adapterProvider = adapterProvider;
    this.albumSelectionConfigProvider = albumSelectionConfigProvider;
  }

  public static MembersInjector<GallerySimplePreviewActivity> create(
      Provider<GallerySimplePreviewAdapter> adapterProvider,
      Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    return new GallerySimplePreviewActivity_MembersInjector(adapterProvider, albumSelectionConfigProvider);
  }

  @Override
  public void injectMembers(GallerySimplePreviewActivity instance) {
    // The adapter is resolved and assigned before the config; a new get() call is made per
    // injection, so sharing depends on how each binding is scoped.
    injectAdapter(instance, adapterProvider.get());
    injectAlbumSelectionConfig(instance, albumSelectionConfigProvider.get());
  }

  public static void injectAdapter(GallerySimplePreviewActivity instance,
      GallerySimplePreviewAdapter adapter) {
    // The field is assigned directly, so GallerySimplePreviewActivity must keep adapter and
    // albumSelectionConfig accessible from this package.
    instance.adapter = adapter;
  }

  public static void injectAlbumSelectionConfig(GallerySimplePreviewActivity instance,
      AlbumSelectionConfig albumSelectionConfig) {
    instance.albumSelectionConfig = albumSelectionConfig;
  }
}
