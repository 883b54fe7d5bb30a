/*
 * Base for GouDriveHomeActivity that fills its injected fields from the activity component before
 * the parent's onCreate runs.
 */
package com.pelnono.goudrive;

import android.os.Bundle;

import com.pelnono.goudrive.ui.activity.GouDriveListActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GouDriveHomeActivity extends GouDriveListActivity {
  /**
   * Set on the first inject() call so that later calls do nothing.
   */
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection comes first so the fields are set before the parent's setup code reads them.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((GouDriveHomeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectGouDriveHomeActivity(
          UnsafeCasts.<GouDriveHomeActivity>unsafeCast(this));
    }
  }

}
