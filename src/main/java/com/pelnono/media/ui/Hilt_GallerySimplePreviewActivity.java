/*
 * Connects GallerySimplePreviewActivity to Hilt directly on BaseActivity, unlike the album
 * screens. Its onCreate injects before BaseActivity's onCreate, the manager is created once on
 * demand, and the final cast requires the component to implement
 * GallerySimplePreviewActivity_GeneratedInjector.
 */
package com.pelnono.media.ui;

import android.os.Bundle;

import com.pelnono.base.ui.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of GallerySimplePreviewActivity: fills its @Inject fields from the activity component before
 * BaseActivity's onCreate runs.
 */
public abstract class Hilt_GallerySimplePreviewActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager or generatedComponent call; volatile for the
   * double-checked creation below.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * A private final lock object, so code outside this class cannot hold this monitor.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final GeneratedComponentManager<Object> componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Makes repeat inject() calls no-ops.
    if (!injected) {
      // Marking first means a re-entrant inject from inside the injector returns at once.
      injected = true;
      ((GallerySimplePreviewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectGallerySimplePreviewActivity(
          UnsafeCasts.<GallerySimplePreviewActivity>unsafeCast(this));
    }
  }
}
