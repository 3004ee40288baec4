/*
 * Exposes the toolbar of custom_toolbar_with_search_menu together with the nested binding of its
 * included search bar, and gives static factories for the pair. The component-less versions
 * substitute DataBindingUtil's default component. Every inflate overload then ends in
 * inflateInternal with this layout's resource id, and every bind overload in the inherited bind.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for custom_toolbar_with_search_menu: a toolbar holding the editable search bar.
 */
public abstract class CustomToolbarWithSearchMenuBinding extends ViewDataBinding {
  /**
   * The included search bar's own binding; its inner views are reached through this object rather
   * than as fields here.
   */
  @NonNull
  public final SearchBarLayoutBinding searchLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass their observed-field count; the concrete subclass uses 1, for the nested
   * binding.
   */
  protected CustomToolbarWithSearchMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchBarLayoutBinding searchLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CustomToolbarWithSearchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomToolbarWithSearchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout params and the tree stays unattached.
    return ViewDataBinding.<CustomToolbarWithSearchMenuBinding>inflateInternal(inflater, R.layout.custom_toolbar_with_search_menu, root, attachToRoot, component);
  }

  @NonNull
  public static CustomToolbarWithSearchMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomToolbarWithSearchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomToolbarWithSearchMenuBinding>inflateInternal(inflater, R.layout.custom_toolbar_with_search_menu, null, false, component);
  }

  public static CustomToolbarWithSearchMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomToolbarWithSearchMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of a
    // custom_toolbar_with_search_menu tree.
    return (CustomToolbarWithSearchMenuBinding)bind(component, view, R.layout.custom_toolbar_with_search_menu);
  }
}
