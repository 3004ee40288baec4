/*
 * Describes a layout made of two included layouts, a checkout title and a picker. Their bindings
 * are exposed as fields, so callers reach the inner views through them, for example
 * selectItemLayout.selectTV. The static inflate and bind methods create or attach the binding by
 * this layout's id. The variants without a component argument supply DataBindingUtil's default
 * component and forward to the deprecated ones.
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
 * Binding for select_on_card_delivery_type_layout: the card-on-delivery type picker under a title.
 */
public abstract class SelectOnCardDeliveryTypeLayoutBinding extends ViewDataBinding {
  /**
   * Binding of the included picker layout, which carries its iconIV and selectTV views.
   */
  @NonNull
  public final SelectItemLayoutBinding selectItemLayout;

  /**
   * Binding of the included checkout title layout as a whole, not a single view.
   */
  @NonNull
  public final IncludeCheckoutTitleBinding titleTypeTV;

  /**
   * _localFieldCount counts observed fields, and the implementation passes 2, one for each
   * included binding.
   */
  protected SelectOnCardDeliveryTypeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SelectItemLayoutBinding selectItemLayout,
      IncludeCheckoutTitleBinding titleTypeTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectItemLayout = selectItemLayout;
    this.titleTypeTV = titleTypeTV;
  }

  @NonNull
  public static SelectOnCardDeliveryTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectOnCardDeliveryTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<SelectOnCardDeliveryTypeLayoutBinding>inflateInternal(inflater, R.layout.select_on_card_delivery_type_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectOnCardDeliveryTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectOnCardDeliveryTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectOnCardDeliveryTypeLayoutBinding>inflateInternal(inflater, R.layout.select_on_card_delivery_type_layout, null, false, component);
  }

  @NonNull
  public static SelectOnCardDeliveryTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectOnCardDeliveryTypeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding for this layout id to this type.
    return (SelectOnCardDeliveryTypeLayoutBinding)bind(component, view, R.layout.select_on_card_delivery_type_layout);
  }
}
