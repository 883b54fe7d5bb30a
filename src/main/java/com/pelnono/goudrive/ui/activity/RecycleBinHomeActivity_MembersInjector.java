/*
 * Fills the recycleBinTypeAdapter field of a RecycleBinHomeActivity. injectMembers takes one
 * RecycleBinTypeAdapter from the provider stored at construction and assigns it through
 * injectRecycleBinTypeAdapter.
 */
package com.pelnono.goudrive.ui.activity;

import com.pelnono.goudrive.adapter.RecycleBinTypeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RecycleBinHomeActivity_MembersInjector implements MembersInjector<RecycleBinHomeActivity> {
  private final Provider<RecycleBinTypeAdapter> recycleBinTypeAdapterProvider;

  public RecycleBinHomeActivity_MembersInjector(
      Provider<RecycleBinTypeAdapter> recycleBinTypeAdapterProvider) {
    this.recycleBinTypeAdapterProvider = recycleBinTypeAdapterProvider;
  }

  public static MembersInjector<RecycleBinHomeActivity> create(
      Provider<RecycleBinTypeAdapter> recycleBinTypeAdapterProvider) {
    return new RecycleBinHomeActivity_MembersInjector(recycleBinTypeAdapterProvider);
  }

  @Override
  public void injectMembers(RecycleBinHomeActivity instance) {
    // get runs once per injection, so the provider controls whether one adapter is reused across
    // activities.
    injectRecycleBinTypeAdapter(instance, recycleBinTypeAdapterProvider.get());
  }

  // Direct assignment that also works without the provider; null is not rejected.
  public static void injectRecycleBinTypeAdapter(RecycleBinHomeActivity instance,
      RecycleBinTypeAdapter recycleBinTypeAdapter) {
    instance.recycleBinTypeAdapter = recycleBinTypeAdapter;
  }
}
