/*
 * Declares the one method that injects fields into a GouDriveShareDetailListActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface GouDriveShareDetailListActivity_GeneratedInjector {
  void injectGouDriveShareDetailListActivity(
      GouDriveShareDetailListActivity gouDriveShareDetailListActivity);
}
