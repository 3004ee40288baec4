/*
 * Gives typed access to the order_details_action_layout resource through static factories. It
 * exposes no child views, only the root the base class holds. The inflating overloads create a new
 * view tree, optionally attached to a parent, while bind wraps a view inflated earlier. Overloads
 * without a component fill in the default one.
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
 * Binding for order_details_action_layout: the order details link.
 */
public abstract class OrderDetailsActionLayoutBinding extends ViewDataBinding {
  protected OrderDetailsActionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // OrderDetailsActionLayoutBindingImpl passes 0, so no observed fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OrderDetailsActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailsActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true attaches the inflated layout to root; false keeps it detached but still
    // sized by root's layout parameters.
    return ViewDataBinding.<OrderDetailsActionLayoutBinding>inflateInternal(inflater, R.layout.order_details_action_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderDetailsActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailsActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, not attached.
    return ViewDataBinding.<OrderDetailsActionLayoutBinding>inflateInternal(inflater, R.layout.order_details_action_layout, null, false, component);
  }

  @NonNull
  public static OrderDetailsActionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDetailsActionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so view must come from order_details_action_layout.
    return (OrderDetailsActionLayoutBinding)bind(component, view, R.layout.order_details_action_layout);
  }
}
