/*
 * Gives typed access to the twelve views of product_order_cell: product image and name, a
 * replacement text, price and quantity with their labels, a total-price row, a note, an
 * out-of-stock text and a reorder button. Code obtains the binding through inflate, with or
 * without a parent, or through bind on a cell that is already inflated. Each route passes
 * R.layout.product_order_cell to ViewDataBinding and gets back the concrete subclass, which sets
 * every field once. The binding itself writes no text, visibility or listener to these views.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for product_order_cell: an ordered product with price, quantity, total and reorder
 * button.
 */
public abstract class ProductOrderCellBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView noteTV;

  /**
   * The binding sets no visibility on this view; it keeps whatever the layout defines until
   * changed through this field.
   */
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

  /**
   * No click listener is set by this binding.
   */
  @NonNull
  public final AppCompatButton reorderBtn;

  @NonNull
  public final AppCompatTextView replacementTV;

  /**
   * A plain LinearLayout separate from totalPriceTV. Unlike ProductBaseRowBinding's field of the
   * same name, it is not a nested binding.
   */
  @NonNull
  public final LinearLayout totalPriceLayout;

  @NonNull
  public final AppCompatTextView totalPriceTV;

  /**
   * Parameters follow the field names in alphabetical order, not the order in which the views
   * appear in the layout.
   */
  protected ProductOrderCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView noteTV, AppCompatTextView outOfStockTV, AppCompatTextView priceLabelTV,
      AppCompatTextView priceTV, AppCompatImageView productIV, AppCompatTextView productTV,
      AppCompatTextView qtyLabel, AppCompatTextView qtyTV, AppCompatButton reorderBtn,
      AppCompatTextView replacementTV, LinearLayout totalPriceLayout,
      AppCompatTextView totalPriceTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteTV = noteTV;
    this.outOfStockTV = outOfStockTV;
    this.priceLabelTV = priceLabelTV;
    this.priceTV = priceTV;
    this.productIV = productIV;
    this.productTV = productTV;
    this.qtyLabel = qtyLabel;
    this.qtyTV = qtyTV;
    this.reorderBtn = reorderBtn;
    this.replacementTV = replacementTV;
    this.totalPriceLayout = totalPriceLayout;
    this.totalPriceTV = totalPriceTV;
  }

  @NonNull
  public static ProductOrderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductOrderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductOrderCellBinding>inflateInternal(inflater, R.layout.product_order_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ProductOrderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductOrderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the cell is returned unattached and without parent
    // layout params.
    return ViewDataBinding.<ProductOrderCellBinding>inflateInternal(inflater, R.layout.product_order_cell, null, false, component);
  }

  @NonNull
  public static ProductOrderCellBinding bind(@NonNull View view) {
    // For a view already inflated from product_order_cell.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductOrderCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductOrderCellBinding)bind(component, view, R.layout.product_order_cell);
  }
}
