/*
 * Fills the searchAdapter field of a GouDriveSearchChatLogActivity. injectMembers takes one
 * SearchChatLogAdapter from the stored provider and passes it to injectSearchAdapter, which writes
 * the field.
 */
package com.pelnono.goudrive.ui.activity;

import com.pelnono.goudrive.adapter.roaming.SearchChatLogAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GouDriveSearchChatLogActivity_MembersInjector implements MembersInjector<GouDriveSearchChatLogActivity> {
  private final Provider<SearchChatLogAdapter> searchAdapterProvider;

  public GouDriveSearchChatLogActivity_MembersInjector(
      Provider<SearchChatLogAdapter> searchAdapterProvider) {
    this.searchAdapterProvider = searchAdapterProvider;
  }

  public static MembersInjector<GouDriveSearchChatLogActivity> create(
      Provider<SearchChatLogAdapter> searchAdapterProvider) {
    return new GouDriveSearchChatLogActivity_MembersInjector(searchAdapterProvider);
  }

  @Override
  public void injectMembers(GouDriveSearchChatLogActivity instance) {
    // The provider's get runs on each injection, so what the activity receives follows the
    // provider's own scoping.
    injectSearchAdapter(instance, searchAdapterProvider.get());
  }

  // Writes the field directly; a null argument is stored unchanged.
  public static void injectSearchAdapter(GouDriveSearchChatLogActivity instance,
      SearchChatLogAdapter searchAdapter) {
    instance.searchAdapter = searchAdapter;
  }
}
