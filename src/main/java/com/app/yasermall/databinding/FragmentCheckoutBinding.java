/*
 * Holds the abstract binding for the fragment_checkout layout: one final reference for each view
 * or included binding on the checkout screen. It also provides static factories that create the
 * binding. Each inflate overload ends in inflateInternal with R.layout.fragment_checkout. Each
 * bind overload wraps a view that is already inflated. Both use DataBindingUtil's default
 * component unless a component is passed. A concrete subclass fills every field through the
 * protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for the checkout screen: address, delivery method, date and time, payment method,
 * card-on-delivery type, coupon, note, the payment summary and the total with its button.
 */
public abstract class FragmentCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckoutSelectAddressLayoutBinding addressLayout;

  /**
   * Shares its type with choosePaymentMethodLayout. Code that configures one must use the right
   * field, because the compiler cannot tell them apart.
   */
  @NonNull
  public final DeliveryMethodTypeLayoutBinding chooseDeliveryMethodLayout;

  @NonNull
  public final DeliveryMethodTypeLayoutBinding choosePaymentMethodLayout;

  @NonNull
  public final ApplyCouponLayoutBinding codeLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomToolbarBinding customToolbar;

  @NonNull
  public final IncludeDateTimeLayoutBinding dateTimeLayout;

  /**
   * Four fields share this plain price-row type: delivery, discount, service fees and subtotal.
   * Only totalPriceLayout uses the bold variant.
   */
  @NonNull
  public final IncludePriceBlackColorLayoutBinding deliveryLayout;

  @NonNull
  public final IncludePriceBlackColorLayoutBinding discountPriceLayout;

  @NonNull
  public final TextareaOptionLayoutBinding noteLayout;

  @NonNull
  public final IncludeCheckoutTitleBinding paymentSummaryLabel;

  @NonNull
  public final ConstraintLayout paymentSummaryLayout;

  @NonNull
  public final SelectOnCardDeliveryTypeLayoutBinding selectCardOnDeliveryTypeLayout;

  @NonNull
  public final IncludePriceBlackColorLayoutBinding serviceFeesLayout;

  @NonNull
  public final IncludePriceBlackColorLayoutBinding subTotalPriceLayout;

  /**
   * totalLayout is a CheckoutTotalAmountLayoutBinding, which is a different type from the
   * totalPriceLayout row inside the summary.
   */
  @NonNull
  public final CheckoutTotalAmountLayoutBinding totalLayout;

  @NonNull
  public final IncludePriceBlackColorBoldLayoutBinding totalPriceLayout;

  /**
   * Parameters come in field-name order. Neighbours of the same type (the two method layouts,
   * delivery with discount, service fees with subtotal) would compile if swapped but bind the
   * wrong rows, so callers must keep the order exactly.
   */
  protected FragmentCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckoutSelectAddressLayoutBinding addressLayout,
      DeliveryMethodTypeLayoutBinding chooseDeliveryMethodLayout,
      DeliveryMethodTypeLayoutBinding choosePaymentMethodLayout,
      ApplyCouponLayoutBinding codeLayout, LinearLayout container,
      CustomToolbarBinding customToolbar, IncludeDateTimeLayoutBinding dateTimeLayout,
      IncludePriceBlackColorLayoutBinding deliveryLayout,
      IncludePriceBlackColorLayoutBinding discountPriceLayout,
      TextareaOptionLayoutBinding noteLayout, IncludeCheckoutTitleBinding paymentSummaryLabel,
      ConstraintLayout paymentSummaryLayout,
      SelectOnCardDeliveryTypeLayoutBinding selectCardOnDeliveryTypeLayout,
      IncludePriceBlackColorLayoutBinding serviceFeesLayout,
      IncludePriceBlackColorLayoutBinding subTotalPriceLayout,
      CheckoutTotalAmountLayoutBinding totalLayout,
      IncludePriceBlackColorBoldLayoutBinding totalPriceLayout) {
    // _localFieldCount tells the base class how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.chooseDeliveryMethodLayout = chooseDeliveryMethodLayout;
    this.choosePaymentMethodLayout = choosePaymentMethodLayout;
    this.codeLayout = codeLayout;
    this.container = container;
    this.customToolbar = customToolbar;
    this.dateTimeLayout = dateTimeLayout;
    this.deliveryLayout = deliveryLayout;
    this.discountPriceLayout = discountPriceLayout;
    this.noteLayout = noteLayout;
    this.paymentSummaryLabel = paymentSummaryLabel;
    this.paymentSummaryLayout = paymentSummaryLayout;
    this.selectCardOnDeliveryTypeLayout = selectCardOnDeliveryTypeLayout;
    this.serviceFeesLayout = serviceFeesLayout;
    this.subTotalPriceLayout = subTotalPriceLayout;
    this.totalLayout = totalLayout;
    this.totalPriceLayout = totalPriceLayout;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All public inflate paths end here, with the checkout layout id fixed.
    return ViewDataBinding.<FragmentCheckoutBinding>inflateInternal(inflater, R.layout.fragment_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckoutBinding>inflateInternal(inflater, R.layout.fragment_checkout, null, false, component);
  }

  /**
   * The view must be the root of a fragment_checkout layout that is already inflated.
   */
  public static FragmentCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this type, using the same fixed layout id as inflate.
    return (FragmentCheckoutBinding)bind(component, view, R.layout.fragment_checkout);
  }
}
