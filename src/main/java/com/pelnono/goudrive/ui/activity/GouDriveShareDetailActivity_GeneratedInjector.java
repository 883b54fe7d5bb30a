/*
 * Declares the one method that injects fields into a GouDriveShareDetailActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface GouDriveShareDetailActivity_GeneratedInjector {
  void injectGouDriveShareDetailActivity(GouDriveShareDetailActivity gouDriveShareDetailActivity);
}
