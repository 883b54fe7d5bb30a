/*
 * Concrete scroller binding that looks up three views under root and has no variables or observed
 * fields.
 */
package com.pelnono.media.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelnono.media.R;

/**
 * Layout camera_scroller_layout has no variables or expressions, so there is nothing to execute.
 */
public class CameraScrollerLayoutBindingImpl extends CameraScrollerLayoutBinding {
  public CameraScrollerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // camera_scroller, tv_photo and tv_video must stay in this order to land in cameraScroller,
    // tvPhoto and tvVideo.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.camera_scroller),
        root.findViewById(R.id.tv_photo),
        root.findViewById(R.id.tv_video));
    setRootTag(root);
    // Requests the first binding pass, which does nothing for this layout.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
