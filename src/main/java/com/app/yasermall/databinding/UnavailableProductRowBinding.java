/*
 * Declares a binding for unavailable_product_row that exposes an included ProductBaseRowBinding
 * and two AppCompatButton fields, refund and replace. The static inflate and bind overloads
 * resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. They use
 * DataBindingUtil's default component whenever the caller gives none. Subclasses pass the three
 * children in through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for unavailable_product_row: an unavailable product with replace and refund buttons.
 */
public abstract class UnavailableProductRowBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included row rather than a plain view, so the row's own views are
   * reached through this object.
   */
  @NonNull
  public final ProductBaseRowBinding productBaseRowLayout;

  @NonNull
  public final AppCompatButton refundBtn;

  @NonNull
  public final AppCompatButton replaceBtn;

  /**
   * Parameter order is productBaseRowLayout, refundBtn, replaceBtn, and a subclass must pass its
   * mapped slots to match.
   */
  protected UnavailableProductRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProductBaseRowBinding productBaseRowLayout, AppCompatButton refundBtn,
      AppCompatButton replaceBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productBaseRowLayout = productBaseRowLayout;
    this.refundBtn = refundBtn;
    this.replaceBtn = replaceBtn;
  }

  @NonNull
  public static UnavailableProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnavailableProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new row is added to root or only takes its layout params.
    return ViewDataBinding.<UnavailableProductRowBinding>inflateInternal(inflater, R.layout.unavailable_product_row, root, attachToRoot, component);
  }

  @NonNull
  public static UnavailableProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnavailableProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add the row itself.
    return ViewDataBinding.<UnavailableProductRowBinding>inflateInternal(inflater, R.layout.unavailable_product_row, null, false, component);
  }

  @NonNull
  public static UnavailableProductRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnavailableProductRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id to this type.
    return (UnavailableProductRowBinding)bind(component, view, R.layout.unavailable_product_row);
  }
}
