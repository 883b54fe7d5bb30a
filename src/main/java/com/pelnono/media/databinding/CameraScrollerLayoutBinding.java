/*
 * Abstract binding for the camera scroller layout: a CameraScroller and two TextViews, all set
 * once through the protected constructor.
 */
package com.pelnono.media.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnono.media.widget.CameraScroller;

/**
 * Binding of layout camera_scroller_layout: the views below are bound by id.
 */
public abstract class CameraScrollerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CameraScroller cameraScroller;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvVideo;

  /**
   * The two TextView parameters share a type, so swapping the tvPhoto and tvVideo arguments would
   * still compile and bind each field to the other view.
   */
  protected CameraScrollerLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CameraScroller cameraScroller, TextView tvPhoto, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraScroller = cameraScroller;
    this.tvPhoto = tvPhoto;
    this.tvVideo = tvVideo;
  }
}
