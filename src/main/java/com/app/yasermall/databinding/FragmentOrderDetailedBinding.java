/*
 * Declares the typed handle for the order-detail layout as public final fields, all set once by
 * the constructor. The fields cover four LinearLayouts, a ConstraintLayout, a text view and twelve
 * included child bindings. Static inflate and bind methods create or attach an instance for
 * R.layout.fragment_order_detailed. The concrete subclass decides which mapped view fills each
 * field.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class FragmentOrderDetailedBinding extends ViewDataBinding {
  /**
   * This field has the same type as replacedRecyclerView. The two differ only in the slot the
   * subclass casts into each.
   */
  @NonNull
  public final ListViewWithTotalLayoutBinding baseRecyclerView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WhiteCustomToolbarBinding customToolbar;

  @NonNull
  public final OrderDataLayoutBinding deliveryFeesLayout;

  @NonNull
  public final LinearLayout feesLayout;

  @NonNull
  public final LineLayoutBinding lineLayout;

  @NonNull
  public final LinearLayout orderDate;

  @NonNull
  public final OrderDataLayoutBinding orderDateLayout;

  @NonNull
  public final ConstraintLayout orderFullStatusLayout;

  @NonNull
  public final OrderDataLayoutBinding orderNumberLayout;

  @NonNull
  public final OrderStatusLabelLayoutBinding orderStatusLayout;

  /**
   * Despite its name, this is one of five OrderDataLayoutBinding children, not a view. The view
   * that holds it is paymentStatusLayout.
   */
  @NonNull
  public final OrderDataLayoutBinding paymentStatus;

  @NonNull
  public final LinearLayout paymentStatusLayout;

  @NonNull
  public final AppCompatTextView paymentStatusNoteTV;

  @NonNull
  public final FullPageProgressLayoutBinding progressLayout;

  @NonNull
  public final ListViewWithTotalLayoutBinding replacedRecyclerView;

  @NonNull
  public final OrderDataLayoutBinding serviceLayout;

  @NonNull
  public final OrderTotalPriceLabelLayoutBinding totalAmountLayout;

  /**
   * Only stores the arguments. _localFieldCount sizes the base class's table of observed fields.
   * The parameters come in alphabetical field order rather than layout order, which is why the
   * subclass passes slot indices that look unordered.
   */
  protected FragmentOrderDetailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListViewWithTotalLayoutBinding baseRecyclerView, LinearLayout container,
      WhiteCustomToolbarBinding customToolbar, OrderDataLayoutBinding deliveryFeesLayout,
      LinearLayout feesLayout, LineLayoutBinding lineLayout, LinearLayout orderDate,
      OrderDataLayoutBinding orderDateLayout, ConstraintLayout orderFullStatusLayout,
      OrderDataLayoutBinding orderNumberLayout, OrderStatusLabelLayoutBinding orderStatusLayout,
      OrderDataLayoutBinding paymentStatus, LinearLayout paymentStatusLayout,
      AppCompatTextView paymentStatusNoteTV, FullPageProgressLayoutBinding progressLayout,
      ListViewWithTotalLayoutBinding replacedRecyclerView, OrderDataLayoutBinding serviceLayout,
      OrderTotalPriceLabelLayoutBinding totalAmountLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.container = container;
    this.customToolbar = customToolbar;
    this.deliveryFeesLayout = deliveryFeesLayout;
    this.feesLayout = feesLayout;
    this.lineLayout = lineLayout;
    this.orderDate = orderDate;
    this.orderDateLayout = orderDateLayout;
    this.orderFullStatusLayout = orderFullStatusLayout;
    this.orderNumberLayout = orderNumberLayout;
    this.orderStatusLayout = orderStatusLayout;
    this.paymentStatus = paymentStatus;
    this.paymentStatusLayout = paymentStatusLayout;
    this.paymentStatusNoteTV = paymentStatusNoteTV;
    this.progressLayout = progressLayout;
    this.replacedRecyclerView = replacedRecyclerView;
    this.serviceLayout = serviceLayout;
    this.totalAmountLayout = totalAmountLayout;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, which may be null. With
   * attachToRoot false, root only supplies layout parameters and the inflated view is not added to
   * it.
   */
  @NonNull
  public static FragmentOrderDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_order_detailed through the base class. The component is passed on
   * as an untyped Object.
   */
  @NonNull
  @Deprecated
  public static FragmentOrderDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderDetailedBinding>inflateInternal(inflater, R.layout.fragment_order_detailed, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied to the root view.
   */
  @NonNull
  public static FragmentOrderDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderDetailedBinding>inflateInternal(inflater, R.layout.fragment_order_detailed, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_order_detailed, using the default component.
   */
  public static FragmentOrderDetailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderDetailedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderDetailedBinding)bind(component, view, R.layout.fragment_order_detailed);
  }
}
