/*
 * Typed handle for the order-history layout, with public final fields set once by the constructor.
 * The fields cover a FrameLayout, a SwipeRefreshLayout, a text view and two included child
 * bindings. The static inflate overloads inflate R.layout.fragment_order_history and fill in the
 * default DataBindingComponent when none is given. bind attaches to a view that is already
 * inflated.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.yasermall.R;

public abstract class FragmentOrderHistoryBinding extends ViewDataBinding {
  /**
   * Like progressLayout, this holds an included child binding rather than a view.
   */
  @NonNull
  public final FragmentBaseRecyclerviewWithRefreshBinding baseRecyclerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView noOrderLayout;

  @NonNull
  public final FullPageProgressLayoutBinding progressLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Only stores each argument. _localFieldCount goes to the base class, which uses it to size its
   * table of observed fields.
   */
  protected FragmentOrderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentBaseRecyclerviewWithRefreshBinding baseRecyclerView, FrameLayout container,
      AppCompatTextView noOrderLayout, FullPageProgressLayoutBinding progressLayout,
      SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.container = container;
    this.noOrderLayout = noOrderLayout;
    this.progressLayout = progressLayout;
    this.swipeContainer = swipeContainer;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters. The default component may be
   * null.
   */
  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderHistoryBinding>inflateInternal(inflater, R.layout.fragment_order_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent, so no parent layout parameters are applied to the root view.
   */
  @NonNull
  @Deprecated
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderHistoryBinding>inflateInternal(inflater, R.layout.fragment_order_history, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_order_history, using the default component.
   */
  public static FragmentOrderHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderHistoryBinding)bind(component, view, R.layout.fragment_order_history);
  }
}
