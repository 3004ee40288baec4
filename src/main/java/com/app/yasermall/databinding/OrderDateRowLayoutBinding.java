/*
 * Exposes the orderDateTV text view of order_date_row_layout and provides static ways to get a
 * binding: inflate a new row, with or without a parent, or wrap a view already inflated from that
 * layout. The overloads without a component pass the default one, so every path reaches
 * ViewDataBinding with this layout id.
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
 * Binding for order_date_row_layout: the order date row.
 */
public abstract class OrderDateRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView orderDateTV;

  protected OrderDateRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView orderDateTV) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final, so the field keeps pointing at the view found at construction.
    this.orderDateTV = orderDateTV;
  }

  @NonNull
  public static OrderDateRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDateRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<OrderDateRowLayoutBinding>inflateInternal(inflater, R.layout.order_date_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderDateRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDateRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the row is returned detached and without parent layout parameters.
    return ViewDataBinding.<OrderDateRowLayoutBinding>inflateInternal(inflater, R.layout.order_date_row_layout, null, false, component);
  }

  @NonNull
  public static OrderDateRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDateRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to have been inflated from order_date_row_layout.
    return (OrderDateRowLayoutBinding)bind(component, view, R.layout.order_date_row_layout);
  }
}
