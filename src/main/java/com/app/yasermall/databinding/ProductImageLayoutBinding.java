/*
 * Exposes the views of product_image_layout: a FrameLayout root holding the product image, a
 * discount text and a wishlist icon. Instances come from the inflate overloads or from bind on a
 * view already inflated from that layout. Every route hands R.layout.product_image_layout to
 * ViewDataBinding and receives the concrete subclass, which assigns these fields once in the
 * protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for product_image_layout: product image with discount badge and wishlist icon.
 */
public abstract class ProductImageLayoutBinding extends ViewDataBinding {
  /**
   * This binding sets no listener or image on the wishlist icon.
   */
  @NonNull
  public final AppCompatImageView addToWishlistIV;

  @NonNull
  public final AppCompatTextView discountTV;

  /**
   * This is the layout's root view itself, since the implementation passes slot 0 here.
   */
  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final AppCompatImageView productIV;

  /**
   * Parameters follow the field names alphabetically, not the position of the views in the layout.
   */
  protected ProductImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addToWishlistIV, AppCompatTextView discountTV, FrameLayout imageLayout,
      AppCompatImageView productIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToWishlistIV = addToWishlistIV;
    this.discountTV = discountTV;
    this.imageLayout = imageLayout;
    this.productIV = productIV;
  }

  @NonNull
  public static ProductImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductImageLayoutBinding>inflateInternal(inflater, R.layout.product_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProductImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and the FrameLayout is not
    // attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductImageLayoutBinding>inflateInternal(inflater, R.layout.product_image_layout, null, false, component);
  }

  @NonNull
  public static ProductImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view inflated from product_image_layout.
    return (ProductImageLayoutBinding)bind(component, view, R.layout.product_image_layout);
  }
}
