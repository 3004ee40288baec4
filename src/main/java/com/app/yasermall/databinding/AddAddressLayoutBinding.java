/*
 * Typed access to add_address_layout, a layout with no bound views beyond its root. Every inflate
 * and bind variant ends in ViewDataBinding with R.layout.add_address_layout, and the variants
 * without a component argument pass DataBindingUtil's default. AddAddressLayoutBindingImpl extends
 * this class with the root view and the dirty-flag handling.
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
 * Binding for add_address_layout: the "add address" row; only its root is used.
 */
public abstract class AddAddressLayoutBinding extends ViewDataBinding {
  /**
   * AddAddressLayoutBindingImpl passes 0 for _localFieldCount, since the layout observes nothing.
   */
  protected AddAddressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AddAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params, and the caller must add getRoot() to
    // a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddAddressLayoutBinding>inflateInternal(inflater, R.layout.add_address_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the layout params declared on the XML root are dropped.
    return ViewDataBinding.<AddAddressLayoutBinding>inflateInternal(inflater, R.layout.add_address_layout, null, false, component);
  }

  public static AddAddressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddAddressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated add_address_layout.
    return (AddAddressLayoutBinding)bind(component, view, R.layout.add_address_layout);
  }
}
