/*
 * Exposes the results count text view of result_layout as a final field, and provides static
 * factories to get a binding for that layout. Each inflate overload reaches inflateInternal with
 * R.layout.result_layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The bind overloads wrap an existing view inflated from
 * result_layout. A concrete subclass supplies resultTV through the protected constructor once the
 * tree has been mapped.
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
 * Binding for result_layout: a single results count text.
 */
public abstract class ResultLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView resultTV;

  /**
   * The subclass passes 0 for _localFieldCount because it observes nothing.
   */
  protected ResultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView resultTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultTV = resultTV;
  }

  @NonNull
  public static ResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: root gives layout parameters, and
    // attachToRoot adds the tree to it.
    return ViewDataBinding.<ResultLayoutBinding>inflateInternal(inflater, R.layout.result_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and does not attach.
    return ViewDataBinding.<ResultLayoutBinding>inflateInternal(inflater, R.layout.result_layout, null, false, component);
  }

  @NonNull
  public static ResultLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for R.layout.result_layout to this type.
    return (ResultLayoutBinding)bind(component, view, R.layout.result_layout);
  }
}
