/*
 * Declares the typed fields of a layout with two text views and the static ways to create or
 * attach its binding. The overloads without a component pass DataBindingUtil's default component
 * on. The component-taking forms inflate R.layout.order_data_layout through inflateInternal, and
 * bind builds the binding for a view already inflated from that layout. The protected constructor
 * stores both text views once as final fields.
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
 * Binding for order_data_layout: a label above a value.
 */
public abstract class OrderDataLayoutBinding extends ViewDataBinding {
  /**
   * Text view found by its id; this binding never sets its text, so callers fill it.
   */
  @NonNull
  public final AppCompatTextView labelTV;

  /**
   * Second text view, also filled by callers rather than by this binding.
   */
  @NonNull
  public final AppCompatTextView valueTV;

  /**
   * Subclasses pass both views in this order; swapping the arguments would put each view in the
   * other's field.
   */
  protected OrderDataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView labelTV, AppCompatTextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTV = labelTV;
    this.valueTV = valueTV;
  }

  @NonNull
  public static OrderDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; the cast relies on the layout producing this
    // binding type.
    return ViewDataBinding.<OrderDataLayoutBinding>inflateInternal(inflater, R.layout.order_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root is not yet part of any view tree.
    return ViewDataBinding.<OrderDataLayoutBinding>inflateInternal(inflater, R.layout.order_data_layout, null, false, component);
  }

  @NonNull
  public static OrderDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDataLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build; a view from another layout does not yield this
    // type.
    return (OrderDataLayoutBinding)bind(component, view, R.layout.order_data_layout);
  }
}
