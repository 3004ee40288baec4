/*
 * Exposes the three text views of price_layout, for the price, the old price and a price label. It
 * offers static factories that inflate that layout or wrap a view already inflated from it.
 * Overloads without a component supply the default one, and each path ends in a ViewDataBinding
 * call with the price_layout id.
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
 * Binding for price_layout: price, old price and unit label.
 */
public abstract class PriceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView oldPriceTV;

  @NonNull
  public final AppCompatTextView priceLabelTV;

  @NonNull
  public final AppCompatTextView priceTV;

  protected PriceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView oldPriceTV, AppCompatTextView priceLabelTV, AppCompatTextView priceTV) {
    // The constructor takes the views in name order (oldPriceTV, priceLabelTV, priceTV), which
    // subclasses must match.
    super(_bindingComponent, _root, _localFieldCount);
    this.oldPriceTV = oldPriceTV;
    this.priceLabelTV = priceLabelTV;
    this.priceTV = priceTV;
  }

  @NonNull
  public static PriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; false only borrows root's layout parameters.
    return ViewDataBinding.<PriceLayoutBinding>inflateInternal(inflater, R.layout.price_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is returned detached.
    return ViewDataBinding.<PriceLayoutBinding>inflateInternal(inflater, R.layout.price_layout, null, false, component);
  }

  @NonNull
  public static PriceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a price_layout tree.
    return (PriceLayoutBinding)bind(component, view, R.layout.price_layout);
  }
}
