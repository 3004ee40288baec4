/*
 * Holds the abstract binding for fragment_main_order_history, with final references to the root
 * column, the toolbar include, the tabs and the ViewPager2. Each inflate overload ends in
 * inflateInternal with R.layout.fragment_main_order_history, and each bind overload wraps an
 * existing root. Both use the default component unless one is passed. A subclass fills the fields
 * through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.yasermall.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_main_order_history: a toolbar, the order tabs and their ViewPager2.
 */
public abstract class FragmentMainOrderHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * This is a binding for an included layout, not a view.
   */
  @NonNull
  public final WhiteCustomToolbarBinding customToolbar;

  /**
   * ViewPager2, whereas the category tab screen uses the older ViewPager. The two need different
   * adapter types.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Parameters follow field-name order, which differs from the order of the layout slots.
   */
  protected FragmentMainOrderHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, WhiteCustomToolbarBinding customToolbar,
      ViewPager2 pager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.customToolbar = customToolbar;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentMainOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot decides whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the order-history layout id fixed.
    return ViewDataBinding.<FragmentMainOrderHistoryBinding>inflateInternal(inflater, R.layout.fragment_main_order_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainOrderHistoryBinding>inflateInternal(inflater, R.layout.fragment_main_order_history, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_main_order_history layout.
   */
  public static FragmentMainOrderHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainOrderHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainOrderHistoryBinding)bind(component, view, R.layout.fragment_main_order_history);
  }
}
