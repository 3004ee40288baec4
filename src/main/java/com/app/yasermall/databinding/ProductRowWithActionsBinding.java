/*
 * Describes product_row_with_actions: an action button plus a whole product_base_row, held as a
 * nested ProductBaseRowBinding. The header, options and total are therefore reached through
 * productBaseRowLayout rather than as direct fields. The static inflate and bind methods all pass
 * R.layout.product_row_with_actions to ViewDataBinding and return the concrete subclass.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for product_row_with_actions: a product row with one action button.
 */
public abstract class ProductRowWithActionsBinding extends ViewDataBinding {
  /**
   * The binding sets no listener on this button.
   */
  @NonNull
  public final AppCompatButton actionBtn;

  /**
   * Gives access two levels deep; for example, productBaseRowLayout.totalPriceLayout.totalValueTV
   * reaches the total text.
   */
  @NonNull
  public final ProductBaseRowBinding productBaseRowLayout;

  /**
   * The implementation passes 1 for _localFieldCount, the single slot that watches
   * productBaseRowLayout.
   */
  protected ProductRowWithActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionBtn, ProductBaseRowBinding productBaseRowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBtn = actionBtn;
    this.productBaseRowLayout = productBaseRowLayout;
  }

  @NonNull
  public static ProductRowWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductRowWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductRowWithActionsBinding>inflateInternal(inflater, R.layout.product_row_with_actions, root, attachToRoot, component);
  }

  @NonNull
  public static ProductRowWithActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductRowWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductRowWithActionsBinding>inflateInternal(inflater, R.layout.product_row_with_actions, null, false, component);
  }

  @NonNull
  public static ProductRowWithActionsBinding bind(@NonNull View view) {
    // For a view already inflated from product_row_with_actions.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductRowWithActionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductRowWithActionsBinding)bind(component, view, R.layout.product_row_with_actions);
  }
}
