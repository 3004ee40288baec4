/*
 * Declares the public view-holder for the e-payment layout. It exposes the layout's plain
 * containers and the bindings of its included layouts as final fields, set once in the
 * constructor. The static inflate and bind factories resolve R.layout.fragment_e_payment through
 * ViewDataBinding and cast the result to this type, so callers get the concrete binding without
 * naming it. The overloads without a component argument use DataBindingUtil's default component.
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

public abstract class FragmentEPaymentBinding extends ViewDataBinding {
  /**
   * The ConstraintLayout and LinearLayout fields are plain views of this layout; every other field
   * is the binding of an included layout.
   */
  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * This is an included layout's binding, not a RecyclerView itself; the list view sits inside
   * that binding.
   */
  @NonNull
  public final FragmentBaseRecyclerviewBinding cardsRV;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WhiteCustomToolbarBinding customToolbar;

  @NonNull
  public final FullPageProgressLayoutBinding loadingLayout;

  @NonNull
  public final NoCreditCardsLayoutBinding noCreditCardsLayout;

  @NonNull
  public final EPaymentNoteLayoutBinding noteLayout;

  /**
   * The pay button reuses the binding type of the add-to-cart button layout.
   */
  @NonNull
  public final AddToCartButtonLayoutBinding payBtnLayout;

  @NonNull
  public final LinearLayout savedCardLayout;

  @NonNull
  public final CheckoutTitleAddItemLayoutBinding savedCardTextLayout;

  /**
   * Parameters arrive in alphabetical field order and are only stored. A subclass supplies the
   * views from its mapped array together with the count of local fields it watches.
   */
  protected FragmentEPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetContainer, ConstraintLayout cardLayout,
      FragmentBaseRecyclerviewBinding cardsRV, LinearLayout container,
      WhiteCustomToolbarBinding customToolbar, FullPageProgressLayoutBinding loadingLayout,
      NoCreditCardsLayoutBinding noCreditCardsLayout, EPaymentNoteLayoutBinding noteLayout,
      AddToCartButtonLayoutBinding payBtnLayout, LinearLayout savedCardLayout,
      CheckoutTitleAddItemLayoutBinding savedCardTextLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.cardLayout = cardLayout;
    this.cardsRV = cardsRV;
    this.container = container;
    this.customToolbar = customToolbar;
    this.loadingLayout = loadingLayout;
    this.noCreditCardsLayout = noCreditCardsLayout;
    this.noteLayout = noteLayout;
    this.payBtnLayout = payBtnLayout;
    this.savedCardLayout = savedCardLayout;
    this.savedCardTextLayout = savedCardTextLayout;
  }

  @NonNull
  public static FragmentEPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentEPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentEPaymentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_e_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentEPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the view to a hierarchy.
    return (FragmentEPaymentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_e_payment, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_e_payment instead of inflating a new one.
   */
  public static FragmentEPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentEPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the fragment_e_payment layout.
    return (FragmentEPaymentBinding)bind(component, view, R.layout.fragment_e_payment);
  }
}
