/*
 * Declares the grid product card's binding type, with final handles to its root, its name text and
 * three nested bindings. It also offers factories that inflate or attach grid_product_cell. Each
 * factory ends in the ViewDataBinding machinery with this layout's id, and
 * GridProductCellBindingImpl fills the fields through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for grid_product_cell: grid product card: image, name, price and add-to-cart button.
 */
public abstract class GridProductCellBinding extends ViewDataBinding {
  /**
   * This and the image and price fields are nested bindings, so their views are reached one level
   * down through these handles.
   */
  @NonNull
  public final AddToCartButtonLayoutBinding addToCartLayout;

  @NonNull
  public final ProductImageLayoutBinding imageLayout;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final PriceLayoutBinding priceLayout;

  @NonNull
  public final AppCompatTextView productTV;

  /**
   * Each parameter has a distinct type, so a swapped argument fails to compile.
   */
  protected GridProductCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddToCartButtonLayoutBinding addToCartLayout, ProductImageLayoutBinding imageLayout,
      LinearLayout parentLayout, PriceLayoutBinding priceLayout, AppCompatTextView productTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartLayout = addToCartLayout;
    this.imageLayout = imageLayout;
    this.parentLayout = parentLayout;
    this.priceLayout = priceLayout;
    this.productTV = productTV;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params and the
   * card is not added to it.
   */
  @NonNull
  public static GridProductCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridProductCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridProductCellBinding>inflateInternal(inflater, R.layout.grid_product_cell, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root's layout_ attributes are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static GridProductCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridProductCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GridProductCellBinding>inflateInternal(inflater, R.layout.grid_product_cell, null, false, component);
  }

  /**
   * Reuses an existing card root instead of inflating a new one.
   */
  @NonNull
  public static GridProductCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridProductCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of grid_product_cell for the cast to hold.
    return (GridProductCellBinding)bind(component, view, R.layout.grid_product_cell);
  }
}
