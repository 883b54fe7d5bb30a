/*
 * Abstract binding for the picker's bottom bar layout, which ActivityPreviewBinding reaches
 * through rlImgPreviewBottom. It holds a Button, a CheckBox, a LinearLayout and a TextView.
 */
package com.pelnono.media.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout include_img_picker_bottom: the views below are bound by id.
 */
public abstract class IncludeImgPickerBottomBinding extends ViewDataBinding {
  @NonNull
  public final Button btnImgPickDone;

  @NonNull
  public final CheckBox cbPreviewCheck;

  @NonNull
  public final LinearLayout llPreviewContainerCheck;

  @NonNull
  public final TextView tvImgPickerSource;

  /**
   * With no variables, all four fields stay fixed after construction.
   */
  protected IncludeImgPickerBottomBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnImgPickDone, CheckBox cbPreviewCheck, LinearLayout llPreviewContainerCheck, TextView tvImgPickerSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnImgPickDone = btnImgPickDone;
    this.cbPreviewCheck = cbPreviewCheck;
    this.llPreviewContainerCheck = llPreviewContainerCheck;
    this.tvImgPickerSource = tvImgPickerSource;
  }
}
