/*
 * Fills the shareViewRecordAdapter field of a GouDriveShareLogDetailActivity. The provider is kept
 * from construction or create, and each injectMembers call takes one ShareViewRecordAdapter from
 * it and assigns the adapter through injectShareViewRecordAdapter.
 */
package com.pelnono.goudrive.ui.activity;

import com.pelnono.goudrive.adapter.ShareViewRecordAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GouDriveShareLogDetailActivity_MembersInjector implements MembersInjector<GouDriveShareLogDetailActivity> {
  private final Provider<ShareViewRecordAdapter> shareViewRecordAdapterProvider;

  public GouDriveShareLogDetailActivity_MembersInjector(
      Provider<ShareViewRecordAdapter> shareViewRecordAdapterProvider) {
    this.shareViewRecordAdapterProvider = shareViewRecordAdapterProvider;
  }

  public static MembersInjector<GouDriveShareLogDetailActivity> create(
      Provider<ShareViewRecordAdapter> shareViewRecordAdapterProvider) {
    return new GouDriveShareLogDetailActivity_MembersInjector(shareViewRecordAdapterProvider);
  }

  @Override
  public void injectMembers(GouDriveShareLogDetailActivity instance) {
    // The provider is asked again on every injection, so the activity gets whatever instance the
    // provider returns at that time.
    injectShareViewRecordAdapter(instance, shareViewRecordAdapterProvider.get());
  }

  // Static so a caller can set the field with an adapter it already holds; there is no null check.
  public static void injectShareViewRecordAdapter(GouDriveShareLogDetailActivity instance,
      ShareViewRecordAdapter shareViewRecordAdapter) {
    instance.shareViewRecordAdapter = shareViewRecordAdapter;
  }
}
