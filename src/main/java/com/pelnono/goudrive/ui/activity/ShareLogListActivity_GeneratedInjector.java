/*
 * Declares the one method that injects fields into a ShareLogListActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface ShareLogListActivity_GeneratedInjector {
  void injectShareLogListActivity(ShareLogListActivity shareLogListActivity);
}
