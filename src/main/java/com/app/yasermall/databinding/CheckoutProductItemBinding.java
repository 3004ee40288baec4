/*
 * Declares the binding for a checkout product item, which keeps one image view, productIV, as a
 * final field set by the constructor. Static inflate overloads create the item from
 * checkout_product_item, and bind wraps an existing one. The overloads that take no component use
 * the default from DataBindingUtil.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for checkout_product_item: a product thumbnail in the order summary.
 */
public abstract class CheckoutProductItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView productIV;

  /**
   * productIV is stored as passed; the implementation takes it from slot 1 of its array.
   */
  protected CheckoutProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView productIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productIV = productIV;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters; with true, the item
   * is also added to root.
   */
  @NonNull
  public static CheckoutProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutProductItemBinding>inflateInternal(inflater, R.layout.checkout_product_item, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, using the given component.
   */
  @NonNull
  @Deprecated
  public static CheckoutProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckoutProductItemBinding>inflateInternal(inflater, R.layout.checkout_product_item, null, false, component);
  }

  public static CheckoutProductItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be a root inflated from checkout_product_item; the result is cast to this type.
   */
  @Deprecated
  public static CheckoutProductItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckoutProductItemBinding)bind(component, view, R.layout.checkout_product_item);
  }
}
