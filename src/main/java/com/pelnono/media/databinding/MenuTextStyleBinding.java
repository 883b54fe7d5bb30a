package com.pelnono.media.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout menu_text_style: the views below are bound by id.
 */
public abstract class MenuTextStyleBinding extends ViewDataBinding {
  protected MenuTextStyleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
