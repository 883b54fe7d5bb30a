/*
 * Declares the one method that injects fields into a ChatMembersActivity.
 */
package com.pelnono.goudrive.ui.activity;

public interface ChatMembersActivity_GeneratedInjector {
  void injectChatMembersActivity(ChatMembersActivity chatMembersActivity);
}
