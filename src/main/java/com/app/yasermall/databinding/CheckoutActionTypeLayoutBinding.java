/*
 * Creates or attaches the binding for the checkout_action_type_layout resource. Every inflate
 * overload ends in inflateInternal with that layout id, and bind casts the binding returned for an
 * existing view. The overloads that take no component pass the default component from
 * DataBindingUtil.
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

/**
 * Binding for checkout_action_type_layout: a checkout row with no views bound.
 */
public abstract class CheckoutActionTypeLayoutBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight through; the matching implementation passes 0 because it
   * observes nothing.
   */
  protected CheckoutActionTypeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters; with true, the
   * inflated view is also added to root.
   */
  @NonNull
  public static CheckoutActionTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutActionTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutActionTypeLayoutBinding>inflateInternal(inflater, R.layout.checkout_action_type_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutActionTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, using the component given rather than the
   * default.
   */
  @NonNull
  @Deprecated
  public static CheckoutActionTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckoutActionTypeLayoutBinding>inflateInternal(inflater, R.layout.checkout_action_type_layout, null, false, component);
  }

  /**
   * The view must be a root inflated from checkout_action_type_layout; the result is cast to this
   * type.
   */
  public static CheckoutActionTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutActionTypeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckoutActionTypeLayoutBinding)bind(component, view, R.layout.checkout_action_type_layout);
  }
}
