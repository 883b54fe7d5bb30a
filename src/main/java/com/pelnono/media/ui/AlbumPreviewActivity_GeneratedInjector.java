package com.pelnono.media.ui;

/**
 * Hook that fills AlbumPreviewActivity's injected fields from the dependency graph.
 */
public interface AlbumPreviewActivity_GeneratedInjector {
  void injectAlbumPreviewActivity(AlbumPreviewActivity albumPreviewActivity);
}
