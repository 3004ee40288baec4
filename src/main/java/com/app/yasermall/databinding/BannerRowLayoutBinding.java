/*
 * Declares the typed handle for the banner_row_layout layout: a tab strip and a ViewPager2 exposed
 * as final fields, plus static factories that either inflate the layout or bind a view that is
 * already inflated. Each factory without a component argument forwards to the deprecated overload
 * with the default component. That overload asks the library to inflate or bind
 * R.layout.banner_row_layout and casts the result. A concrete subclass locates the views and fills
 * the fields through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.annotation.SuppressLint;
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

  @SuppressWarnings("unchecked") @SuppressLint({"UnknownNullness", "deprecation"})
public abstract class BannerRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ViewPager2 viewPager;

  // Called by a subclass with views it has already located. _localFieldCount is the number of
  // observable fields that subclass tracks.
  protected BannerRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabDots, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabDots = tabDots;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BannerRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers do not need to provide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerRowLayoutBinding>inflateInternal(inflater, R.layout.banner_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BannerRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached to anything; the caller adds
    // it to a container later.
    return ViewDataBinding.<BannerRowLayoutBinding>inflateInternal(inflater, R.layout.banner_row_layout, null, false, component);
  }

  public static BannerRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view by treating it as the root of banner_row_layout.
    return (BannerRowLayoutBinding)bind(component, view, R.layout.banner_row_layout);
  }
}
