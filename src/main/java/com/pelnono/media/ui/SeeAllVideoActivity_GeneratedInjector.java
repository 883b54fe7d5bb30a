package com.pelnono.media.ui;

/**
 * Hook that fills SeeAllVideoActivity's injected fields from the dependency graph.
 */
public interface SeeAllVideoActivity_GeneratedInjector {
  void injectSeeAllVideoActivity(SeeAllVideoActivity seeAllVideoActivity);
}
