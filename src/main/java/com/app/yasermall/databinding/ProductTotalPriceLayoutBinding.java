/*
 * Wraps product_total_price_layout and exposes its single total value text view. It also appears
 * as the included totalPriceLayout of ProductBaseRowBinding, whose implementation invalidates and
 * rebinds it. As in the sibling bindings, inflate and bind pass
 * R.layout.product_total_price_layout to ViewDataBinding and get back the concrete subclass.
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
 * Binding for product_total_price_layout: the product total row.
 */
public abstract class ProductTotalPriceLayoutBinding extends ViewDataBinding {
  /**
   * Reached from a containing row as totalPriceLayout.totalValueTV.
   */
  @NonNull
  public final AppCompatTextView totalValueTV;

  /**
   * Assigns the one view handed over by the subclass.
   */
  protected ProductTotalPriceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView totalValueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalValueTV = totalValueTV;
  }

  @NonNull
  public static ProductTotalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductTotalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductTotalPriceLayoutBinding>inflateInternal(inflater, R.layout.product_total_price_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProductTotalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductTotalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductTotalPriceLayoutBinding>inflateInternal(inflater, R.layout.product_total_price_layout, null, false, component);
  }

  @NonNull
  public static ProductTotalPriceLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from product_total_price_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductTotalPriceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductTotalPriceLayoutBinding)bind(component, view, R.layout.product_total_price_layout);
  }
}
