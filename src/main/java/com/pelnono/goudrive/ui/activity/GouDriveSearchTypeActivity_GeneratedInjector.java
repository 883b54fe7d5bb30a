/*
 * Declares the one method that injects fields into a GouDriveSearchTypeActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface GouDriveSearchTypeActivity_GeneratedInjector {
  void injectGouDriveSearchTypeActivity(GouDriveSearchTypeActivity gouDriveSearchTypeActivity);
}
