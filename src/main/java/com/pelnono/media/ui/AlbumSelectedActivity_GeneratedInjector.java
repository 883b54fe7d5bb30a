package com.pelnono.media.ui;

/**
 * Hook that fills AlbumSelectedActivity's injected fields from the dependency graph.
 */
public interface AlbumSelectedActivity_GeneratedInjector {
  void injectAlbumSelectedActivity(AlbumSelectedActivity albumSelectedActivity);
}
