/*
 * Typed access to every view of a cart row: product image and name, unit price with its label,
 * quantity with its label, a note, an out-of-stock text, and a total price with a LinearLayout
 * named totalPriceLayout. It also exposes cartActionLayout, the binding of an included edit/delete
 * layout. The static inflate and bind methods all target R.layout.cart_cell, the short forms using
 * DataBindingUtil's default component. CartCellBindingImpl fills the eleven fields through the
 * constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for cart_cell: one cart line with price, quantity, notes and edit/delete actions.
 */
public abstract class CartCellBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view. Reach its views through its fields and its root through
   * getRoot().
   */
  @NonNull
  public final EditDeleteItemLayoutBinding cartActionLayout;

  @NonNull
  public final AppCompatTextView noteTV;

  @NonNull
  public final AppCompatTextView outOfStockTV;

  @NonNull
  public final AppCompatTextView priceLabelTV;

  @NonNull
  public final AppCompatTextView priceTV;

  @NonNull
  public final AppCompatImageView productIV;

  @NonNull
  public final AppCompatTextView productTV;

  @NonNull
  public final AppCompatTextView qtyLabel;

  @NonNull
  public final AppCompatTextView qtyTV;

  @NonNull
  public final LinearLayout totalPriceLayout;

  @NonNull
  public final AppCompatTextView totalPriceTV;

  /**
   * Protected. CartCellBindingImpl passes 1 observed field, the included cartActionLayout, and
   * hands in the views in this parameter order.
   */
  protected CartCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditDeleteItemLayoutBinding cartActionLayout, AppCompatTextView noteTV,
      AppCompatTextView outOfStockTV, AppCompatTextView priceLabelTV, AppCompatTextView priceTV,
      AppCompatImageView productIV, AppCompatTextView productTV, AppCompatTextView qtyLabel,
      AppCompatTextView qtyTV, LinearLayout totalPriceLayout, AppCompatTextView totalPriceTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartActionLayout = cartActionLayout;
    this.noteTV = noteTV;
    this.outOfStockTV = outOfStockTV;
    this.priceLabelTV = priceLabelTV;
    this.priceTV = priceTV;
    this.productIV = productIV;
    this.productTV = productTV;
    this.qtyLabel = qtyLabel;
    this.qtyTV = qtyTV;
    this.totalPriceLayout = totalPriceLayout;
    this.totalPriceTV = totalPriceTV;
  }

  @NonNull
  public static CartCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Common target of the inflating overloads. A parent with attachToRoot false only provides
    // layout params, the usual case for list rows.
    return ViewDataBinding.<CartCellBinding>inflateInternal(inflater, R.layout.cart_cell, root, attachToRoot, component);
  }

  @NonNull
  public static CartCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent, so the root's own layout params are ignored.
    return ViewDataBinding.<CartCellBinding>inflateInternal(inflater, R.layout.cart_cell, null, false, component);
  }

  public static CartCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing cart_cell root rather than inflating a new one; component must be null or
    // a DataBindingComponent.
    return (CartCellBinding)bind(component, view, R.layout.cart_cell);
  }
}
