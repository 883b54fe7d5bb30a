/*
 * Declares the one method that injects fields into a GouDriveChatActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface GouDriveChatActivity_GeneratedInjector {
  void injectGouDriveChatActivity(GouDriveChatActivity gouDriveChatActivity);
}
