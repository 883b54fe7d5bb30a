/*
 * Declares the one method that injects fields into a GouDriveTransferHomeActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface GouDriveTransferHomeActivity_GeneratedInjector {
  void injectGouDriveTransferHomeActivity(
      GouDriveTransferHomeActivity gouDriveTransferHomeActivity);
}
