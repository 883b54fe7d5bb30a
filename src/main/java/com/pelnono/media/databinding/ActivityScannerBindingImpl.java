/*
 * Concrete scanner binding: looks up the checkbox and scanner view by id under root, passes zero
 * observed fields, and has no variables to set.
 */
package com.pelnono.media.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelnono.media.R;

/**
 * Layout activity_scanner has no variables or expressions, so there is nothing to execute.
 */
public class ActivityScannerBindingImpl extends ActivityScannerBinding {
  public ActivityScannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.cb_light_toggle),
        root.findViewById(R.id.scanner_view));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells the caller the variable id was not taken, since the layout declares no
    // variables.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
