/*
 * Declares the one method that injects fields into a GouDriveSearchChatLogActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface GouDriveSearchChatLogActivity_GeneratedInjector {
  void injectGouDriveSearchChatLogActivity(GouDriveSearchChatLogActivity gouDriveSearchChatLogActivity);
}
