/*
 * Typed access to add_item_layout, exposing its addTV text view. Every inflate and bind variant
 * ends in ViewDataBinding with R.layout.add_item_layout, and the variants without a component
 * argument pass DataBindingUtil's default. AddItemLayoutBindingImpl supplies addTV from its mapped
 * views.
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

/**
 * Binding for add_item_layout: a small "add" action text.
 */
public abstract class AddItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addTV;

  /**
   * AddItemLayoutBindingImpl passes addTV from slot 1 of its mapped views, with 0 observed fields.
   */
  protected AddItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTV = addTV;
  }

  /**
   * With attachToRoot false, root only lends layout params, and the caller must add getRoot() to a
   * parent.
   */
  @NonNull
  public static AddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddItemLayoutBinding>inflateInternal(inflater, R.layout.add_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the layout params declared on the XML root are dropped.
    return ViewDataBinding.<AddItemLayoutBinding>inflateInternal(inflater, R.layout.add_item_layout, null, false, component);
  }

  /**
   * For an add_item_layout view that is already inflated, for example a recycled row.
   */
  public static AddItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated add_item_layout.
    return (AddItemLayoutBinding)bind(component, view, R.layout.add_item_layout);
  }
}
