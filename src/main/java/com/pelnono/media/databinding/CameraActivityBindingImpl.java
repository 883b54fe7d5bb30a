/*
 * Concrete camera binding: finds the five views under root in the order the parent constructor
 * expects and passes zero observed fields.
 */
package com.pelnono.media.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelnono.media.R;

/**
 * Layout camera_activity has no variables or expressions, so there is nothing to execute.
 */
public class CameraActivityBindingImpl extends CameraActivityBinding {
  public CameraActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Each findViewById result is cast to the parameter type it fills, so the ids must stay in the
    // parent constructor's order.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.bottom_click),
        root.findViewById(R.id.camera),
        root.findViewById(R.id.camera_record_time),
        root.findViewById(R.id.cpb_record_loading),
        root.findViewById(R.id.iv_camera_btn));
    setRootTag(root);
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
