/*
 * Gives typed access to the toolbar and search field of custom_toolbar_with_search_static_menu,
 * plus static factories that build or attach the binding. Factories without a component take
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * either inflate this layout through inflateInternal or hand an existing view to the inherited
 * bind.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for custom_toolbar_with_search_static_menu: a toolbar whose search field is only tapped, not typed in.
 */
public abstract class CustomToolbarWithSearchStaticMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText searchET;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Both views arrive already resolved from the subclass; the field count is the number of
   * observable fields it watches, zero for this layout.
   */
  protected CustomToolbarWithSearchStaticMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText searchET, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchET = searchET;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CustomToolbarWithSearchStaticMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomToolbarWithSearchStaticMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root; with attachToRoot false, root only provides layout params.
    return ViewDataBinding.<CustomToolbarWithSearchStaticMenuBinding>inflateInternal(inflater, R.layout.custom_toolbar_with_search_static_menu, root, attachToRoot, component);
  }

  @NonNull
  public static CustomToolbarWithSearchStaticMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomToolbarWithSearchStaticMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<CustomToolbarWithSearchStaticMenuBinding>inflateInternal(inflater, R.layout.custom_toolbar_with_search_static_menu, null, false, component);
  }

  public static CustomToolbarWithSearchStaticMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomToolbarWithSearchStaticMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the inherited bind's result, so view should belong to a
    // custom_toolbar_with_search_static_menu tree.
    return (CustomToolbarWithSearchStaticMenuBinding)bind(component, view, R.layout.custom_toolbar_with_search_static_menu);
  }
}
