/*
 * Binding with no observed fields and no variables. Construction tags the root and requests an
 * initial pass, and that pass binds nothing.
 */
package com.pelnono.user.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Layout item_searchbar_nosearch has no variables or expressions, so there is nothing to execute.
 */
public class ItemSearchbarNosearchBindingImpl extends ItemSearchbarNosearchBinding {
  public ItemSearchbarNosearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells data binding that no variable id is accepted by this layout.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
