/*
 * Abstract binding for fragment_billing_address exposing its form: four text-input includes, a
 * payment note include, a pay-button include and two plain containers. Callers reach each input's
 * inner views through its binding object rather than by id lookups. The static inflate and bind
 * overloads resolve to the fragment_billing_address layout id, falling back to the default binding
 * component. A subclass passes the looked-up views and bindings to the constructor.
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
 * Binding for the billing-address form: a note, name and surname side by side, email, street
 * address and a pay button, all as included layouts.
 */
public abstract class FragmentBillingAddressBinding extends ViewDataBinding {
  /**
   * All four inputs share the CustomEditTextLayoutBinding type, so the field name alone tells them
   * apart.
   */
  @NonNull
  public final CustomEditTextLayoutBinding addressLayout;

  /**
   * A plain ConstraintLayout with no binding of its own.
   */
  @NonNull
  public final ConstraintLayout cardsLayout;

  @NonNull
  public final CustomEditTextLayoutBinding emailLayout;

  @NonNull
  public final CustomEditTextLayoutBinding nameLayout;

  @NonNull
  public final EPaymentNoteLayoutBinding noteLayout;

  /**
   * The pay button is an include of the AddToCartButtonLayoutBinding type, so its button view is
   * reached through that binding.
   */
  @NonNull
  public final AddToCartButtonLayoutBinding payBtnLayout;

  @NonNull
  public final CustomEditTextLayoutBinding surnameLayout;

  /**
   * A plain LinearLayout container, not an include.
   */
  @NonNull
  public final LinearLayout userNameLayout;

  /**
   * Parameters follow the alphabetical order of the field names, not their order on screen. A
   * subclass must supply them in this order, or, for example, name and surname would swap.
   */
  protected FragmentBillingAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomEditTextLayoutBinding addressLayout, ConstraintLayout cardsLayout,
      CustomEditTextLayoutBinding emailLayout, CustomEditTextLayoutBinding nameLayout,
      EPaymentNoteLayoutBinding noteLayout, AddToCartButtonLayoutBinding payBtnLayout,
      CustomEditTextLayoutBinding surnameLayout, LinearLayout userNameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.cardsLayout = cardsLayout;
    this.emailLayout = emailLayout;
    this.nameLayout = nameLayout;
    this.noteLayout = noteLayout;
    this.payBtnLayout = payBtnLayout;
    this.surnameLayout = surnameLayout;
    this.userNameLayout = userNameLayout;
  }

  @NonNull
  public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_billing_address under the given component, honoring the caller's parent
    // and attach choice.
    return ViewDataBinding.<FragmentBillingAddressBinding>inflateInternal(inflater, R.layout.fragment_billing_address, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and must be added
    // by the caller.
    return ViewDataBinding.<FragmentBillingAddressBinding>inflateInternal(inflater, R.layout.fragment_billing_address, null, false, component);
  }

  public static FragmentBillingAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBillingAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout, with the layout id checked by the base class
    // before the cast.
    return (FragmentBillingAddressBinding)bind(component, view, R.layout.fragment_billing_address);
  }
}
