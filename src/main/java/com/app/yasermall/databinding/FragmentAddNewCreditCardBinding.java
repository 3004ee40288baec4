/*
 * Typed holder for the add-credit-card layout, exposing fifteen views as public final fields
 * assigned once in the constructor. Eight of them are bindings of included layouts rather than
 * plain views: a FragmentBillingAddressBinding, five fields of type CustomEditTextLayoutBinding,
 * an AddToCartButtonLayoutBinding and the toolbar. Their inner views and pending bindings are
 * reached through those objects. No @Bindable variable is declared here. The inflate overloads end
 * in inflateInternal with R.layout.fragment_add_new_credit_card, and the bind overloads look up
 * the binding of an existing view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;
import com.app.yasermall.utils.customviews.CustomTextView;

public abstract class FragmentAddNewCreditCardBinding extends ViewDataBinding {
  /**
   * This is the binding of a whole included form; the fields inside it are reached through this
   * object.
   */
  @NonNull
  public final FragmentBillingAddressBinding billingAddressLayout;

  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  /**
   * Shares the CustomEditTextLayoutBinding type with cardNumberLayout, enterCVVLayout and the two
   * expiry fields. Each is a separate instance, so each keeps its own views apart from the others.
   */
  @NonNull
  public final CustomEditTextLayoutBinding cardHolderLayout;

  @NonNull
  public final CustomEditTextLayoutBinding cardNumberLayout;

  @NonNull
  public final ConstraintLayout cardsLayout;

  @NonNull
  public final CustomTextView committedCardTV;

  @NonNull
  public final WhiteCustomToolbarBinding customToolbar;

  @NonNull
  public final CustomEditTextLayoutBinding enterCVVLayout;

  @NonNull
  public final LinearLayout expiryLayout;

  @NonNull
  public final CustomEditTextLayoutBinding expiryMonthLayout;

  @NonNull
  public final CustomEditTextLayoutBinding expiryYearLayout;

  /**
   * An included layout of type AddToCartButtonLayoutBinding; its views are reached through this
   * object.
   */
  @NonNull
  public final AddToCartButtonLayoutBinding payBtnLayout;

  @NonNull
  public final AppCompatCheckBox saveCardCB;

  @NonNull
  public final LinearLayout saveCardLayout;

  @NonNull
  public final ScrollView scrollLayout;

  /**
   * _localFieldCount is the count of observed objects, passed in by the subclass. Every other
   * argument is stored unchanged in the matching field.
   */
  protected FragmentAddNewCreditCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentBillingAddressBinding billingAddressLayout,
      ConstraintLayout bottomSheetContainer, CustomEditTextLayoutBinding cardHolderLayout,
      CustomEditTextLayoutBinding cardNumberLayout, ConstraintLayout cardsLayout,
      CustomTextView committedCardTV, WhiteCustomToolbarBinding customToolbar,
      CustomEditTextLayoutBinding enterCVVLayout, LinearLayout expiryLayout,
      CustomEditTextLayoutBinding expiryMonthLayout, CustomEditTextLayoutBinding expiryYearLayout,
      AddToCartButtonLayoutBinding payBtnLayout, AppCompatCheckBox saveCardCB,
      LinearLayout saveCardLayout, ScrollView scrollLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingAddressLayout = billingAddressLayout;
    this.bottomSheetContainer = bottomSheetContainer;
    this.cardHolderLayout = cardHolderLayout;
    this.cardNumberLayout = cardNumberLayout;
    this.cardsLayout = cardsLayout;
    this.committedCardTV = committedCardTV;
    this.customToolbar = customToolbar;
    this.enterCVVLayout = enterCVVLayout;
    this.expiryLayout = expiryLayout;
    this.expiryMonthLayout = expiryMonthLayout;
    this.expiryYearLayout = expiryYearLayout;
    this.payBtnLayout = payBtnLayout;
    this.saveCardCB = saveCardCB;
    this.saveCardLayout = saveCardLayout;
    this.scrollLayout = scrollLayout;
  }

  @NonNull
  public static FragmentAddNewCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the view is added to root or root just supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNewCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddNewCreditCardBinding>inflateInternal(inflater, R.layout.fragment_add_new_credit_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddNewCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNewCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached.
    return ViewDataBinding.<FragmentAddNewCreditCardBinding>inflateInternal(inflater, R.layout.fragment_add_new_credit_card, null, false, component);
  }

  public static FragmentAddNewCreditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddNewCreditCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view under this layout id and narrows it to this type.
    return (FragmentAddNewCreditCardBinding)bind(component, view, R.layout.fragment_add_new_credit_card);
  }
}
