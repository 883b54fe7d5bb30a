/*
 * Dagger members injector that fills the adapter and albumSelectionConfig fields of an
 * AlbumPickerActivity from two providers. injectMembers resolves both providers and hands the
 * values to the static inject methods, which component code can also call one at a time.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumPickerAdapter;
import com.pelnono.media.hilt.AlbumSelectionConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumPickerActivity_MembersInjector implements MembersInjector<AlbumPickerActivity> {
  private final Provider<AlbumPickerAdapter> adapterProvider;

  private final Provider<AlbumSelectionConfig> albumSelectionConfigProvider;

  public AlbumPickerActivity_MembersInjector(Provider<AlbumPickerAdapter> adapterProvider,
      Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    this.adapterProvider = adapterProvider;
    this.albumSelectionConfigProvider = albumSelectionConfigProvider;
  }

  public static MembersInjector<AlbumPickerActivity> create(
      Provider<AlbumPickerAdapter> adapterProvider,
      Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    return new AlbumPickerActivity_MembersInjector(adapterProvider, albumSelectionConfigProvider);
  }

  @Override
  public void injectMembers(AlbumPickerActivity instance) {
    // The adapter is set before the config, and each provider is asked afresh on every injection,
    // so whether instances are reused depends on the binding's scope.
    injectAdapter(instance, adapterProvider.get());
    injectAlbumSelectionConfig(instance, albumSelectionConfigProvider.get());
  }

  public static void injectAdapter(AlbumPickerActivity instance, AlbumPickerAdapter adapter) {
    // The field is assigned directly, so AlbumPickerActivity.adapter must not be private.
    instance.adapter = adapter;
  }

  public static void injectAlbumSelectionConfig(AlbumPickerActivity instance,
      AlbumSelectionConfig albumSelectionConfig) {
    instance.albumSelectionConfig = albumSelectionConfig;
  }
}
