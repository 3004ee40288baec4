/*
 * Holds the abstract binding for fragment_loyalty_card, with final references to its views and to
 * the toolbar and progress includes. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_loyalty_card, and each bind overload wraps a root that is already inflated.
 * Both use the default component unless one is passed. A subclass fills the fields through the
 * protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for fragment_loyalty_card: customer name, phone, the card code image and the points.
 */
public abstract class FragmentLoyaltyCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * This is a binding for an included layout, not a view. Its own fields reach the toolbar's
   * contents.
   */
  @NonNull
  public final WhiteCustomToolbarBinding customToolbar;

  @NonNull
  public final AppCompatTextView customerNameTV;

  @NonNull
  public final AppCompatTextView phoneNumberTV;

  /**
   * Included progress layout, also a binding rather than a view.
   */
  @NonNull
  public final FullPageProgressLayoutBinding progressLayout;

  /**
   * Image view where the card code is shown.
   */
  @NonNull
  public final AppCompatImageView scanIV;

  @NonNull
  public final AppCompatTextView yourPointTV;

  /**
   * Parameters follow field-name order. customerNameTV and phoneNumberTV sit next to each other
   * with the same type, so a swap would compile silently.
   */
  protected FragmentLoyaltyCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, WhiteCustomToolbarBinding customToolbar,
      AppCompatTextView customerNameTV, AppCompatTextView phoneNumberTV,
      FullPageProgressLayoutBinding progressLayout, AppCompatImageView scanIV,
      AppCompatTextView yourPointTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.customToolbar = customToolbar;
    this.customerNameTV = customerNameTV;
    this.phoneNumberTV = phoneNumberTV;
    this.progressLayout = progressLayout;
    this.scanIV = scanIV;
    this.yourPointTV = yourPointTV;
  }

  @NonNull
  public static FragmentLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot decides whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the loyalty-card layout id fixed.
    return ViewDataBinding.<FragmentLoyaltyCardBinding>inflateInternal(inflater, R.layout.fragment_loyalty_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoyaltyCardBinding>inflateInternal(inflater, R.layout.fragment_loyalty_card, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_loyalty_card layout.
   */
  public static FragmentLoyaltyCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoyaltyCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoyaltyCardBinding)bind(component, view, R.layout.fragment_loyalty_card);
  }
}
