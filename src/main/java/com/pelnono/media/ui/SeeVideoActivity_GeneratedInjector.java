package com.pelnono.media.ui;

/**
 * Hook that fills SeeVideoActivity's injected fields from the dependency graph.
 */
public interface SeeVideoActivity_GeneratedInjector {
  void injectSeeVideoActivity(SeeVideoActivity seeVideoActivity);
}
