/*
 * Fills the accountAdapter field of a ChatAccountsActivity. The constructor or create stores a
 * provider, and injectMembers takes one adapter from that provider and passes it to
 * injectAccountAdapter, which writes the field.
 */
package com.pelnono.goudrive.ui.activity;

import com.pelnono.goudrive.adapter.ChatAccountListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatAccountsActivity_MembersInjector implements MembersInjector<ChatAccountsActivity> {
  private final Provider<ChatAccountListAdapter> accountAdapterProvider;

  public ChatAccountsActivity_MembersInjector(
      Provider<ChatAccountListAdapter> accountAdapterProvider) {
    this.accountAdapterProvider = accountAdapterProvider;
  }

  public static MembersInjector<ChatAccountsActivity> create(
      Provider<ChatAccountListAdapter> accountAdapterProvider) {
    return new ChatAccountsActivity_MembersInjector(accountAdapterProvider);
  }

  @Override
  public void injectMembers(ChatAccountsActivity instance) {
    // get is called on every injection, so whether activities share one adapter depends on the
    // provider.
    injectAccountAdapter(instance, accountAdapterProvider.get());
  }

  // Assigns the field directly with no null check.
  public static void injectAccountAdapter(ChatAccountsActivity instance,
      ChatAccountListAdapter accountAdapter) {
    instance.accountAdapter = accountAdapter;
  }
}
