/*
 * Dagger module that hands out the companion's shared AlbumSelectionConfig.
 */
package com.pelnono.media.hilt

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MediaModule {
    /**
     * JvmName fixes the JVM name of this internal function.
     */
    @Singleton
    @Provides
    @JvmName("provideAlbumSelectionConfig\$componet_media_develop")
    internal fun provideAlbumSelectionConfig(): AlbumSelectionConfig {
        // The shared AlbumSelectionConfig.instance, which AlbumSelector configures.
        return AlbumSelectionConfig.instance
    }
}
