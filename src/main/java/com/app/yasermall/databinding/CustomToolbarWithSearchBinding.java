/*
 * Holds the search toolbar layout's three views as typed fields and offers static factories for
 * them. The three-argument and one-argument inflate overloads fill in the default component from
 * DataBindingUtil and forward to their deprecated twins, which call inflateInternal with
 * R.layout.custom_toolbar_with_search. The two bind overloads follow the same pattern for a view
 * tree that is already inflated.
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
import com.app.yasermall.utils.customviews.CustomTextView;

/**
 * Binding for custom_toolbar_with_search: a titled toolbar over a search field that is only tapped, not typed in.
 */
public abstract class CustomToolbarWithSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText searchET;

  @NonNull
  public final CustomTextView titleTV;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The field count says how many observable fields the concrete subclass watches; the three views
   * arrive already found and are stored as given.
   */
  protected CustomToolbarWithSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText searchET, CustomTextView titleTV, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchET = searchET;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CustomToolbarWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomToolbarWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomToolbarWithSearchBinding>inflateInternal(inflater, R.layout.custom_toolbar_with_search, root, attachToRoot, component);
  }

  @NonNull
  public static CustomToolbarWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomToolbarWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached tree with no parent layout params, for callers that
    // add it to a hierarchy themselves.
    return ViewDataBinding.<CustomToolbarWithSearchBinding>inflateInternal(inflater, R.layout.custom_toolbar_with_search, null, false, component);
  }

  public static CustomToolbarWithSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomToolbarWithSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is keyed by the layout id given here and its result is cast, so view must
    // come from custom_toolbar_with_search.
    return (CustomToolbarWithSearchBinding)bind(component, view, R.layout.custom_toolbar_with_search);
  }
}
