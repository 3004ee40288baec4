/*
 * Exposes typed handles to the four layouts included in the checkout address section, plus static
 * factories that create them. Every inflate overload ends in inflateInternal with
 * R.layout.checkout_select_address_layout, and the bind overloads attach to an existing view of
 * that layout. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated forms that take one explicitly. The concrete subclass fills the final fields once in
 * its constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for checkout_select_address_layout: the checkout address section in its three states.
 */
public abstract class CheckoutSelectAddressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AddAddressLayoutBinding addAddressLayout;

  @NonNull
  public final CheckoutSelectedAddressViewBinding checkoutSelectedAddressLayout;

  @NonNull
  public final CheckoutTitleAddItemLayoutBinding deliveringToLayout;

  @NonNull
  public final SelectItemLayoutBinding selectAddressLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observed slots to allocate; the concrete
   * subclass passes 4, one per include.
   */
  protected CheckoutSelectAddressLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AddAddressLayoutBinding addAddressLayout,
      CheckoutSelectedAddressViewBinding checkoutSelectedAddressLayout,
      CheckoutTitleAddItemLayoutBinding deliveringToLayout,
      SelectItemLayoutBinding selectAddressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAddressLayout = addAddressLayout;
    this.checkoutSelectedAddressLayout = checkoutSelectedAddressLayout;
    this.deliveringToLayout = deliveringToLayout;
    this.selectAddressLayout = selectAddressLayout;
  }

  @NonNull
  public static CheckoutSelectAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutSelectAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutSelectAddressLayoutBinding>inflateInternal(inflater, R.layout.checkout_select_address_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutSelectAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutSelectAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached, and the caller
    // must add the returned root view to a parent itself.
    return ViewDataBinding.<CheckoutSelectAddressLayoutBinding>inflateInternal(inflater, R.layout.checkout_select_address_layout, null, false, component);
  }

  public static CheckoutSelectAddressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutSelectAddressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of checkout_select_address_layout, whose layout id
    // selects this binding's concrete class.
    return (CheckoutSelectAddressLayoutBinding)bind(component, view, R.layout.checkout_select_address_layout);
  }
}
