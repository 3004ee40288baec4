/*
 * Declares the view and child-binding references for the cart screen, plus static factories that
 * either inflate that layout or bind a view that is already inflated. Every inflate overload ends
 * in inflateInternal with R.layout.fragment_carts, and both bind overloads go through the base
 * bind with the same layout id. A concrete subclass fills the fields through the protected
 * constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class FragmentCartsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addToCartBtn;

  /**
   * This field holds the binding of an included layout, not a view; that layout's own views are
   * reached through it.
   */
  @NonNull
  public final FragmentBaseRecyclerviewBinding baseRecyclerView;

  @NonNull
  public final RelativeLayout cartLayout;

  @NonNull
  public final ConstraintLayout checkoutLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EmptyScreenLayoutBinding emptyLayout;

  @NonNull
  public final FullPageProgressLayoutBinding progressLayout;

  @NonNull
  public final ResultLayoutBinding resultLayout;

  @NonNull
  public final AppCompatTextView totalPriceLabelTB;

  @NonNull
  public final IncludePriceLayoutBinding totalPriceLayout;

  @NonNull
  public final AppCompatTextView totalPriceTV;

  /**
   * _localFieldCount sizes the base class's table of observed local fields; the other arguments
   * are stored unchanged in the matching final fields.
   */
  protected FragmentCartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addToCartBtn, FragmentBaseRecyclerviewBinding baseRecyclerView,
      RelativeLayout cartLayout, ConstraintLayout checkoutLayout, LinearLayout container,
      EmptyScreenLayoutBinding emptyLayout, FullPageProgressLayoutBinding progressLayout,
      ResultLayoutBinding resultLayout, AppCompatTextView totalPriceLabelTB,
      IncludePriceLayoutBinding totalPriceLayout, AppCompatTextView totalPriceTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartBtn = addToCartBtn;
    this.baseRecyclerView = baseRecyclerView;
    this.cartLayout = cartLayout;
    this.checkoutLayout = checkoutLayout;
    this.container = container;
    this.emptyLayout = emptyLayout;
    this.progressLayout = progressLayout;
    this.resultLayout = resultLayout;
    this.totalPriceLabelTB = totalPriceLabelTB;
    this.totalPriceLayout = totalPriceLayout;
    this.totalPriceTV = totalPriceTV;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, a non-null root only supplies
   * layout parameters to the inflated view.
   */
  @NonNull
  public static FragmentCartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the result type; component may be null and is passed through as
    // given.
    return ViewDataBinding.<FragmentCartsBinding>inflateInternal(inflater, R.layout.fragment_carts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload, so the result is inflated without a parent and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container.
    return ViewDataBinding.<FragmentCartsBinding>inflateInternal(inflater, R.layout.fragment_carts, null, false, component);
  }

  /**
   * Wraps an existing view of the cart layout, using the default component.
   */
  public static FragmentCartsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCartsBinding)bind(component, view, R.layout.fragment_carts);
  }
}
