/*
 * Declares the one method that injects fields into a GouDriveInviteRecordActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface GouDriveInviteRecordActivity_GeneratedInjector {
  void injectGouDriveInviteRecordActivity(GouDriveInviteRecordActivity gouDriveInviteRecordActivity);
}
