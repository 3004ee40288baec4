/*
 * Exposes the orderNoValue text view of order_number_layout and supplies static factories for the
 * binding. The inflate overloads build a new view tree from that layout, and bind wraps an
 * existing one. Calls that omit a component use the default from DataBindingUtil before reaching
 * ViewDataBinding.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for order_number_layout: the order number row.
 */
public abstract class OrderNumberLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView orderNoValue;

  protected OrderNumberLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView orderNoValue) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fixed at construction to the view OrderNumberLayoutBindingImpl found in slot 1.
    this.orderNoValue = orderNoValue;
  }

  @NonNull
  public static OrderNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so one code path does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the layout gets root's layout parameters but is not added to it.
    return ViewDataBinding.<OrderNumberLayoutBinding>inflateInternal(inflater, R.layout.order_number_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<OrderNumberLayoutBinding>inflateInternal(inflater, R.layout.order_number_layout, null, false, component);
  }

  @NonNull
  public static OrderNumberLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderNumberLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts to this type, so view should be the root of order_number_layout.
    return (OrderNumberLayoutBinding)bind(component, view, R.layout.order_number_layout);
  }
}
