/*
 * Typed access to the credit_card_layout layout's views: the radio button optionRB, the container
 * cardDataLayout with cardHolderTV, cardNumberTV and cardExpireTC, and the image views cardIV and
 * deleteIV. The static inflate overloads build the view tree from the layout resource, with or
 * without a parent, and bind wraps a view already inflated from it. Overloads without a component
 * argument pass the data binding default component to their deprecated counterparts. Every field
 * is final and marked non-null, set once by the protected constructor from views the subclass
 * locates.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class CreditCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardDataLayout;

  @NonNull
  public final AppCompatTextView cardExpireTC;

  @NonNull
  public final AppCompatTextView cardHolderTV;

  @NonNull
  public final AppCompatImageView cardIV;

  @NonNull
  public final AppCompatTextView cardNumberTV;

  @NonNull
  public final AppCompatImageView deleteIV;

  @NonNull
  public final AppCompatRadioButton optionRB;

  /**
   * Parameters are in alphabetical order of field name, not layout order, and the subclass passes
   * the views in that same order.
   */
  protected CreditCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardDataLayout, AppCompatTextView cardExpireTC, AppCompatTextView cardHolderTV,
      AppCompatImageView cardIV, AppCompatTextView cardNumberTV, AppCompatImageView deleteIV,
      AppCompatRadioButton optionRB) {
    // The subclass passes 0 for _localFieldCount, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDataLayout = cardDataLayout;
    this.cardExpireTC = cardExpireTC;
    this.cardHolderTV = cardHolderTV;
    this.cardIV = cardIV;
    this.cardNumberTV = cardNumberTV;
    this.deleteIV = deleteIV;
    this.optionRB = optionRB;
  }

  @NonNull
  public static CreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates credit_card_layout; with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<CreditCardLayoutBinding>inflateInternal(inflater, R.layout.credit_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached: the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<CreditCardLayoutBinding>inflateInternal(inflater, R.layout.credit_card_layout, null, false, component);
  }

  public static CreditCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast of the binding the base class associates with this view and layout id.
    return (CreditCardLayoutBinding)bind(component, view, R.layout.credit_card_layout);
  }
}
