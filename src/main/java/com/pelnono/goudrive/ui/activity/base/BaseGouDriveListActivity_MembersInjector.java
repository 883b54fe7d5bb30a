/*
 * Supplies BaseGouDriveListActivity with its GouDriveListAdapter: create wraps a provider, and
 * injectMembers pulls one adapter from it and writes it into the activity's adapter field.
 */
package com.pelnono.goudrive.ui.activity.base;

import com.pelnono.goudrive.adapter.GouDriveListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseGouDriveListActivity_MembersInjector implements MembersInjector<BaseGouDriveListActivity> {
  private final Provider<GouDriveListAdapter> adapterProvider;

  public BaseGouDriveListActivity_MembersInjector(Provider<GouDriveListAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<BaseGouDriveListActivity> create(
      Provider<GouDriveListAdapter> adapterProvider) {
    return new BaseGouDriveListActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(BaseGouDriveListActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Assigns the field directly, so adapter must stay non-private and this class must stay in the
   * activity's package.
   */
  public static void injectAdapter(BaseGouDriveListActivity instance, GouDriveListAdapter adapter) {
    instance.adapter = adapter;
  }
}
