/*
 * Builds the preview binding by finding the pager under root and wrapping the included bottom
 * bar's root view in its own binding.
 */
package com.pelnono.media.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelnono.media.R;

/**
 * Layout activity_preview has no variables or expressions, so there is nothing to execute.
 */
public class ActivityPreviewBindingImpl extends ActivityPreviewBinding {
  public ActivityPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The nested binding is built while the arguments are evaluated, before this constructor's
    // body, so its root is tagged before this binding's root.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.baseViewPager),
        new IncludeImgPickerBottomBindingImpl(bindingComponent, root.findViewById(R.id.rl_img_preview_bottom)));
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
