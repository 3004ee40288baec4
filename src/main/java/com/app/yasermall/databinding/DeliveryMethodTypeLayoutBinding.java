/*
 * Gives typed access to the two views of delivery_method_type_layout, a recycler view and the
 * binding of an included title, and creates the binding either by inflating that layout or by
 * attaching to a view already inflated from it. Each factory without a component argument adds
 * DataBindingUtil.getDefaultComponent() and calls its component overload. That overload hands
 * R.layout.delivery_method_type_layout to ViewDataBinding, which builds the concrete binding for
 * that layout.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yasermall.R;

/**
 * Binding for delivery_method_type_layout: a titled list of delivery or payment methods.
 */
public abstract class DeliveryMethodTypeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deliveryMethodsRV;

  @NonNull
  public final IncludeCheckoutTitleBinding titleTypeTV;

  /**
   * The subclass finds the views and passes them in; _localFieldCount tells the base class how
   * many observable slots to track for change callbacks.
   */
  protected DeliveryMethodTypeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView deliveryMethodsRV,
      IncludeCheckoutTitleBinding titleTypeTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryMethodsRV = deliveryMethodsRV;
    this.titleTypeTV = titleTypeTV;
  }

  @NonNull
  public static DeliveryMethodTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryMethodTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters and the returned view has no parent.
    return ViewDataBinding.<DeliveryMethodTypeLayoutBinding>inflateInternal(inflater, R.layout.delivery_method_type_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DeliveryMethodTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryMethodTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root view's layout_ attributes have nothing to resolve against, so
    // callers that need them should use the overload taking a ViewGroup.
    return ViewDataBinding.<DeliveryMethodTypeLayoutBinding>inflateInternal(inflater, R.layout.delivery_method_type_layout, null, false, component);
  }

  public static DeliveryMethodTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeliveryMethodTypeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of delivery_method_type_layout; the cast relies on the
    // base bind building the binding for that layout id.
    return (DeliveryMethodTypeLayoutBinding)bind(component, view, R.layout.delivery_method_type_layout);
  }
}
