/*
 * Abstract binding for the preview screen: a ViewPager plus the bottom bar, which is held as its
 * own nested binding rather than as raw views, so callers reach the bar's button and checkbox
 * through it.
 */
package com.pelnono.media.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding of layout activity_preview: the views below are bound by id.
 */
public abstract class ActivityPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager baseViewPager;

  @NonNull
  public final IncludeImgPickerBottomBinding rlImgPreviewBottom;

  protected ActivityPreviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ViewPager baseViewPager, IncludeImgPickerBottomBinding rlImgPreviewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseViewPager = baseViewPager;
    this.rlImgPreviewBottom = rlImgPreviewBottom;
  }
}
