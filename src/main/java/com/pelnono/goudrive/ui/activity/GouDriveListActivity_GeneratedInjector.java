/*
 * Declares the one method that injects fields into a GouDriveListActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface GouDriveListActivity_GeneratedInjector {
  void injectGouDriveListActivity(GouDriveListActivity gouDriveListActivity);
}
