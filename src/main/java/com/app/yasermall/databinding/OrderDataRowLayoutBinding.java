/*
 * Exposes the label and value text views of order_data_row_layout and offers static factories that
 * either inflate that layout or wrap a view already inflated from it. Each factory ends in a
 * ViewDataBinding call with this layout id, using the default component when none is given.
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
 * Binding for order_data_row_layout: a label and a value in a row.
 */
public abstract class OrderDataRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView labelTV;

  @NonNull
  public final AppCompatTextView valueTV;

  protected OrderDataRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView labelTV, AppCompatTextView valueTV) {
    // The count is how many observed fields the base class tracks; OrderDataRowLayoutBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTV = labelTV;
    this.valueTV = valueTV;
  }

  @NonNull
  public static OrderDataRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the overload below with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDataRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false uses root only for layout parameters, as
    // LayoutInflater does.
    return ViewDataBinding.<OrderDataRowLayoutBinding>inflateInternal(inflater, R.layout.order_data_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderDataRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDataRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached row.
    return ViewDataBinding.<OrderDataRowLayoutBinding>inflateInternal(inflater, R.layout.order_data_row_layout, null, false, component);
  }

  @NonNull
  public static OrderDataRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDataRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from order_data_row_layout.
    return (OrderDataRowLayoutBinding)bind(component, view, R.layout.order_data_row_layout);
  }
}
