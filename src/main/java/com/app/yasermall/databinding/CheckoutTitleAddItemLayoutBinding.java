/*
 * Exposes the checkout_title_add_item_layout layout as a typed object that holds the bindings of
 * its two included layouts, the title row and the add-item row. An instance comes either from one
 * of the static inflate overloads, which inflate the layout resource, or from bind, which wraps a
 * view already inflated from it. The overloads without a component argument pass the data binding
 * default component and forward to their deprecated counterparts, which hand the layout id to
 * ViewDataBinding. The concrete subclass finds both child bindings and passes them to the
 * protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class CheckoutTitleAddItemLayoutBinding extends ViewDataBinding {
  /**
   * A child binding for the included add-item layout, not a view; reach its views through its own
   * fields.
   */
  @NonNull
  public final AddItemLayoutBinding addItemLayout;

  @NonNull
  public final IncludeCheckoutTitleBinding titleLayout;

  /**
   * _localFieldCount tells the base class how many observed fields it tracks; the subclass passes
   * 2, one for each included binding.
   */
  protected CheckoutTitleAddItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddItemLayoutBinding addItemLayout, IncludeCheckoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addItemLayout = addItemLayout;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static CheckoutTitleAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutTitleAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<CheckoutTitleAddItemLayoutBinding>inflateInternal(inflater, R.layout.checkout_title_add_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutTitleAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutTitleAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckoutTitleAddItemLayoutBinding>inflateInternal(inflater, R.layout.checkout_title_add_item_layout, null, false, component);
  }

  public static CheckoutTitleAddItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutTitleAddItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding the base class associates with this view and layout id, cast to this
    // type; the view is expected to be the root of checkout_title_add_item_layout.
    return (CheckoutTitleAddItemLayoutBinding)bind(component, view, R.layout.checkout_title_add_item_layout);
  }
}
