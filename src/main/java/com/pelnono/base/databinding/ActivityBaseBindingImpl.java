/*
 * Builds the activity_base binding by looking up baseContent and baseToolbar under the root by id,
 * with zero observed local fields.
 */
package com.pelnono.base.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelnono.base.R;

/**
 * Layout activity_base has no variables or expressions, so there is nothing to execute.
 */
public class ActivityBaseBindingImpl extends ActivityBaseBinding {
  public ActivityBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.baseContent),
        root.findViewById(R.id.baseToolbar));
    // setRootTag links the root view to this binding. invalidateAll marks it dirty so a first pass
    // is still scheduled.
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
