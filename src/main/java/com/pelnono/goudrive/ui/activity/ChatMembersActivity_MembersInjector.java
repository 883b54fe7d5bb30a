/*
 * Fills the memberAdapter field of a ChatMembersActivity. The stored provider is asked for one
 * ChatMemberListAdapter on each injectMembers call, and injectMemberAdapter assigns it.
 */
package com.pelnono.goudrive.ui.activity;

import com.pelnono.goudrive.adapter.ChatMemberListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatMembersActivity_MembersInjector implements MembersInjector<ChatMembersActivity> {
  private final Provider<ChatMemberListAdapter> memberAdapterProvider;

  public ChatMembersActivity_MembersInjector(
      Provider<ChatMemberListAdapter> memberAdapterProvider) {
    this.memberAdapterProvider = memberAdapterProvider;
  }

  public static MembersInjector<ChatMembersActivity> create(
      Provider<ChatMemberListAdapter> memberAdapterProvider) {
    return new ChatMembersActivity_MembersInjector(memberAdapterProvider);
  }

  @Override
  public void injectMembers(ChatMembersActivity instance) {
    // Each call takes a fresh value from the provider; that value may or may not be a new
    // instance.
    injectMemberAdapter(instance, memberAdapterProvider.get());
  }

  // Writes the field as given, null included.
  public static void injectMemberAdapter(ChatMembersActivity instance,
      ChatMemberListAdapter memberAdapter) {
    instance.memberAdapter = memberAdapter;
  }
}
