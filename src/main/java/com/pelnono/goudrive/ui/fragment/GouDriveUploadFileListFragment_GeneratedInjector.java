/*
 * Declares the method a component implements to inject GouDriveUploadFileListFragment.
 */
package com.pelnono.goudrive.ui.fragment;

public interface GouDriveUploadFileListFragment_GeneratedInjector {
  void injectGouDriveUploadFileListFragment(GouDriveUploadFileListFragment fragment);
}
