/*
 * Concrete bottom bar binding that searches only below the root it is given, so when built from
 * ActivityPreviewBindingImpl the four ids are looked up inside the included bar, not the whole
 * screen.
 */
package com.pelnono.media.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelnono.media.R;

/**
 * Layout include_img_picker_bottom has no variables or expressions, so there is nothing to execute.
 */
public class IncludeImgPickerBottomBindingImpl extends IncludeImgPickerBottomBinding {
  public IncludeImgPickerBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btn_img_pick_done),
        root.findViewById(R.id.cb_preview_check),
        root.findViewById(R.id.ll_preview_container_check),
        root.findViewById(R.id.tv_img_picker_source));
    // Tags the bar's root, which is the view found as rl_img_preview_bottom when nested.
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
