/*
 * Declares the method a component implements to inject GouDriveDownLoadFileListFragment.
 */
package com.pelnono.goudrive.ui.fragment;

public interface GouDriveDownLoadFileListFragment_GeneratedInjector {
  void injectGouDriveDownLoadFileListFragment(GouDriveDownLoadFileListFragment fragment);
}
