/*
 * Fills two adapter fields of a GouDriveSearchHomeActivity from two providers. injectMembers first
 * passes a GouDriveListAdapter to BaseGouDriveListActivity_MembersInjector.injectAdapter, which
 * sets the list adapter field, and then sets searchMenuAdapter itself.
 */
package com.pelnono.goudrive.ui.activity;

import com.pelnono.goudrive.adapter.GouDriveListAdapter;
import com.pelnono.goudrive.adapter.GouDriveSearchMenuAdapter;
import com.pelnono.goudrive.ui.activity.base.BaseGouDriveListActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GouDriveSearchHomeActivity_MembersInjector implements MembersInjector<GouDriveSearchHomeActivity> {
  private final Provider<GouDriveListAdapter> adapterProvider;

  private final Provider<GouDriveSearchMenuAdapter> searchMenuAdapterProvider;

  // Both providers are required; they are stored and read only when injectMembers runs.
  public GouDriveSearchHomeActivity_MembersInjector(Provider<GouDriveListAdapter> adapterProvider,
      Provider<GouDriveSearchMenuAdapter> searchMenuAdapterProvider) {
    this.adapterProvider = adapterProvider;
    this.searchMenuAdapterProvider = searchMenuAdapterProvider;
  }

  public static MembersInjector<GouDriveSearchHomeActivity> create(
      Provider<GouDriveListAdapter> adapterProvider,
      Provider<GouDriveSearchMenuAdapter> searchMenuAdapterProvider) {
    return new GouDriveSearchHomeActivity_MembersInjector(adapterProvider, searchMenuAdapterProvider);
  }

  @Override
  public void injectMembers(GouDriveSearchHomeActivity instance) {
    // The list adapter is set through the base injector's static method and not here, so a change
    // to that field is made in the base injector.
    BaseGouDriveListActivity_MembersInjector.injectAdapter(instance, adapterProvider.get());
    // Runs after the base field is set, with one adapter taken from the menu provider on each
    // call.
    injectSearchMenuAdapter(instance, searchMenuAdapterProvider.get());
  }

  // Assigns only the searchMenuAdapter field; the list adapter is always set separately.
  public static void injectSearchMenuAdapter(GouDriveSearchHomeActivity instance,
      GouDriveSearchMenuAdapter searchMenuAdapter) {
    instance.searchMenuAdapter = searchMenuAdapter;
  }
}
