/*
 * Declares the typed fields of the empty cards layout, an included button binding and an animation
 * view, along with the static ways to create or attach its binding. The overloads without a
 * component use DataBindingUtil's default component. The component-taking forms inflate
 * R.layout.no_credit_cards_layout through inflateInternal, and bind builds the binding for an
 * already inflated view. Subclasses supply both views through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.yasermall.R;

/**
 * Binding for no_credit_cards_layout: the empty cards state with an add-card button.
 */
public abstract class NoCreditCardsLayoutBinding extends ViewDataBinding {
  /**
   * Binding of an included add_to_cart_button_layout, not a view; its root and inner views are
   * reached through it.
   */
  @NonNull
  public final AddToCartButtonLayoutBinding addNewCardBtn;

  /**
   * Animation view mapped by id; this binding sets nothing on it.
   */
  @NonNull
  public final LottieAnimationView emptyIV;

  /**
   * The implementation passes a local field count of 1, for the included button.
   */
  protected NoCreditCardsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddToCartButtonLayoutBinding addNewCardBtn, LottieAnimationView emptyIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewCardBtn = addNewCardBtn;
    this.emptyIV = emptyIV;
  }

  @NonNull
  public static NoCreditCardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoCreditCardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and returns its binding; the cast relies on the layout producing this
    // binding type.
    return ViewDataBinding.<NoCreditCardsLayoutBinding>inflateInternal(inflater, R.layout.no_credit_cards_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NoCreditCardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoCreditCardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root is not yet in any view tree.
    return ViewDataBinding.<NoCreditCardsLayoutBinding>inflateInternal(inflater, R.layout.no_credit_cards_layout, null, false, component);
  }

  @NonNull
  public static NoCreditCardsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoCreditCardsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build; a view from another layout does not yield this
    // type.
    return (NoCreditCardsLayoutBinding)bind(component, view, R.layout.no_credit_cards_layout);
  }
}
