/*
 * Typed holder for the map-address layout. It exposes five views, one of them the included toolbar
 * as its own binding, as public final fields set once in the constructor. No @Bindable variable is
 * declared, so there is no setter, and callers reach views only through the fields. Every inflate
 * overload passes R.layout.fragment_add_map_address to inflateInternal, and the bind overloads
 * look up the binding for an existing view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class FragmentAddMapAddressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final LinearLayout container;

  /**
   * This is the binding of the included toolbar layout, giving access to the toolbar's views and
   * its own pending bindings.
   */
  @NonNull
  public final WhiteCustomToolbarBinding customToolbar;

  @NonNull
  public final AppCompatImageView imgLocationPinUp;

  @NonNull
  public final AppCompatImageButton myLocationBtn;

  /**
   * Arguments are stored as given. The subclass passes them in this order, with 1 as the count of
   * observed fields.
   */
  protected FragmentAddMapAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton confirmBtn, LinearLayout container,
      WhiteCustomToolbarBinding customToolbar, AppCompatImageView imgLocationPinUp,
      AppCompatImageButton myLocationBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.container = container;
    this.customToolbar = customToolbar;
    this.imgLocationPinUp = imgLocationPinUp;
    this.myLocationBtn = myLocationBtn;
  }

  @NonNull
  public static FragmentAddMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddMapAddressBinding>inflateInternal(inflater, R.layout.fragment_add_map_address, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddMapAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is neither attached nor given parent layout params.
    return ViewDataBinding.<FragmentAddMapAddressBinding>inflateInternal(inflater, R.layout.fragment_add_map_address, null, false, component);
  }

  public static FragmentAddMapAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddMapAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAddMapAddressBinding)bind(component, view, R.layout.fragment_add_map_address);
  }
}
