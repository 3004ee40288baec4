/*
 * Declares a binding for the layout transparent_full_page_progress_layout that exposes no view
 * fields, only the root. Its inflate overloads all reach ViewDataBinding.inflateInternal with that
 * layout id, and its bind overloads reach ViewDataBinding.bind. When the caller passes no
 * component, they fill in DataBindingUtil's default one.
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
 * Binding for transparent_full_page_progress_layout: a see-through full page progress overlay.
 */
public abstract class TransparentFullPageProgressLayoutBinding extends ViewDataBinding {
  /**
   * Forwards straight to the base class, since there are no child views to store.
   */
  protected TransparentFullPageProgressLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TransparentFullPageProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransparentFullPageProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params and the caller must add the
    // view.
    return ViewDataBinding.<TransparentFullPageProgressLayoutBinding>inflateInternal(inflater, R.layout.transparent_full_page_progress_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TransparentFullPageProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransparentFullPageProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied.
    return ViewDataBinding.<TransparentFullPageProgressLayoutBinding>inflateInternal(inflater, R.layout.transparent_full_page_progress_layout, null, false, component);
  }

  @NonNull
  public static TransparentFullPageProgressLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransparentFullPageProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id to this type.
    return (TransparentFullPageProgressLayoutBinding)bind(component, view, R.layout.transparent_full_page_progress_layout);
  }
}
