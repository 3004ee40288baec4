/*
 * Typed access to add_new_credit_card_layout. Every inflate and bind variant ends in
 * ViewDataBinding with R.layout.add_new_credit_card_layout, and the variants without a component
 * argument pass DataBindingUtil's default. Only getRoot() is available to callers, since no view
 * fields are declared.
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
 * Binding for add_new_credit_card_layout: an "add new card" row with no views bound.
 */
public abstract class AddNewCreditCardLayoutBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of fields the subclass observes.
   */
  protected AddNewCreditCardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AddNewCreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params, and the caller must add getRoot() to
    // a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNewCreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point of the inflate variants that take a parent.
    return ViewDataBinding.<AddNewCreditCardLayoutBinding>inflateInternal(inflater, R.layout.add_new_credit_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddNewCreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNewCreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the layout params declared on the XML root are dropped.
    return ViewDataBinding.<AddNewCreditCardLayoutBinding>inflateInternal(inflater, R.layout.add_new_credit_card_layout, null, false, component);
  }

  public static AddNewCreditCardLayoutBinding bind(@NonNull View view) {
    // For an add_new_credit_card_layout view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddNewCreditCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated add_new_credit_card_layout.
    return (AddNewCreditCardLayoutBinding)bind(component, view, R.layout.add_new_credit_card_layout);
  }
}
