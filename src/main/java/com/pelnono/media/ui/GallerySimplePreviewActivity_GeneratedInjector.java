package com.pelnono.media.ui;

/**
 * Hook that fills GallerySimplePreviewActivity's injected fields from the dependency graph.
 */
public interface GallerySimplePreviewActivity_GeneratedInjector {
  void injectGallerySimplePreviewActivity(GallerySimplePreviewActivity gallerySimplePreviewActivity);
}
