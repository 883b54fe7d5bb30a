/*
 * Dagger factory that supplies AlbumSelectionConfig by calling the provider method of the
 * MediaModule instance it holds, once per get(). The static create and provide methods let
 * component code either build the factory or call the provider directly.
 */
package com.pelnono.media.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaModule_ProvideAlbumSelectionConfig$componet_media_developFactory implements Factory<AlbumSelectionConfig> {
  private final MediaModule module;

  public MediaModule_ProvideAlbumSelectionConfig$componet_media_developFactory(MediaModule module) {
    this.module = module;
  }

  @Override
  public AlbumSelectionConfig get() {
    return provideAlbumSelectionConfig$componet_media_develop(module);
  }

  public static MediaModule_ProvideAlbumSelectionConfig$componet_media_developFactory create(
      MediaModule module) {
    return new MediaModule_ProvideAlbumSelectionConfig$componet_media_developFactory(module);
  }

  public static AlbumSelectionConfig provideAlbumSelectionConfig$componet_media_develop(
      MediaModule instance) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of injecting null.
    return Preconditions.checkNotNull(instance.provideAlbumSelectionConfig$componet_media_develop(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
