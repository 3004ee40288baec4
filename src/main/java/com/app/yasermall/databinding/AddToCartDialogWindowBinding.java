/*
 * Exposes the add-to-cart dialog's container, its total-price text and three nested bindings
 * (header, list and button), so callers reach included views through their own binding objects.
 * The static methods either inflate add_to_cart_dialog_window or wrap a view already inflated from
 * it. The plain overloads add DataBindingUtil's default component and forward to the deprecated
 * ones, which call into ViewDataBinding.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for add_to_cart_dialog_window: the add-to-cart sheet with its option list, total and button.
 */
public abstract class AddToCartDialogWindowBinding extends ViewDataBinding {
  /**
   * Binding of the included button layout; its button is reached as
   * addToCartBtnLayout.addToCartBtn.
   */
  @NonNull
  public final AddToCartButtonLayoutBinding addToCartBtnLayout;

  /**
   * Binding of the included list layout, rebound within the same pass as this binding.
   */
  @NonNull
  public final FragmentBaseRecyclerviewBinding baseRecyclerView;

  /**
   * Root view of the layout, filled by the subclass from slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final BottomSheetHeaderViewBinding headerLayout;

  /**
   * The subclass assigns it from slot 6 and no binding step writes its text.
   */
  @NonNull
  public final AppCompatTextView totalPriceTV;

  /**
   * Parameters arrive in field-name order rather than view order; the subclass reorders its mapped
   * array to match.
   */
  protected AddToCartDialogWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddToCartButtonLayoutBinding addToCartBtnLayout,
      FragmentBaseRecyclerviewBinding baseRecyclerView, ConstraintLayout bottomSheetContainer,
      BottomSheetHeaderViewBinding headerLayout, AppCompatTextView totalPriceTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartBtnLayout = addToCartBtnLayout;
    this.baseRecyclerView = baseRecyclerView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.headerLayout = headerLayout;
    this.totalPriceTV = totalPriceTV;
  }

  @NonNull
  public static AddToCartDialogWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddToCartDialogWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddToCartDialogWindowBinding>inflateInternal(inflater, R.layout.add_to_cart_dialog_window, root, attachToRoot, component);
  }

  @NonNull
  public static AddToCartDialogWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddToCartDialogWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddToCartDialogWindowBinding>inflateInternal(inflater, R.layout.add_to_cart_dialog_window, null, false, component);
  }

  public static AddToCartDialogWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddToCartDialogWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of add_to_cart_dialog_window; the layout id selects the binding class
    // to build.
    return (AddToCartDialogWindowBinding)bind(component, view, R.layout.add_to_cart_dialog_window);
  }
}
