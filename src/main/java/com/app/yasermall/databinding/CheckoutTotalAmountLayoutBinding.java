/*
 * Typed access to the checkout_total_amount_layout layout: two text views for the total, the
 * add-to-cart button and the included secondary-colour line binding. Instances come from the
 * static inflate overloads, which inflate the layout resource, or from bind, which attaches to a
 * view already inflated from it. The overloads without a component argument supply the data
 * binding default component and forward to the deprecated versions. The protected constructor only
 * stores what the subclass found, so these fields stay fixed for the binding's life.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class CheckoutTotalAmountLayoutBinding extends ViewDataBinding {
  /**
   * Public fields are final and set once in the constructor; callers read them directly instead of
   * calling findViewById.
   */
  @NonNull
  public final AppCompatButton addToCartBtn;

  /**
   * A child binding, not a view: reach the line's views through its own fields.
   */
  @NonNull
  public final SecondaryColorLineViewBinding secLineView;

  @NonNull
  public final AppCompatTextView totalAmountLabel;

  @NonNull
  public final AppCompatTextView totalLabel;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 1, for secLineView
   * only.
   */
  protected CheckoutTotalAmountLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton addToCartBtn, SecondaryColorLineViewBinding secLineView,
      AppCompatTextView totalAmountLabel, AppCompatTextView totalLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartBtn = addToCartBtn;
    this.secLineView = secLineView;
    this.totalAmountLabel = totalAmountLabel;
    this.totalLabel = totalLabel;
  }

  @NonNull
  public static CheckoutTotalAmountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutTotalAmountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<CheckoutTotalAmountLayoutBinding>inflateInternal(inflater, R.layout.checkout_total_amount_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutTotalAmountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutTotalAmountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view comes back detached; the caller must add it to a
    // hierarchy itself.
    return ViewDataBinding.<CheckoutTotalAmountLayoutBinding>inflateInternal(inflater, R.layout.checkout_total_amount_layout, null, false, component);
  }

  public static CheckoutTotalAmountLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutTotalAmountLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding the base class associates with this view and layout id, cast to this
    // type.
    return (CheckoutTotalAmountLayoutBinding)bind(component, view, R.layout.checkout_total_amount_layout);
  }
}
