/*
 * Declares the typed view fields for the full-image layout: a toolbar include, a TabLayout and a
 * ViewPager2. Static factories build it either by inflating that layout or by binding a view
 * already inflated from it. Each overload without a component passes DataBindingUtil's default
 * component to its deprecated twin, so every path ends in inflateInternal or bind with the same
 * layout id.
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

public abstract class FragmentFullImagesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WhiteCustomToolbarBinding customToolbar;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount is passed up so the concrete subclass decides how many child bindings are
   * observed; the three view fields are final and set only here.
   */
  protected FragmentFullImagesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhiteCustomToolbarBinding customToolbar, TabLayout tabDots, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customToolbar = customToolbar;
    this.tabDots = tabDots;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentFullImagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullImagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFullImagesLayoutBinding>inflateInternal(inflater, R.layout.fragment_full_images_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFullImagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullImagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned unattached, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentFullImagesLayoutBinding>inflateInternal(inflater, R.layout.fragment_full_images_layout, null, false, component);
  }

  /**
   * Expects the root view of an already inflated full-image layout and wraps it without inflating
   * again.
   */
  public static FragmentFullImagesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFullImagesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFullImagesLayoutBinding)bind(component, view, R.layout.fragment_full_images_layout);
  }
}
