/*
 * Offers inflate and bind access to line_view, exposing no child view fields; the inflated view is
 * reached through getRoot(). Inflation ends in ViewDataBinding.inflateInternal and binding in
 * ViewDataBinding.bind, both with R.layout.line_view. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for line_view: a single divider line.
 */
public abstract class LineViewBinding extends ViewDataBinding {
  /**
   * No views with ids are declared, so only the base arguments are forwarded.
   */
  protected LineViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies the layout parameters, and attachToRoot decides whether the inflated view is
   * also added to root.
   */
  @NonNull
  public static LineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LineViewBinding>inflateInternal(inflater, R.layout.line_view, root, attachToRoot, component);
  }

  /**
   * Passing no parent means the root element's layout_ attributes are not applied until the caller
   * adds the view with its own parameters.
   */
  @NonNull
  public static LineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LineViewBinding>inflateInternal(inflater, R.layout.line_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from line_view instead of inflating a new one.
   */
  @NonNull
  public static LineViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LineViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LineViewBinding)bind(component, view, R.layout.line_view);
  }
}
