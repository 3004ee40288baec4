/*
 * Gives typed access to the toolbar layout's Toolbar and its CustomTextView title, as final fields
 * set once by a subclass constructor. The inflate overloads build custom_toolbar through
 * inflateInternal, under a given parent or detached, and bind wraps a view that already holds it.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated ones.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;
import com.app.yasermall.utils.customviews.CustomTextView;

/**
 * Binding for custom_toolbar: a toolbar with a centred title.
 */
public abstract class CustomToolbarBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView titleTV;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected, so only a subclass can create one; it stores the two views exactly as they are
   * passed.
   */
  protected CustomToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleTV, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTV = titleTV;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomToolbarBinding>inflateInternal(inflater, R.layout.custom_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with a null parent and false, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<CustomToolbarBinding>inflateInternal(inflater, R.layout.custom_toolbar, null, false, component);
  }

  public static CustomToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of custom_toolbar.
    return (CustomToolbarBinding)bind(component, view, R.layout.custom_toolbar);
  }
}
