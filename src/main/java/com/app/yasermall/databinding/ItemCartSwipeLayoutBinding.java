/*
 * Provides inflate and bind access to item_cart_swipe_layout, which exposes no child view fields;
 * callers reach the inflated view only through getRoot(). All overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_cart_swipe_layout.
 * The variants without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for item_cart_swipe_layout: an empty row background.
 */
public abstract class ItemCartSwipeLayoutBinding extends ViewDataBinding {
  /**
   * Only the base arguments are passed on, because the layout has no child views with ids.
   */
  protected ItemCartSwipeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies the layout parameters of the inflated view; attachToRoot decides whether the
   * view is also added to root.
   */
  @NonNull
  public static ItemCartSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCartSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCartSwipeLayoutBinding>inflateInternal(inflater, R.layout.item_cart_swipe_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until the caller
   * adds the view with its own parameters.
   */
  @NonNull
  public static ItemCartSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCartSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCartSwipeLayoutBinding>inflateInternal(inflater, R.layout.item_cart_swipe_layout, null, false, component);
  }

  /**
   * Returns a binding for a view already inflated from item_cart_swipe_layout rather than
   * inflating a new one.
   */
  @NonNull
  public static ItemCartSwipeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCartSwipeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCartSwipeLayoutBinding)bind(component, view, R.layout.item_cart_swipe_layout);
  }
}
