package com.pelnono.media.hilt

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MediaModule {
    @Singleton
    @Provides
    internal fun provideAlbumSelectionConfig(): AlbumSelectionConfig {
        // Builds a new object instead of returning AlbumSelectionConfig.instance.
        return AlbumSelectionConfig()
    }
}
