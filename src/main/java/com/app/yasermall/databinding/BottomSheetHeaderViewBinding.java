/*
 * Exposes the titled bottom sheet header's views, a CustomTextView title and a close image, with
 * static helpers that inflate or bind bottom_sheet_header_view. The inflate overloads go to
 * ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind.
 * DataBindingUtil's default component is used where none is given.
 * BottomSheetHeaderViewBindingImpl supplies the views.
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
import com.app.yasermall.utils.customviews.CustomTextView;

/**
 * Binding for bottom_sheet_header_view: a sheet title with a close button.
 */
public abstract class BottomSheetHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bottomSheetClose;

  @NonNull
  public final CustomTextView dialogTitleTV;

  /**
   * Protected. The views come already found, and the subclass reports 0 observed fields.
   */
  protected BottomSheetHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bottomSheetClose, CustomTextView dialogTitleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetClose = bottomSheetClose;
    this.dialogTitleTV = dialogTitleTV;
  }

  @NonNull
  public static BottomSheetHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument form does the work, passing the
    // parent for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetHeaderViewBinding>inflateInternal(inflater, R.layout.bottom_sheet_header_view, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the header is returned on its own.
    return ViewDataBinding.<BottomSheetHeaderViewBinding>inflateInternal(inflater, R.layout.bottom_sheet_header_view, null, false, component);
  }

  public static BottomSheetHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be a root of bottom_sheet_header_view; component must be null or a
    // DataBindingComponent.
    return (BottomSheetHeaderViewBinding)bind(component, view, R.layout.bottom_sheet_header_view);
  }
}
