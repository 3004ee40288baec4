/*
 * Gives typed access to include_home: a toolbar with search from custom_toolbar_with_search, a
 * FrameLayout container and a BottomNavigationView. The toolbar is a nested binding, so its own
 * views are reached through customToolbar rather than directly. Static factories inflate the
 * layout or bind an existing view through ViewDataBinding keyed by R.layout.include_home. The
 * overloads without a component pass DataBindingUtil's default component.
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

import com.app.yasermall.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for include_home: the home shell: toolbar with search, tab container and bottom
 * navigation.
 */
public abstract class IncludeHomeBinding extends ViewDataBinding {
  /**
   * Found by R.id.bottomNavigationView and passed in already cast.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Nested binding for the included toolbar layout, not a view; the toolbar's inner views hang off
   * it.
   */
  @NonNull
  public final CustomToolbarWithSearchBinding customToolbar;

  /**
   * A plain FrameLayout found by R.id.homeContainer; it has no binding of its own.
   */
  @NonNull
  public final FrameLayout homeContainer;

  /**
   * The fields are final, so the views and the nested toolbar binding are fixed once the subclass
   * supplies them.
   */
  protected IncludeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigationView, CustomToolbarWithSearchBinding customToolbar,
      FrameLayout homeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.customToolbar = customToolbar;
    this.homeContainer = homeContainer;
  }

  /**
   * Inflates under the given parent and attaches only when attachToRoot is true.
   */
  @NonNull
  public static IncludeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeHomeBinding>inflateInternal(inflater, R.layout.include_home, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the home layout detached.
    return ViewDataBinding.<IncludeHomeBinding>inflateInternal(inflater, R.layout.include_home, null, false, component);
  }

  /**
   * The view must have been inflated from include_home, since the lookup is keyed by that layout
   * id.
   */
  @NonNull
  public static IncludeHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeHomeBinding)bind(component, view, R.layout.include_home);
  }
}
