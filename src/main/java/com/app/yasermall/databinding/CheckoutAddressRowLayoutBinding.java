/*
 * Declares the binding for a checkout address row, holding a radio button, two text views, an
 * arrow image and the row's LinearLayout as final fields that the constructor sets once. The
 * implementation fills parentView from slot 0, the layout root, and the other four from slots 1 to
 * 4. Static inflate overloads create the row from checkout_address_row_layout, and bind wraps an
 * existing one. The overloads that take no component use the default from DataBindingUtil.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for checkout_address_row_layout: one address as shown at checkout.
 */
public abstract class CheckoutAddressRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addressDetailsTV;

  @NonNull
  public final AppCompatImageView arrowIV;

  /**
   * This is the same view as the binding's root; the implementation clears its tag at
   * construction.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final AppCompatTextView phoneTV;

  @NonNull
  public final AppCompatRadioButton selectAddressRB;

  /**
   * The view parameters arrive in field order, not slot order; the implementation casts each slot
   * to the declared type before passing it.
   */
  protected CheckoutAddressRowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView addressDetailsTV, AppCompatImageView arrowIV,
      LinearLayout parentView, AppCompatTextView phoneTV, AppCompatRadioButton selectAddressRB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetailsTV = addressDetailsTV;
    this.arrowIV = arrowIV;
    this.parentView = parentView;
    this.phoneTV = phoneTV;
    this.selectAddressRB = selectAddressRB;
  }

  /**
   * With a non-null root and attachToRoot false, the row takes layout parameters from root but is
   * not added to it.
   */
  @NonNull
  public static CheckoutAddressRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutAddressRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutAddressRowLayoutBinding>inflateInternal(inflater, R.layout.checkout_address_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutAddressRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, using the given component.
   */
  @NonNull
  @Deprecated
  public static CheckoutAddressRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckoutAddressRowLayoutBinding>inflateInternal(inflater, R.layout.checkout_address_row_layout, null, false, component);
  }

  /**
   * The view must be a root inflated from checkout_address_row_layout; the result is cast to this
   * type.
   */
  public static CheckoutAddressRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutAddressRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckoutAddressRowLayoutBinding)bind(component, view, R.layout.checkout_address_row_layout);
  }
}
