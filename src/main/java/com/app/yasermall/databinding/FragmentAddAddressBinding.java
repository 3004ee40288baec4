/*
 * Declares the typed view holder for the add-address screen. Each public final field is one view
 * from fragment_add_address and is set once by the subclass constructor. The screen holds one
 * AddressResponse variable, and its setter is left to the subclass. Every static inflate overload
 * ends in inflateInternal with that layout id, and the bind overloads look up the binding for an
 * existing view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Callers read views through the fields and push data
 * through setAddressResponse, after which the subclass refreshes the text fields on its next
 * binding pass.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;
import com.app.yasermall.ui.screens.address.data.model.AddressResponse;

public abstract class FragmentAddAddressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addAddressBtn;

  @NonNull
  public final LinearLayout addressTypeLayout;

  @NonNull
  public final AppCompatTextView addressTypeTV;

  @NonNull
  public final AppCompatTextView areaET;

  @NonNull
  public final AppCompatEditText buildingNumberET;

  @NonNull
  public final AppCompatTextView cityET;

  @NonNull
  public final LinearLayout container;

  /**
   * This is the binding of the included toolbar layout, not a plain view, so the toolbar's own
   * views and pending bindings are reached through this object.
   */
  @NonNull
  public final WhiteCustomToolbarBinding customToolbar;

  @NonNull
  public final AppCompatCheckBox defualtAddressCB;

  @NonNull
  public final AppCompatEditText floorNumberET;

  @NonNull
  public final AppCompatTextView homeTV;

  @NonNull
  public final AppCompatImageView imgLocationPinUp;

  @NonNull
  public final View mapClickableLayout;

  @NonNull
  public final ConstraintLayout mapLayout;

  @NonNull
  public final AppCompatEditText mobileNumberET;

  @NonNull
  public final AppCompatEditText nameET;

  @NonNull
  public final AppCompatTextView otherTV;

  @NonNull
  public final AppCompatEditText streetET;

  @NonNull
  public final AppCompatTextView workTV;

  /**
   * Holds the current value of the addressResponse variable. Only the subclass setter writes it;
   * getAddressResponse and the binding pass read it. It may be null until a caller sets it.
   */
  @Bindable
  protected AddressResponse mAddressResponse;

  /**
   * _localFieldCount is the number of observed objects the base class tracks; the subclass passes
   * 1, for the included toolbar. Each view argument is stored unchanged, so the parameter order
   * must match the order in which the subclass passes them.
   */
  protected FragmentAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addAddressBtn, LinearLayout addressTypeLayout,
      AppCompatTextView addressTypeTV, AppCompatTextView areaET,
      AppCompatEditText buildingNumberET, AppCompatTextView cityET, LinearLayout container,
      WhiteCustomToolbarBinding customToolbar, AppCompatCheckBox defualtAddressCB,
      AppCompatEditText floorNumberET, AppCompatTextView homeTV,
      AppCompatImageView imgLocationPinUp, View mapClickableLayout,
      ConstraintLayout mapLayout, AppCompatEditText mobileNumberET,
      AppCompatEditText nameET, AppCompatTextView otherTV, AppCompatEditText streetET,
      AppCompatTextView workTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAddressBtn = addAddressBtn;
    this.addressTypeLayout = addressTypeLayout;
    this.addressTypeTV = addressTypeTV;
    this.areaET = areaET;
    this.buildingNumberET = buildingNumberET;
    this.cityET = cityET;
    this.container = container;
    this.customToolbar = customToolbar;
    this.defualtAddressCB = defualtAddressCB;
    this.floorNumberET = floorNumberET;
    this.homeTV = homeTV;
    this.imgLocationPinUp = imgLocationPinUp;
    this.mapClickableLayout = mapClickableLayout;
    this.mapLayout = mapLayout;
    this.mobileNumberET = mobileNumberET;
    this.nameET = nameET;
    this.otherTV = otherTV;
    this.streetET = streetET;
    this.workTV = workTV;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind. Null is accepted and
   * leads to null text being passed to the bound fields.
   */
  public abstract void setAddressResponse(@Nullable AddressResponse addressResponse);

  @Nullable
  public AddressResponse getAddressResponse() {
    return mAddressResponse;
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view itself; with true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddAddressBinding>inflateInternal(inflater, R.layout.fragment_add_address, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a parent and is not
    // attached.
    return ViewDataBinding.<FragmentAddAddressBinding>inflateInternal(inflater, R.layout.fragment_add_address, null, false, component);
  }

  public static FragmentAddAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under this layout id and narrows it to this type.
    return (FragmentAddAddressBinding)bind(component, view, R.layout.fragment_add_address);
  }
}
