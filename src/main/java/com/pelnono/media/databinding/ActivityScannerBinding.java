/*
 * Abstract binding for the scanner screen that keeps a CheckBox and the ScannerView as final
 * fields, filled once by the Impl constructor.
 */
package com.pelnono.media.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mylhyl.zxing.scanner.ScannerView;

/**
 * Binding of layout activity_scanner: the views below are bound by id.
 */
public abstract class ActivityScannerBinding extends ViewDataBinding {
  /**
   * This binding attaches no listener to the checkbox.
   */
  @NonNull
  public final CheckBox cbLightToggle;

  @NonNull
  public final ScannerView scannerView;

  protected ActivityScannerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CheckBox cbLightToggle, ScannerView scannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLightToggle = cbLightToggle;
    this.scannerView = scannerView;
  }
}
