/*
 * Exposes the single viewLine view of line_layout and provides inflate and bind entry points for
 * it. The inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in
 * ViewDataBinding.bind, both with R.layout.line_layout. Overloads that take no component use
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
 * Binding for line_layout: a single divider line.
 */
public abstract class LineLayoutBinding extends ViewDataBinding {
  /**
   * In LineLayoutBindingImpl this field is filled from slot 0, which is the layout's root, so it
   * is the same view that getRoot() returns.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stores viewLine once, right after the base class has recorded the root view.
   */
  protected LineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLine = viewLine;
  }

  /**
   * root shapes the layout parameters of the inflated view, and attachToRoot controls whether the
   * view is also added to root.
   */
  @NonNull
  public static LineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LineLayoutBinding>inflateInternal(inflater, R.layout.line_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied and layout
   * parameters must come from whoever adds the view.
   */
  @NonNull
  public static LineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LineLayoutBinding>inflateInternal(inflater, R.layout.line_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from line_layout without inflating a new one.
   */
  @NonNull
  public static LineLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LineLayoutBinding)bind(component, view, R.layout.line_layout);
  }
}
