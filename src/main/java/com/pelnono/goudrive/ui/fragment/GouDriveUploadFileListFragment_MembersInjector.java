/*
 * Gives GouDriveUploadFileListFragment its UploadFileListAdapter: the provider stored at
 * construction is asked for an adapter in injectMembers, and the static
 * injectUploadFileListAdapter writes it into the fragment's field.
 */
package com.pelnono.goudrive.ui.fragment;

import com.pelnono.goudrive.adapter.UploadFileListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GouDriveUploadFileListFragment_MembersInjector implements MembersInjector<GouDriveUploadFileListFragment> {
  private final Provider<UploadFileListAdapter> uploadFileListAdapterProvider;

  public GouDriveUploadFileListFragment_MembersInjector(
      Provider<UploadFileListAdapter> uploadFileListAdapterProvider) {
    this.uploadFileListAdapterProvider = uploadFileListAdapterProvider;
  }

  public static MembersInjector<GouDriveUploadFileListFragment> create(
      Provider<UploadFileListAdapter> uploadFileListAdapterProvider) {
    return new GouDriveUploadFileListFragment_MembersInjector(uploadFileListAdapterProvider);
  }

  @Override
  public void injectMembers(GouDriveUploadFileListFragment instance) {
    // One provider lookup per fragment passed in; calling injectMembers twice replaces the first
    // adapter with whatever the provider returns next.
    injectUploadFileListAdapter(instance, uploadFileListAdapterProvider.get());
  }

  public static void injectUploadFileListAdapter(GouDriveUploadFileListFragment instance,
      UploadFileListAdapter uploadFileListAdapter) {
    // Direct field write, so the field cannot be private.
    instance.uploadFileListAdapter = uploadFileListAdapter;
  }
}
