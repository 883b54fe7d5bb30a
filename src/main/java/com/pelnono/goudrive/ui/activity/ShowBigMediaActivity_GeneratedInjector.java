/*
 * Declares the one method that injects fields into a ShowBigMediaActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface ShowBigMediaActivity_GeneratedInjector {
  void injectShowBigMediaActivity(ShowBigMediaActivity showBigMediaActivity);
}
