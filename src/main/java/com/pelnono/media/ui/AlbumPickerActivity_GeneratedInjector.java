package com.pelnono.media.ui;

/**
 * Hook that fills AlbumPickerActivity's injected fields from the dependency graph.
 */
public interface AlbumPickerActivity_GeneratedInjector {
  void injectAlbumPickerActivity(AlbumPickerActivity albumPickerActivity);
}
