/*
 * Abstract binding for the camera screen holding five views: a BottomView, the CameraView, a
 * TextView, a CircleProgressBar and an ImageView. Each is a final field set once in the protected
 * constructor from what the Impl subclass finds by id, and none of them is changed by the binding
 * afterwards.
 */
package com.pelnono.media.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.otaliastudios.cameraview.CameraView;
import com.pelnono.media.widget.BottomView;
import com.pelnono.media.widget.CircleProgressBar;

/**
 * Binding of layout camera_activity: the views below are bound by id.
 */
public abstract class CameraActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomView bottomClick;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final TextView cameraRecordTime;

  /**
   * This is the CircleProgressBar widget, driven through its setMax and setProgress.
   */
  @NonNull
  public final CircleProgressBar cpbRecordLoading;

  @NonNull
  public final ImageView ivCameraBtn;

  protected CameraActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, BottomView bottomClick, CameraView camera, TextView cameraRecordTime, CircleProgressBar cpbRecordLoading, ImageView ivCameraBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomClick = bottomClick;
    this.camera = camera;
    this.cameraRecordTime = cameraRecordTime;
    this.cpbRecordLoading = cpbRecordLoading;
    this.ivCameraBtn = ivCameraBtn;
  }
}
