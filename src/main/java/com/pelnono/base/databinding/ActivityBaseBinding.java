/*
 * Binding base for the activity_base layout. It holds the RelativeLayout content area and the
 * ToolbarLayout as non-null final fields. The constructor passes the binding component, root and
 * local field count to ViewDataBinding.
 */
package com.pelnono.base.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnono.base.view.ToolbarLayout;

/**
 * Binding of layout activity_base: the views below are bound by id.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout baseContent;

  @NonNull
  public final ToolbarLayout baseToolbar;

  protected ActivityBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout baseContent, ToolbarLayout baseToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContent = baseContent;
    this.baseToolbar = baseToolbar;
  }
}
