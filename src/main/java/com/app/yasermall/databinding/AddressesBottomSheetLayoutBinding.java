/*
 * Exposes the saved-addresses sheet's title text view and the bindings of its included header-line
 * and list layouts. The static methods inflate addresses_bottom_sheet_layout or bind a view
 * already inflated from it. The plain overloads add DataBindingUtil's default component and
 * forward to the deprecated ones, which call ViewDataBinding.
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
import com.app.yasermall.utils.customviews.CustomTextView;

/**
 * Binding for addresses_bottom_sheet_layout: the saved-addresses sheet.
 */
public abstract class AddressesBottomSheetLayoutBinding extends ViewDataBinding {
  /**
   * Binding of the included list layout; the list's own views are reached through it.
   */
  @NonNull
  public final FragmentBaseRecyclerviewBinding baseRecyclerView;

  /**
   * Filled from mapped slot 3; no binding step writes its text.
   */
  @NonNull
  public final CustomTextView bottomSheetTitleTV;

  /**
   * Binding of the included header-line layout, which the subclass links into this binding's
   * rebind cycle.
   */
  @NonNull
  public final BottomSheetHeaderLineViewBinding headerLayout;

  /**
   * Parameters come in field-name order, so the subclass passes slots 2, 3 and 1 to match.
   */
  protected AddressesBottomSheetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentBaseRecyclerviewBinding baseRecyclerView,
      CustomTextView bottomSheetTitleTV, BottomSheetHeaderLineViewBinding headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.bottomSheetTitleTV = bottomSheetTitleTV;
    this.headerLayout = headerLayout;
  }

  @NonNull
  public static AddressesBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressesBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressesBottomSheetLayoutBinding>inflateInternal(inflater, R.layout.addresses_bottom_sheet_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddressesBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressesBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the sheet comes back detached and without parent
    // layout params.
    return ViewDataBinding.<AddressesBottomSheetLayoutBinding>inflateInternal(inflater, R.layout.addresses_bottom_sheet_layout, null, false, component);
  }

  public static AddressesBottomSheetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressesBottomSheetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddressesBottomSheetLayoutBinding)bind(component, view, R.layout.addresses_bottom_sheet_layout);
  }
}
