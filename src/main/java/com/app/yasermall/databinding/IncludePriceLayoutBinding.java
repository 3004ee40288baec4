/*
 * Exposes the label and total price text views of include_price_layout and offers the ways to
 * obtain a binding for it. Each inflate overload reaches ViewDataBinding.inflateInternal and each
 * bind overload reaches ViewDataBinding.bind, both keyed by R.layout.include_price_layout.
 * Overloads without a component argument take DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overload that accepts one.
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
 * Binding for include_price_layout: a label and price row.
 */
public abstract class IncludePriceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView priceLabel;

  @NonNull
  public final AppCompatTextView totalPriceTV;

  /**
   * Called by the subclass with the views it mapped. The base constructor runs first, and then the
   * two final fields are set exactly once.
   */
  protected IncludePriceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView priceLabel, AppCompatTextView totalPriceTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceLabel = priceLabel;
    this.totalPriceTV = totalPriceTV;
  }

  /**
   * attachToRoot true adds the inflated view to root. When it is false, root is still used to
   * build the layout parameters of the root element.
   */
  @NonNull
  public static IncludePriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludePriceLayoutBinding>inflateInternal(inflater, R.layout.include_price_layout, root, attachToRoot, component);
  }

  /**
   * Because the parent is null, the layout_ attributes on the root element are ignored, and
   * whoever adds this view must give it layout parameters.
   */
  @NonNull
  public static IncludePriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludePriceLayoutBinding>inflateInternal(inflater, R.layout.include_price_layout, null, false, component);
  }

  /**
   * Use this for a view that already exists from this layout; nothing is inflated.
   */
  @NonNull
  public static IncludePriceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePriceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludePriceLayoutBinding)bind(component, view, R.layout.include_price_layout);
  }
}
