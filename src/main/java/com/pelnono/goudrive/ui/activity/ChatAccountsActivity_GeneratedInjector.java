/*
 * Declares the one method that injects fields into a ChatAccountsActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface ChatAccountsActivity_GeneratedInjector {
  void injectChatAccountsActivity(ChatAccountsActivity chatAccountsActivity);
}
