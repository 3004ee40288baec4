/*
 * Exposes product_base_header: a product image, a title text view and two included
 * product_data_row blocks, one for the price and one for the quantity, each reached through its
 * own ProductDataRowBinding. Static factories inflate the layout or wrap a view already inflated
 * from it, filling in the default component when none is given. Every path ends in a
 * ViewDataBinding call with this layout id.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for product_base_header: product image, title, price row and quantity row.
 */
public abstract class ProductBaseHeaderBinding extends ViewDataBinding {
  /**
   * Binding of the included row used for the price, not a plain view.
   */
  @NonNull
  public final ProductDataRowBinding priceLayout;

  @NonNull
  public final AppCompatImageView productIV;

  @NonNull
  public final AppCompatTextView productTitleTV;

  /**
   * Second included row, for the quantity, with the same binding type as priceLayout.
   */
  @NonNull
  public final ProductDataRowBinding qtyLayout;

  protected ProductBaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProductDataRowBinding priceLayout, AppCompatImageView productIV,
      AppCompatTextView productTitleTV, ProductDataRowBinding qtyLayout) {
    // ProductBaseHeaderBindingImpl passes 2 here, one local field per included row.
    super(_bindingComponent, _root, _localFieldCount);
    this.priceLayout = priceLayout;
    this.productIV = productIV;
    this.productTitleTV = productTitleTV;
    this.qtyLayout = qtyLayout;
  }

  @NonNull
  public static ProductBaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductBaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the header detached while giving it root's layout parameters.
    return ViewDataBinding.<ProductBaseHeaderBinding>inflateInternal(inflater, R.layout.product_base_header, root, attachToRoot, component);
  }

  @NonNull
  public static ProductBaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductBaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductBaseHeaderBinding>inflateInternal(inflater, R.layout.product_base_header, null, false, component);
  }

  @NonNull
  public static ProductBaseHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductBaseHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of product_base_header.
    return (ProductBaseHeaderBinding)bind(component, view, R.layout.product_base_header);
  }
}
