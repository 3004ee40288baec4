/*
 * Creates or attaches the binding for the category_tab_layout resource. Every inflate overload
 * ends in inflateInternal with that layout id, and bind casts the binding returned for an already
 * inflated view. The overloads that take no component pass the default component from
 * DataBindingUtil.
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
 * Binding for category_tab_layout: a tab label with no views bound.
 */
public abstract class CategoryTabLayoutBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight through; the matching implementation passes 0 because it
   * observes nothing.
   */
  protected CategoryTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters; with true, the
   * inflated view is also added to root.
   */
  @NonNull
  public static CategoryTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryTabLayoutBinding>inflateInternal(inflater, R.layout.category_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  @Deprecated
  public static CategoryTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryTabLayoutBinding>inflateInternal(inflater, R.layout.category_tab_layout, null, false, component);
  }

  public static CategoryTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryTabLayoutBinding)bind(component, view, R.layout.category_tab_layout);
  }
}
