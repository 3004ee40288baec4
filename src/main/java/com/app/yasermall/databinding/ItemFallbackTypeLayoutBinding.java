/*
 * Lets callers inflate or bind item_fallback_type_layout. It declares no view fields, so the
 * inflated view is reached only through getRoot(). The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, both with
 * R.layout.item_fallback_type_layout. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the ones marked deprecated.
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
 * Binding for item_fallback_type_layout: an empty row for items without a layout.
 */
public abstract class ItemFallbackTypeLayoutBinding extends ViewDataBinding {
  /**
   * The layout has no views with ids, so the root view and observed-field count are the only
   * things recorded.
   */
  protected ItemFallbackTypeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true the returned binding's root is also added to root; in both cases
   * root shapes the layout parameters.
   */
  @NonNull
  public static ItemFallbackTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFallbackTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFallbackTypeLayoutBinding>inflateInternal(inflater, R.layout.item_fallback_type_layout, root, attachToRoot, component);
  }

  /**
   * Inflating with a null parent drops the root element's layout_ attributes, so layout parameters
   * must be set when the view is added.
   */
  @NonNull
  public static ItemFallbackTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFallbackTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFallbackTypeLayoutBinding>inflateInternal(inflater, R.layout.item_fallback_type_layout, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of creating a new one.
   */
  @NonNull
  public static ItemFallbackTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFallbackTypeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFallbackTypeLayoutBinding)bind(component, view, R.layout.item_fallback_type_layout);
  }
}
