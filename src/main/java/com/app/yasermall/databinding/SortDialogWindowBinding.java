/*
 * Exposes the header include and the radio group of a sort sheet, so callers can read or set the
 * checked option and reach the header's views through its binding. Instances come from the static
 * inflate and bind methods, which load or attach this layout by id. The overloads without a
 * component forward DataBindingUtil's default component to their deprecated counterparts.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for sort_dialog_window: the sort sheet: header and a radio group.
 */
public abstract class SortDialogWindowBinding extends ViewDataBinding {
  /**
   * Binding of the included header layout as a whole, not a single view.
   */
  @NonNull
  public final BottomSheetHeaderViewBinding headerLayout;

  /**
   * A RadioGroup keeps at most one of its radio buttons checked at a time.
   */
  @NonNull
  public final RadioGroup sortTypeRadioGroup;

  protected SortDialogWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetHeaderViewBinding headerLayout, RadioGroup sortTypeRadioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.sortTypeRadioGroup = sortTypeRadioGroup;
  }

  @NonNull
  public static SortDialogWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortDialogWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the sheet's root is added to root at once, and otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<SortDialogWindowBinding>inflateInternal(inflater, R.layout.sort_dialog_window, root, attachToRoot, component);
  }

  @NonNull
  public static SortDialogWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortDialogWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SortDialogWindowBinding>inflateInternal(inflater, R.layout.sort_dialog_window, null, false, component);
  }

  @NonNull
  public static SortDialogWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SortDialogWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding for this layout id to this type.
    return (SortDialogWindowBinding)bind(component, view, R.layout.sort_dialog_window);
  }
}
