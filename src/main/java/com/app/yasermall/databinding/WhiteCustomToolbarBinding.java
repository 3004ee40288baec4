/*
 * Declares a binding for white_custom_toolbar that exposes a Toolbar, title and action text views,
 * and an included LineLayoutBinding. Static inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind with this layout id.
 * Both fall back to DataBindingUtil's default component. Subclasses supply the four children, in
 * field name order, through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for white_custom_toolbar: a white toolbar with title, action text and bottom line.
 */
public abstract class WhiteCustomToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionTV;

  /**
   * Holds the binding of the included line layout rather than a view; its own views and state sit
   * behind it.
   */
  @NonNull
  public final LineLayoutBinding lineLayout;

  @NonNull
  public final AppCompatTextView titleTV;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters run actionTV, lineLayout, titleTV, toolbar, and a subclass must pass its mapped
   * slots in that order.
   */
  protected WhiteCustomToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionTV, LineLayoutBinding lineLayout, AppCompatTextView titleTV,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTV = actionTV;
    this.lineLayout = lineLayout;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
  }

  @NonNull
  public static WhiteCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhiteCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the toolbar to root and only taking root's layout
    // params.
    return ViewDataBinding.<WhiteCustomToolbarBinding>inflateInternal(inflater, R.layout.white_custom_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static WhiteCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhiteCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the view.
    return ViewDataBinding.<WhiteCustomToolbarBinding>inflateInternal(inflater, R.layout.white_custom_toolbar, null, false, component);
  }

  @NonNull
  public static WhiteCustomToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhiteCustomToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id to this type.
    return (WhiteCustomToolbarBinding)bind(component, view, R.layout.white_custom_toolbar);
  }
}
