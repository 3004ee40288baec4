/*
 * Abstract binding for fragment_category_tab exposing the root frame, a search toolbar include, a
 * TabLayout, a ViewPager and a progress include. The two includes appear as binding objects and
 * the rest as plain views. Each inflate and bind overload goes to that layout id, using the
 * default binding component when none is given. A subclass supplies the looked-up views through
 * the constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.yasermall.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_category_tab: a search toolbar, sub-category tabs over a ViewPager, and a
 * progress overlay.
 */
public abstract class FragmentCategoryTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CustomToolbarWithSearchBinding customToolbar;

  /**
   * This is the androidx.viewpager ViewPager, which takes a PagerAdapter, not ViewPager2.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FullPageProgressLayoutBinding progressLayout;

  /**
   * A Material TabLayout. Nothing in this class links it to pager, so that is left to the code
   * that uses the binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Parameters follow the alphabetical order of the field names. A subclass must keep this order
   * when passing views.
   */
  protected FragmentCategoryTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, CustomToolbarWithSearchBinding customToolbar, ViewPager pager,
      FullPageProgressLayoutBinding progressLayout, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.customToolbar = customToolbar;
    this.pager = pager;
    this.progressLayout = progressLayout;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_category_tab with the caller's parent and attach choice, under the given
    // component.
    return ViewDataBinding.<FragmentCategoryTabBinding>inflateInternal(inflater, R.layout.fragment_category_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent, so the caller adds the root itself.
    return ViewDataBinding.<FragmentCategoryTabBinding>inflateInternal(inflater, R.layout.fragment_category_tab, null, false, component);
  }

  public static FragmentCategoryTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class return the matching binding before the cast.
    return (FragmentCategoryTabBinding)bind(component, view, R.layout.fragment_category_tab);
  }
}
