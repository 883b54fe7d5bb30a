/*
 * Connects SeeVideoActivity to Hilt on BaseToolbarActivity, fixing its binding type to
 * ActivityPreviewBinding. onCreate injects before the parent's onCreate; the component comes from
 * a lazily built manager, and inject casts it to SeeVideoActivity_GeneratedInjector.
 */
package com.pelnono.media.ui;

import android.os.Bundle;

import com.pelnono.media.databinding.ActivityPreviewBinding;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SeeVideoActivity: fills its @Inject fields from the activity component before
 * BaseToolbarActivity's onCreate runs.
 */
public abstract class Hilt_SeeVideoActivity extends BaseToolbarActivity<ActivityPreviewBinding> implements GeneratedComponentManagerHolder {
  /**
   * Volatile plus the lock below make creation happen once even if componentManager is first
   * called from two threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the manager, which this first use creates if needed.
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
      // Set before the call, so a repeat call after the injector throws also skips injection.
      injected = true;
      ((SeeVideoActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectSeeVideoActivity(
          UnsafeCasts.<SeeVideoActivity>unsafeCast(this));
    }
  }
}
