/*
 * Gives typed access to R.layout.order_total_price_label_layout, which exposes one
 * AppCompatTextView, totalAmountTV. Each short inflate or bind overload supplies
 * DataBindingUtil.getDefaultComponent() to a sibling, and that sibling calls ViewDataBinding with
 * this layout's id. The layout id is the only thing that sets it apart from the other single-label
 * bindings.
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

public abstract class OrderTotalPriceLabelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView totalAmountTV;

  /**
   * Stores the text view. The implementing class passes 0 as _localFieldCount.
   */
  protected OrderTotalPriceLabelLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView totalAmountTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalAmountTV = totalAmountTV;
  }

  @NonNull
  public static OrderTotalPriceLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form only adds the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTotalPriceLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the label is left
    // unattached.
    return ViewDataBinding.<OrderTotalPriceLabelLayoutBinding>inflateInternal(inflater, R.layout.order_total_price_label_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderTotalPriceLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTotalPriceLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the label is inflated with no parent layout params.
    return ViewDataBinding.<OrderTotalPriceLabelLayoutBinding>inflateInternal(inflater, R.layout.order_total_price_label_layout, null, false, component);
  }

  @NonNull
  public static OrderTotalPriceLabelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderTotalPriceLabelLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of order_total_price_label_layout.
    return (OrderTotalPriceLabelLayoutBinding)bind(component, view, R.layout.order_total_price_label_layout);
  }
}
