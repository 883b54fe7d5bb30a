/*
 * Declares the one method that injects fields into a GouDriveShareLogDetailActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface GouDriveShareLogDetailActivity_GeneratedInjector {
  void injectGouDriveShareLogDetailActivity(
      GouDriveShareLogDetailActivity gouDriveShareLogDetailActivity);
}
