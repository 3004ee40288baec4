/*
 * Gives typed access to the views of R.layout.order_row_layout: the plain views and the bindings
 * of the layouts it includes are held as public final fields, and a subclass supplies them through
 * the protected constructor. Each static inflate or bind overload either hands off to a sibling
 * with DataBindingUtil.getDefaultComponent() or calls ViewDataBinding with this layout's id. The
 * two-argument inflate overloads sit between a caller and inflateInternal, so every inflation path
 * ends with the same layout id.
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

public abstract class OrderRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LineViewBinding lineLayout;

  @NonNull
  public final ConstraintLayout orderDataLayout;

  @NonNull
  public final OrderDateRowLayoutBinding orderDateLayout;

  @NonNull
  public final OrderDetailsActionLayoutBinding orderDetailsLayout;

  @NonNull
  public final OrderNumberLayoutBinding orderNoLayout;

  /**
   * orderPaymentStatusLayout and orderTotalAmountLayout share the OrderDataRowLayoutBinding type,
   * so only the field tells the payment row from the total row.
   */
  @NonNull
  public final OrderDataRowLayoutBinding orderPaymentStatusLayout;

  @NonNull
  public final OrderStatusLayoutBinding orderStatusLayout;

  @NonNull
  public final View orderStatusLine;

  @NonNull
  public final ConstraintLayout orderStatusLinearLayout;

  @NonNull
  public final OrderDataRowLayoutBinding orderTotalAmountLayout;

  @NonNull
  public final View paymentLine;

  @NonNull
  public final ConstraintLayout paymentStatusLayout;

  /**
   * The constructor only stores references. _localFieldCount goes to ViewDataBinding, which uses
   * it to set how many observed slots the binding keeps.
   */
  protected OrderRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dataLayout, LineViewBinding lineLayout, ConstraintLayout orderDataLayout,
      OrderDateRowLayoutBinding orderDateLayout,
      OrderDetailsActionLayoutBinding orderDetailsLayout, OrderNumberLayoutBinding orderNoLayout,
      OrderDataRowLayoutBinding orderPaymentStatusLayout, OrderStatusLayoutBinding orderStatusLayout,
      View orderStatusLine, ConstraintLayout orderStatusLinearLayout,
      OrderDataRowLayoutBinding orderTotalAmountLayout, View paymentLine,
      ConstraintLayout paymentStatusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataLayout = dataLayout;
    this.lineLayout = lineLayout;
    this.orderDataLayout = orderDataLayout;
    this.orderDateLayout = orderDateLayout;
    this.orderDetailsLayout = orderDetailsLayout;
    this.orderNoLayout = orderNoLayout;
    this.orderPaymentStatusLayout = orderPaymentStatusLayout;
    this.orderStatusLayout = orderStatusLayout;
    this.orderStatusLine = orderStatusLine;
    this.orderStatusLinearLayout = orderStatusLinearLayout;
    this.orderTotalAmountLayout = orderTotalAmountLayout;
    this.paymentLine = paymentLine;
    this.paymentStatusLayout = paymentStatusLayout;
  }

  @NonNull
  public static OrderRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form uses the default binding component and otherwise behaves like the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is inflated into root. When attachToRoot is false, root is only used to build
    // layout params and the view is left unattached.
    return ViewDataBinding.<OrderRowLayoutBinding>inflateInternal(inflater, R.layout.order_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the row is inflated with no parent, so no parent
    // layout params are applied.
    return ViewDataBinding.<OrderRowLayoutBinding>inflateInternal(inflater, R.layout.order_row_layout, null, false, component);
  }

  @NonNull
  public static OrderRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that is already inflated. The cast relies on the
    // view being the root of order_row_layout.
    return (OrderRowLayoutBinding)bind(component, view, R.layout.order_row_layout);
  }
}
