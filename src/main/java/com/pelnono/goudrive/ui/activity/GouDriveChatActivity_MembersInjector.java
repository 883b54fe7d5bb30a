/*
 * Fills the chatAdapter field of a GouDriveChatActivity. injectMembers pulls one
 * GouDriveChatAdapter from the stored provider and hands it to injectChatAdapter, which assigns
 * the field.
 */
package com.pelnono.goudrive.ui.activity;

import com.pelnono.goudrive.adapter.roaming.GouDriveChatAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GouDriveChatActivity_MembersInjector implements MembersInjector<GouDriveChatActivity> {
  private final Provider<GouDriveChatAdapter> chatAdapterProvider;

  public GouDriveChatActivity_MembersInjector(Provider<GouDriveChatAdapter> chatAdapterProvider) {
    this.chatAdapterProvider = chatAdapterProvider;
  }

  public static MembersInjector<GouDriveChatActivity> create(
      Provider<GouDriveChatAdapter> chatAdapterProvider) {
    return new GouDriveChatActivity_MembersInjector(chatAdapterProvider);
  }

  @Override
  public void injectMembers(GouDriveChatActivity instance) {
    // The provider is queried once per injection, at the moment of the call.
    injectChatAdapter(instance, chatAdapterProvider.get());
  }

  // Assigns directly and does not check whether the adapter is null.
  public static void injectChatAdapter(GouDriveChatActivity instance,
      GouDriveChatAdapter chatAdapter) {
    instance.chatAdapter = chatAdapter;
  }
}
