/*
 * Holds the three text views of the product_data_row layout: a label, a current value and an older
 * value. It offers the usual ways to obtain them: inflate with or without a parent, or bind to a
 * view already inflated from product_data_row. Each static path passes R.layout.product_data_row
 * to ViewDataBinding, which builds the concrete binding and fills these fields through the
 * protected constructor.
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
 * Binding for product_data_row: a label, a value and an old value in a row.
 */
public abstract class ProductDataRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView labelTV;

  /**
   * No binding expression writes to any of these views; their text is set directly on the fields.
   */
  @NonNull
  public final AppCompatTextView oldValueTV;

  @NonNull
  public final AppCompatTextView valueTV;

  /**
   * Takes the views in alphabetical field order, which differs from the order of the views in the
   * layout.
   */
  protected ProductDataRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView labelTV, AppCompatTextView oldValueTV, AppCompatTextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTV = labelTV;
    this.oldValueTV = oldValueTV;
    this.valueTV = valueTV;
  }

  @NonNull
  public static ProductDataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A parent with attachToRoot false gives the row that parent's layout params without adding it
    // as a child.
    return ViewDataBinding.<ProductDataRowBinding>inflateInternal(inflater, R.layout.product_data_row, root, attachToRoot, component);
  }

  @NonNull
  public static ProductDataRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductDataRowBinding>inflateInternal(inflater, R.layout.product_data_row, null, false, component);
  }

  @NonNull
  public static ProductDataRowBinding bind(@NonNull View view) {
    // The view is expected to come from product_data_row, since the two-argument form casts to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDataRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductDataRowBinding)bind(component, view, R.layout.product_data_row);
  }
}
