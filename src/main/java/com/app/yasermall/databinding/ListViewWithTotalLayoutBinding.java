/*
 * Abstract binding for a layout made of a result summary include and a base recycler view include.
 * It keeps both nested bindings as public final fields and offers static inflate and bind entry
 * points keyed on R.layout.list_view_with_total_layout. The overloads without a component argument
 * add the default binding component and delegate to the deprecated overloads. Those deprecated
 * overloads call the library's inflateInternal or bind, and ListViewWithTotalLayoutBindingImpl
 * fills the fields through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class ListViewWithTotalLayoutBinding extends ViewDataBinding {
  /**
   * Nested binding of the included fragment_base_recyclerview layout, held in slot 2 of the
   * implementation's array. Its views are reached through this object.
   */
  @NonNull
  public final FragmentBaseRecyclerviewBinding baseRecyclerView;

  /**
   * Nested binding of the included result_layout, held in slot 1.
   */
  @NonNull
  public final ResultLayoutBinding resultLayout;

  protected ListViewWithTotalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentBaseRecyclerviewBinding baseRecyclerView, ResultLayoutBinding resultLayout) {
    // _localFieldCount is 2 in the implementation, one observed field per nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.resultLayout = resultLayout;
  }

  @NonNull
  public static ListViewWithTotalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ListViewWithTotalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root straight away. With false, root
    // only supplies layout params.
    return ViewDataBinding.<ListViewWithTotalLayoutBinding>inflateInternal(inflater, R.layout.list_view_with_total_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListViewWithTotalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ListViewWithTotalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the tree is created detached and no parent layout params are
    // applied.
    return ViewDataBinding.<ListViewWithTotalLayoutBinding>inflateInternal(inflater, R.layout.list_view_with_total_layout, null, false, component);
  }

  public static ListViewWithTotalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ListViewWithTotalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_view_with_total_layout.
    return (ListViewWithTotalLayoutBinding)bind(component, view, R.layout.list_view_with_total_layout);
  }
}
