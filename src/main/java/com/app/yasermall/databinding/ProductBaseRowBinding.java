/*
 * Declares the typed view handles for the product_base_row layout: a LinearLayout for option rows,
 * plus two nested bindings for the header and total-price sections. An instance comes from one of
 * the inflate overloads or from bind on an existing view. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.product_base_row. The
 * concrete subclass fills the final fields once, through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for product_base_row: product header, option rows and total.
 */
public abstract class ProductBaseRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * Nested binding for the included header layout; the implementation drives its invalidation,
   * lifecycle and rebinds from this parent.
   */
  @NonNull
  public final ProductBaseHeaderBinding productRowHeader;

  @NonNull
  public final ProductTotalPriceLayoutBinding totalPriceLayout;

  /**
   * _localFieldCount tells the base class how many observer slots to reserve; the implementation
   * passes 2, one for each included binding.
   */
  protected ProductBaseRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout optionsLayout, ProductBaseHeaderBinding productRowHeader,
      ProductTotalPriceLayoutBinding totalPriceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsLayout = optionsLayout;
    this.productRowHeader = productRowHeader;
    this.totalPriceLayout = totalPriceLayout;
  }

  @NonNull
  public static ProductBaseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductBaseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductBaseRowBinding>inflateInternal(inflater, R.layout.product_base_row, root, attachToRoot, component);
  }

  @NonNull
  public static ProductBaseRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductBaseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductBaseRowBinding>inflateInternal(inflater, R.layout.product_base_row, null, false, component);
  }

  @NonNull
  public static ProductBaseRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductBaseRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from product_base_row; the cast depends on
    // that layout id.
    return (ProductBaseRowBinding)bind(component, view, R.layout.product_base_row);
  }
}
