/*
 * Declares the one method that injects fields into a GouDriveSearchHomeActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface GouDriveSearchHomeActivity_GeneratedInjector {
  void injectGouDriveSearchHomeActivity(GouDriveSearchHomeActivity gouDriveSearchHomeActivity);
}
