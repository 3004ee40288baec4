/*
 * Wraps the secondary_color_line_view layout with no view fields: its only purpose is to inflate
 * that layout or attach to an existing instance of it. Each inflate overload ends in
 * inflateInternal with R.layout.secondary_color_line_view. The short forms pass
 * DataBindingUtil.getDefaultComponent() where no component is given. bind casts the binding found
 * for an existing view of this layout. The protected constructor only forwards the component, the
 * root and the local field count to ViewDataBinding.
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
 * Binding for secondary_color_line_view: a single divider line in the secondary color.
 */
public abstract class SecondaryColorLineViewBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, because the class declares no view fields.
   */
  protected SecondaryColorLineViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SecondaryColorLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondaryColorLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the line is added to root; otherwise root only sizes it.
    return ViewDataBinding.<SecondaryColorLineViewBinding>inflateInternal(inflater, R.layout.secondary_color_line_view, root, attachToRoot, component);
  }

  @NonNull
  public static SecondaryColorLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondaryColorLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the returned line view is detached.
    return ViewDataBinding.<SecondaryColorLineViewBinding>inflateInternal(inflater, R.layout.secondary_color_line_view, null, false, component);
  }

  @NonNull
  public static SecondaryColorLineViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondaryColorLineViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from secondary_color_line_view for this cast to succeed.
    return (SecondaryColorLineViewBinding)bind(component, view, R.layout.secondary_color_line_view);
  }
}
