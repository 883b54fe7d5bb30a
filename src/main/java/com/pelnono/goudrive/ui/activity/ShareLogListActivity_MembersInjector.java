/*
 * Fills the shareLogAdapter field of a ShareLogListActivity. The stored provider supplies one
 * ShareLogListAdapter per injectMembers call, and injectShareLogAdapter assigns it.
 */
package com.pelnono.goudrive.ui.activity;

import com.pelnono.goudrive.adapter.ShareLogListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShareLogListActivity_MembersInjector implements MembersInjector<ShareLogListActivity> {
  private final Provider<ShareLogListAdapter> shareLogAdapterProvider;

  public ShareLogListActivity_MembersInjector(
      Provider<ShareLogListAdapter> shareLogAdapterProvider) {
    this.shareLogAdapterProvider = shareLogAdapterProvider;
  }

  public static MembersInjector<ShareLogListActivity> create(
      Provider<ShareLogListAdapter> shareLogAdapterProvider) {
    return new ShareLogListActivity_MembersInjector(shareLogAdapterProvider);
  }

  @Override
  public void injectMembers(ShareLogListActivity instance) {
    // The provider's get is called on each injection, not when this object is built.
    injectShareLogAdapter(instance, shareLogAdapterProvider.get());
  }

  // Writes the field directly with no check on the argument.
  public static void injectShareLogAdapter(ShareLogListActivity instance,
      ShareLogListAdapter shareLogAdapter) {
    instance.shareLogAdapter = shareLogAdapter;
  }
}
