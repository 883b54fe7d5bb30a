/*
 * Builds the layout_recyclerview binding by finding baseEmptyView and baseRecyclerView under the
 * root by id, with zero observed local fields.
 */
package com.pelnono.base.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelnono.base.R;

/**
 * Layout layout_recyclerview has no variables or expressions, so there is nothing to execute.
 */
public class LayoutRecyclerviewBindingImpl extends LayoutRecyclerviewBinding {
  public LayoutRecyclerviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.baseEmptyView),
        root.findViewById(R.id.baseRecyclerView));
    // Tags the root with this binding so it can be found from the view, then marks everything
    // dirty so a first pass runs.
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
