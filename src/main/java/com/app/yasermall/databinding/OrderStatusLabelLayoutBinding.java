/*
 * Gives typed access to R.layout.order_status_label_layout, whose only exposed view is the
 * AppCompatTextView orderStatusTV. The short inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to siblings that take a component, and those siblings call
 * ViewDataBinding with this layout's id.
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

public abstract class OrderStatusLabelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView orderStatusTV;

  /**
   * Stores the text view. _localFieldCount goes to ViewDataBinding, and the implementing class
   * passes 0.
   */
  protected OrderStatusLabelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView orderStatusTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderStatusTV = orderStatusTV;
  }

  @NonNull
  public static OrderStatusLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form only adds the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the label is left
    // unattached.
    return ViewDataBinding.<OrderStatusLabelLayoutBinding>inflateInternal(inflater, R.layout.order_status_label_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderStatusLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the label is inflated with no parent layout params.
    return ViewDataBinding.<OrderStatusLabelLayoutBinding>inflateInternal(inflater, R.layout.order_status_label_layout, null, false, component);
  }

  @NonNull
  public static OrderStatusLabelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderStatusLabelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of order_status_label_layout.
    return (OrderStatusLabelLayoutBinding)bind(component, view, R.layout.order_status_label_layout);
  }
}
