/*
 * Typed access to the home ads strip: a ViewPager2 named viewPager and a TabLayout named tabDots,
 * with static inflate and bind helpers for ads_section_row_layout. The inflate forms reach
 * ViewDataBinding.inflateInternal and the bind forms reach ViewDataBinding.bind, the shorter ones
 * using DataBindingUtil's default component. AdsSectionRowLayoutBindingImpl supplies the two
 * views.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.yasermall.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for ads_section_row_layout: the home ads pager with its dots.
 */
public abstract class AdsSectionRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both views are final for the binding's lifetime. This class only holds them; nothing here
   * links the pager to the tabs.
   */
  protected AdsSectionRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabDots, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabDots = tabDots;
    this.viewPager = viewPager;
  }

  @NonNull
  public static AdsSectionRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params and the row is not added to
    // it, the usual choice for list rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsSectionRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdsSectionRowLayoutBinding>inflateInternal(inflater, R.layout.ads_section_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdsSectionRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsSectionRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's own layout_width and layout_height are ignored.
    return ViewDataBinding.<AdsSectionRowLayoutBinding>inflateInternal(inflater, R.layout.ads_section_row_layout, null, false, component);
  }

  public static AdsSectionRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsSectionRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Used on a view that is already the root of ads_section_row_layout; component must be null or
    // a DataBindingComponent.
    return (AdsSectionRowLayoutBinding)bind(component, view, R.layout.ads_section_row_layout);
  }
}
