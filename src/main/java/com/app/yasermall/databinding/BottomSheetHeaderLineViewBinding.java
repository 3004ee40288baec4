/*
 * Exposes the one id'd view of the line-style bottom sheet header, the close image, and the static
 * ways to inflate or bind bottom_sheet_header_line_view. Each inflate form ends in
 * ViewDataBinding.inflateInternal and each bind form in ViewDataBinding.bind. The short forms
 * supply DataBindingUtil's default component. BottomSheetHeaderLineViewBindingImpl fills in the
 * field.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for bottom_sheet_header_line_view: a sheet handle with a close button.
 */
public abstract class BottomSheetHeaderLineViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bottomSheetClose;

  /**
   * Only a subclass calls this. It passes the close image, already located in the tree, and 0
   * observed fields.
   */
  protected BottomSheetHeaderLineViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bottomSheetClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetClose = bottomSheetClose;
  }

  @NonNull
  public static BottomSheetHeaderLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetHeaderLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the header its layout params; the header is attached to that root only
    // if attachToRoot is true.
    return ViewDataBinding.<BottomSheetHeaderLineViewBinding>inflateInternal(inflater, R.layout.bottom_sheet_header_line_view, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetHeaderLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetHeaderLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root; nothing is added to any parent.
    return ViewDataBinding.<BottomSheetHeaderLineViewBinding>inflateInternal(inflater, R.layout.bottom_sheet_header_line_view, null, false, component);
  }

  public static BottomSheetHeaderLineViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetHeaderLineViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing root of bottom_sheet_header_line_view rather than inflating a new one;
    // component must be null or a DataBindingComponent.
    return (BottomSheetHeaderLineViewBinding)bind(component, view, R.layout.bottom_sheet_header_line_view);
  }
}
