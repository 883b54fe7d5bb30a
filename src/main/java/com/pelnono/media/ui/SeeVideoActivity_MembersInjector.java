/*
 * Dagger members injector that gives a SeeVideoActivity an AlbumPreviewAdapter and an
 * AlbumSelectionConfig. injectMembers pulls one value from each provider and stores it through the
 * static inject methods, which component code may also call separately.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumPreviewAdapter;
import com.pelnono.media.hilt.AlbumSelectionConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeeVideoActivity_MembersInjector implements MembersInjector<SeeVideoActivity> {
  private final Provider<AlbumPreviewAdapter> adapterProvider;

  private final Provider<AlbumSelectionConfig> albumSelectionConfigProvider;

  public SeeVideoActivity_MembersInjector(Provider<AlbumPreviewAdapter> adapterProvider,
      Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    this.adapterProvider = adapterProvider;
    this.albumSelectionConfigProvider = albumSelectionConfigProvider;
  }

  public static MembersInjector<SeeVideoActivity> create(
      Provider<AlbumPreviewAdapter> adapterProvider,
      Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    return new SeeVideoActivity_MembersInjector(adapterProvider, albumSelectionConfigProvider);
  }

  @Override
  public void injectMembers(SeeVideoActivity instance) {
    // The adapter is set first, then the config; each provider is queried on every injection, so
    // reuse depends on the binding's scope.
    injectAdapter(instance, adapterProvider.get());
    injectAlbumSelectionConfig(instance, albumSelectionConfigProvider.get());
  }

  public static void injectAdapter(SeeVideoActivity instance, AlbumPreviewAdapter adapter) {
    // Writes straight into the activity, so its adapter and albumSelectionConfig fields need
    // package or wider visibility.
    instance.adapter = adapter;
  }

  public static void injectAlbumSelectionConfig(SeeVideoActivity instance,
      AlbumSelectionConfig albumSelectionConfig) {
    instance.albumSelectionConfig = albumSelectionConfig;
  }
}
