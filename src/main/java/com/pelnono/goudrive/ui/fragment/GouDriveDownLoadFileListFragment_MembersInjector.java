/*
 * Fills GouDriveDownLoadFileListFragment's downLoadFileListAdapter: Dagger builds this injector
 * through create with a provider, then calls injectMembers on each fragment, which fetches an
 * adapter and passes it to injectDownLoadFileListAdapter.
 */
package com.pelnono.goudrive.ui.fragment;

import com.pelnono.goudrive.adapter.DownLoadFileListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GouDriveDownLoadFileListFragment_MembersInjector implements MembersInjector<GouDriveDownLoadFileListFragment> {
  private final Provider<DownLoadFileListAdapter> downLoadFileListAdapterProvider;

  public GouDriveDownLoadFileListFragment_MembersInjector(
      Provider<DownLoadFileListAdapter> downLoadFileListAdapterProvider) {
    this.downLoadFileListAdapterProvider = downLoadFileListAdapterProvider;
  }

  public static MembersInjector<GouDriveDownLoadFileListFragment> create(
      Provider<DownLoadFileListAdapter> downLoadFileListAdapterProvider) {
    return new GouDriveDownLoadFileListFragment_MembersInjector(downLoadFileListAdapterProvider);
  }

  @Override
  public void injectMembers(GouDriveDownLoadFileListFragment instance) {
    // Injection has to run before the fragment reads downLoadFileListAdapter, since the field is
    // only set here.
    injectDownLoadFileListAdapter(instance, downLoadFileListAdapterProvider.get());
  }

  public static void injectDownLoadFileListAdapter(GouDriveDownLoadFileListFragment instance,
      DownLoadFileListAdapter downLoadFileListAdapter) {
    // Overwrites any adapter already set on the fragment.
    instance.downLoadFileListAdapter = downLoadFileListAdapter;
  }
}
