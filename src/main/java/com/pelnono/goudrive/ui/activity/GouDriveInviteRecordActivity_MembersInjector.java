/*
 * Fills the inviteRecordAdapter field of a GouDriveInviteRecordActivity. The provider is kept from
 * construction, and each injectMembers call takes one InviteRecordAdapter from it and assigns the
 * adapter through injectInviteRecordAdapter.
 */
package com.pelnono.goudrive.ui.activity;

import com.pelnono.goudrive.adapter.InviteRecordAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GouDriveInviteRecordActivity_MembersInjector implements MembersInjector<GouDriveInviteRecordActivity> {
  private final Provider<InviteRecordAdapter> inviteRecordAdapterProvider;

  public GouDriveInviteRecordActivity_MembersInjector(
      Provider<InviteRecordAdapter> inviteRecordAdapterProvider) {
    this.inviteRecordAdapterProvider = inviteRecordAdapterProvider;
  }

  public static MembersInjector<GouDriveInviteRecordActivity> create(
      Provider<InviteRecordAdapter> inviteRecordAdapterProvider) {
    return new GouDriveInviteRecordActivity_MembersInjector(inviteRecordAdapterProvider);
  }

  @Override
  public void injectMembers(GouDriveInviteRecordActivity instance) {
    // Every injection calls get again, so the provider decides whether instances are reused.
    injectInviteRecordAdapter(instance, inviteRecordAdapterProvider.get());
  }

  // Plain field assignment with no null check, usable on its own without a provider.
  public static void injectInviteRecordAdapter(GouDriveInviteRecordActivity instance,
      InviteRecordAdapter inviteRecordAdapter) {
    instance.inviteRecordAdapter = inviteRecordAdapter;
  }
}
