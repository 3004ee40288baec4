/*
 * Exposes the button of add_to_cart_button_layout and the ways to obtain a binding for it:
 * inflating the layout fresh, or attaching to a view already inflated from it. Each non-deprecated
 * overload fills in DataBindingUtil's default component and forwards to its deprecated twin, which
 * does the work through ViewDataBinding.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for add_to_cart_button_layout: the shared full-width action button.
 */
public abstract class AddToCartButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addToCartBtn;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * button arrives already cast from the mapped view array.
   */
  protected AddToCartButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addToCartBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartBtn = addToCartBtn;
  }

  @NonNull
  public static AddToCartButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddToCartButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddToCartButtonLayoutBinding>inflateInternal(inflater, R.layout.add_to_cart_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddToCartButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddToCartButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view comes back unattached and
    // without parent layout params.
    return ViewDataBinding.<AddToCartButtonLayoutBinding>inflateInternal(inflater, R.layout.add_to_cart_button_layout, null, false, component);
  }

  public static AddToCartButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddToCartButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of this layout; the layout id lets the library build the
    // matching binding class.
    return (AddToCartButtonLayoutBinding)bind(component, view, R.layout.add_to_cart_button_layout);
  }
}
