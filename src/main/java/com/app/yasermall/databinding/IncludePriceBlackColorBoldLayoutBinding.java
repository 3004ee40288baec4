/*
 * Gives typed access to the two text views of include_price_black_color_bold_layout, a label and a
 * total price, with factories that inflate that layout or bind a view already built from it. Each
 * factory resolves to a ViewDataBinding call keyed by
 * R.layout.include_price_black_color_bold_layout. The overloads without a component use
 * DataBindingUtil's default component.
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
 * Binding for include_price_black_color_bold_layout: a bold label and price row.
 */
public abstract class IncludePriceBlackColorBoldLayoutBinding extends ViewDataBinding {
  /**
   * The label text view, found by R.id.priceLabel (slot 1 in the implementation).
   */
  @NonNull
  public final AppCompatTextView priceLabel;

  /**
   * The price text view, found by R.id.totalPriceTV (slot 2); the binding only holds it, and what
   * text it shows is set by callers.
   */
  @NonNull
  public final AppCompatTextView totalPriceTV;

  /**
   * Both views are final, so they stay fixed once the subclass has located them in the tree.
   */
  protected IncludePriceBlackColorBoldLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView priceLabel, AppCompatTextView totalPriceTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceLabel = priceLabel;
    this.totalPriceTV = totalPriceTV;
  }

  /**
   * Inflates under the given parent and attaches only when attachToRoot is true.
   */
  @NonNull
  public static IncludePriceBlackColorBoldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePriceBlackColorBoldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludePriceBlackColorBoldLayoutBinding>inflateInternal(inflater, R.layout.include_price_black_color_bold_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePriceBlackColorBoldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePriceBlackColorBoldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false: the price row is inflated without being attached to any container.
    return ViewDataBinding.<IncludePriceBlackColorBoldLayoutBinding>inflateInternal(inflater, R.layout.include_price_black_color_bold_layout, null, false, component);
  }

  /**
   * The view must have been inflated from include_price_black_color_bold_layout, since the lookup
   * uses that layout id.
   */
  @NonNull
  public static IncludePriceBlackColorBoldLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePriceBlackColorBoldLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludePriceBlackColorBoldLayoutBinding)bind(component, view, R.layout.include_price_black_color_bold_layout);
  }
}
