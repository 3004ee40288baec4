/*
 * Exposes four views of empty_screen_layout: an image, a text, a button and a text used as an
 * orders action. The binding is obtained by inflating that layout or by binding a view already
 * inflated from it. Overloads lacking a component supply DataBindingUtil.getDefaultComponent() and
 * call the component overload. That overload passes R.layout.empty_screen_layout to
 * ViewDataBinding, which returns the concrete binding with all four fields set.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for empty_screen_layout: the empty state with image, text, main button and orders link.
 */
public abstract class EmptyScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addToCartBtn;

  @NonNull
  public final AppCompatImageView emptyIV;

  @NonNull
  public final AppCompatTextView emptyTextTV;

  @NonNull
  public final AppCompatTextView viewOrdersAction;

  /**
   * The four views are given in field order and stored once; the subclass decides which slot feeds
   * each one.
   */
  protected EmptyScreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addToCartBtn, AppCompatImageView emptyIV, AppCompatTextView emptyTextTV,
      AppCompatTextView viewOrdersAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartBtn = addToCartBtn;
    this.emptyIV = emptyIV;
    this.emptyTextTV = emptyTextTV;
    this.viewOrdersAction = viewOrdersAction;
  }

  @NonNull
  public static EmptyScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the returned view stays
    // unattached.
    return ViewDataBinding.<EmptyScreenLayoutBinding>inflateInternal(inflater, R.layout.empty_screen_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means layout_ attributes on the root view are not applied.
    return ViewDataBinding.<EmptyScreenLayoutBinding>inflateInternal(inflater, R.layout.empty_screen_layout, null, false, component);
  }

  public static EmptyScreenLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyScreenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of empty_screen_layout; the cast relies on the base bind
    // building the binding for that layout id.
    return (EmptyScreenLayoutBinding)bind(component, view, R.layout.empty_screen_layout);
  }
}
