/*
 * Declares the one method that injects fields into a RecycleBinHomeActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface RecycleBinHomeActivity_GeneratedInjector {
  void injectRecycleBinHomeActivity(RecycleBinHomeActivity recycleBinHomeActivity);
}
