/*
 * Connects SeeAllVideoActivity, a BaseListActivity and so built on activity_base_list, to Hilt.
 * onCreate injects, then defers to the parent; the activity component is produced by a manager
 * created lazily under a lock, and injection casts it to SeeAllVideoActivity_GeneratedInjector.
 */
package com.pelnono.media.ui;

import android.os.Bundle;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SeeAllVideoActivity: fills its @Inject fields from the activity component before
 * BaseListActivity's onCreate runs.
 */
public abstract class Hilt_SeeAllVideoActivity extends BaseListActivity implements GeneratedComponentManagerHolder {
  /**
   * Only written inside the synchronized block; volatile so readers outside the lock see the
   * completed object.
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
    return componentManager().generatedComponent();
  }

  @Override
  public final GeneratedComponentManager<Object> componentManager() {
    if (componentManager == null) {
      // Locking only while the manager is null keeps later calls lock-free.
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
      // Flag first, then inject: a second call, or one after a failed injection, does nothing.
      injected = true;
      ((SeeAllVideoActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectSeeAllVideoActivity(
          UnsafeCasts.<SeeAllVideoActivity>unsafeCast(this));
    }
  }
}
