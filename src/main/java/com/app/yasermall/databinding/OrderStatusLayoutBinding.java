/*
 * Gives typed access to R.layout.order_status_layout, which exposes one CustomTextView,
 * orderStatusTV. Each short inflate or bind overload adds DataBindingUtil.getDefaultComponent()
 * and hands off to a sibling, and that sibling calls ViewDataBinding with this layout's id.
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

public abstract class OrderStatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView orderStatusTV;

  /**
   * Stores the text view. The implementing class passes 0 as _localFieldCount.
   */
  protected OrderStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView orderStatusTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderStatusTV = orderStatusTV;
  }

  @NonNull
  public static OrderStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form only adds the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the view is left
    // unattached.
    return ViewDataBinding.<OrderStatusLayoutBinding>inflateInternal(inflater, R.layout.order_status_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the status view is inflated with no parent layout params.
    return ViewDataBinding.<OrderStatusLayoutBinding>inflateInternal(inflater, R.layout.order_status_layout, null, false, component);
  }

  @NonNull
  public static OrderStatusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderStatusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of order_status_layout.
    return (OrderStatusLayoutBinding)bind(component, view, R.layout.order_status_layout);
  }
}
