/*
 * Exposes the two included layouts of the selected-address view as final fields that the subclass
 * fills once. The inflate overloads all resolve to inflateInternal with
 * R.layout.checkout_selected_address_view, either attached to a given parent or detached. The bind
 * overloads wrap a view that already holds that layout. Overloads without a component supply
 * DataBindingUtil's default component.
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
 * Binding for checkout_selected_address_view: the chosen address and the saved-addresses link.
 */
public abstract class CheckoutSelectedAddressViewBinding extends ViewDataBinding {
  @NonNull
  public final SavedAddressesLayoutBinding savedAddressLayout;

  @NonNull
  public final CheckoutAddressRowLayoutBinding selectedAddressLayout;

  /**
   * The concrete subclass passes 2 as _localFieldCount, one observed slot per include.
   */
  protected CheckoutSelectedAddressViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SavedAddressesLayoutBinding savedAddressLayout,
      CheckoutAddressRowLayoutBinding selectedAddressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savedAddressLayout = savedAddressLayout;
    this.selectedAddressLayout = selectedAddressLayout;
  }

  @NonNull
  public static CheckoutSelectedAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutSelectedAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutSelectedAddressViewBinding>inflateInternal(inflater, R.layout.checkout_selected_address_view, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutSelectedAddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutSelectedAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckoutSelectedAddressViewBinding>inflateInternal(inflater, R.layout.checkout_selected_address_view, null, false, component);
  }

  public static CheckoutSelectedAddressViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutSelectedAddressViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of checkout_selected_address_view, since that
    // layout id decides which binding class is built.
    return (CheckoutSelectedAddressViewBinding)bind(component, view, R.layout.checkout_selected_address_view);
  }
}
