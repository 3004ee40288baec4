/*
 * Declares the binding for one checkout bottom-sheet row, made of iconIV, labelTV and selectedIV,
 * which the constructor sets once as final fields. The implementation fills them from slots 1 to 3
 * and keeps the root LinearLayout privately. Static inflate overloads create the row from
 * checkout_bottom_sheet_row, and bind wraps an existing one. The overloads that take no component
 * use the default from DataBindingUtil.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for checkout_bottom_sheet_row: one choice in a checkout bottom sheet.
 */
public abstract class CheckoutBottomSheetRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconIV;

  @NonNull
  public final AppCompatTextView labelTV;

  @NonNull
  public final AppCompatImageView selectedIV;

  /**
   * Stores each view exactly as passed; the implementation casts slots 1, 2 and 3 to these types
   * before calling.
   */
  protected CheckoutBottomSheetRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconIV, AppCompatTextView labelTV, AppCompatImageView selectedIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIV = iconIV;
    this.labelTV = labelTV;
    this.selectedIV = selectedIV;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters; with true, the row
   * is also added to root.
   */
  @NonNull
  public static CheckoutBottomSheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutBottomSheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutBottomSheetRowBinding>inflateInternal(inflater, R.layout.checkout_bottom_sheet_row, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutBottomSheetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, using the given component.
   */
  @NonNull
  @Deprecated
  public static CheckoutBottomSheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckoutBottomSheetRowBinding>inflateInternal(inflater, R.layout.checkout_bottom_sheet_row, null, false, component);
  }

  public static CheckoutBottomSheetRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be a root inflated from checkout_bottom_sheet_row; the result is cast to this
   * type.
   */
  @Deprecated
  public static CheckoutBottomSheetRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckoutBottomSheetRowBinding)bind(component, view, R.layout.checkout_bottom_sheet_row);
  }
}
