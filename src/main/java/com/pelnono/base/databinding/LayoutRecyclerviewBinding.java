/*
 * Binding base for layout_recyclerview. It keeps the EmptyView and RecyclerView as non-null final
 * fields, and hands the component, root and local field count to ViewDataBinding.
 */
package com.pelnono.base.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.view.EmptyView;

/**
 * Binding of layout layout_recyclerview: the views below are bound by id.
 */
public abstract class LayoutRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView baseEmptyView;

  @NonNull
  public final RecyclerView baseRecyclerView;

  protected LayoutRecyclerviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, EmptyView baseEmptyView, RecyclerView baseRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseEmptyView = baseEmptyView;
    this.baseRecyclerView = baseRecyclerView;
  }
}
