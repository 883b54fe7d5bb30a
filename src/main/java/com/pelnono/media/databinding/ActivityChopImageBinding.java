/*
 * Abstract binding for the crop screen layout that holds its single UCropView; the Impl subclass
 * looks the view up and passes it to the protected constructor.
 */
package com.pelnono.media.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnono.thirdlib.ucrop.view.UCropView;

/**
 * Binding of layout activity_chop_image: the views below are bound by id.
 */
public abstract class ActivityChopImageBinding extends ViewDataBinding {
  @NonNull
  public final UCropView ucropview;

  protected ActivityChopImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, UCropView ucropview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ucropview = ucropview;
  }
}
