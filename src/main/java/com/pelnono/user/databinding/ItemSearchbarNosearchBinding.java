package com.pelnono.user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout item_searchbar_nosearch (a search bar row with no bound views).
 */
public abstract class ItemSearchbarNosearchBinding extends ViewDataBinding {
  protected ItemSearchbarNosearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
