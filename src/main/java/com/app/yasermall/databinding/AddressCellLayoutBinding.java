/*
 * Exposes the views of address_cell_layout: three text views plus the binding of the included edit
 * and delete actions. The static methods either inflate that layout or bind a view already
 * inflated from it. The plain overloads add DataBindingUtil's default component and forward to the
 * deprecated ones, which call ViewDataBinding.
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
 * Binding for address_cell_layout: one saved address with its edit and delete actions.
 */
public abstract class AddressCellLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addressDetailsTV;

  @NonNull
  public final AppCompatTextView addressTV;

  /**
   * A binding of the included edit_delete_item_layout rather than a view; the action views are
   * reached through it.
   */
  @NonNull
  public final EditDeleteItemLayoutBinding cartActionLayout;

  @NonNull
  public final AppCompatTextView defaultAddressTV;

  /**
   * Parameters follow field-name order, so the subclass passes slots 4, 2, 1 and 3 to match.
   */
  protected AddressCellLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addressDetailsTV, AppCompatTextView addressTV,
      EditDeleteItemLayoutBinding cartActionLayout, AppCompatTextView defaultAddressTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetailsTV = addressDetailsTV;
    this.addressTV = addressTV;
    this.cartActionLayout = cartActionLayout;
    this.defaultAddressTV = defaultAddressTV;
  }

  @NonNull
  public static AddressCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated cell is added to root; when it is false, root
    // still supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressCellLayoutBinding>inflateInternal(inflater, R.layout.address_cell_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddressCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddressCellLayoutBinding>inflateInternal(inflater, R.layout.address_cell_layout, null, false, component);
  }

  public static AddressCellLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressCellLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of address_cell_layout; the layout id selects the binding class.
    return (AddressCellLayoutBinding)bind(component, view, R.layout.address_cell_layout);
  }
}
