/*
 * Exposes the one text view of empty_search_screen_layout and creates the binding by inflating
 * that layout or by binding a view already inflated from it. Every overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() on. The component overloads give
 * R.layout.empty_search_screen_layout to ViewDataBinding, which builds the binding for that
 * layout.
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
 * Binding for empty_search_screen_layout: the no-results text.
 */
public abstract class EmptySearchScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView emptyTextTV;

  /**
   * Stores the text view found by the subclass; the field is final.
   */
  protected EmptySearchScreenLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView emptyTextTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTextTV = emptyTextTV;
  }

  @NonNull
  public static EmptySearchScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptySearchScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root; either way root's layout parameters
    // are used.
    return ViewDataBinding.<EmptySearchScreenLayoutBinding>inflateInternal(inflater, R.layout.empty_search_screen_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmptySearchScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptySearchScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned view is detached and its root layout_ attributes are not
    // applied.
    return ViewDataBinding.<EmptySearchScreenLayoutBinding>inflateInternal(inflater, R.layout.empty_search_screen_layout, null, false, component);
  }

  public static EmptySearchScreenLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptySearchScreenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of empty_search_screen_layout; the base bind result is
    // cast to this type.
    return (EmptySearchScreenLayoutBinding)bind(component, view, R.layout.empty_search_screen_layout);
  }
}
