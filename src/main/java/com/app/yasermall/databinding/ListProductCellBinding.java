/*
 * Abstract binding for the product list cell layout. It exposes two text views and three nested
 * bindings of included layouts as public final fields, and offers static inflate and bind entry
 * points that all end in the library's inflateInternal or bind with R.layout.list_product_cell.
 * The overloads without a component argument add the default binding component and delegate to the
 * deprecated overloads. The fields are filled once by the protected constructor, which
 * ListProductCellBindingImpl calls with objects taken from its bindings array.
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

public abstract class ListProductCellBinding extends ViewDataBinding {
  /**
   * This is the nested binding for the included add-to-cart button layout. The views inside that
   * include are reached through it, not through this class.
   */
  @NonNull
  public final AddToCartButtonLayoutBinding addToCartLayout;

  @NonNull
  public final AppCompatTextView brandNameTV;

  /**
   * Nested binding of the included product image layout, held in slot 3 of the implementation's
   * bindings array.
   */
  @NonNull
  public final ProductImageLayoutBinding imageLayout;

  /**
   * Nested binding of the included price layout, held in slot 4.
   */
  @NonNull
  public final PriceLayoutBinding priceLayout;

  @NonNull
  public final AppCompatTextView productTV;

  protected ListProductCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddToCartButtonLayoutBinding addToCartLayout, AppCompatTextView brandNameTV,
      ProductImageLayoutBinding imageLayout, PriceLayoutBinding priceLayout,
      AppCompatTextView productTV) {
    // The superclass receives the root view and the number of observed local fields, which the
    // implementation sets to 3, one per nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartLayout = addToCartLayout;
    this.brandNameTV = brandNameTV;
    this.imageLayout = imageLayout;
    this.priceLayout = priceLayout;
    this.productTV = productTV;
  }

  @NonNull
  public static ListProductCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ListProductCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent and attachToRoot lets the caller decide whether the cell is added to the
    // parent at once or only takes its layout params.
    return ViewDataBinding.<ListProductCellBinding>inflateInternal(inflater, R.layout.list_product_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ListProductCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ListProductCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is created detached and no parent layout
    // params are applied.
    return ViewDataBinding.<ListProductCellBinding>inflateInternal(inflater, R.layout.list_product_cell, null, false, component);
  }

  public static ListProductCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ListProductCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_product_cell.
    return (ListProductCellBinding)bind(component, view, R.layout.list_product_cell);
  }
}
