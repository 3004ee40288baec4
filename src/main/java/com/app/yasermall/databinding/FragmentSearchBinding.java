/*
 * Declares the binding type for fragment_search. It exposes the root container, the history
 * header, its clear text and two included bindings as public final fields, each set once by the
 * constructor. Every static inflate and bind overload ends in inflateInternal or the base bind
 * with R.layout.fragment_search. The overloads that take no component pass DataBindingUtil's
 * default component.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for fragment_search: the search toolbar, the history header with its clear action and
 * the suggestion list.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final FragmentBaseRecyclerviewBinding baseRecyclerView;

  @NonNull
  public final AppCompatTextView clearSearchHistoryTV;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomToolbarWithSearchMenuBinding customToolbar;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  /**
   * _localFieldCount tells the base class how many observed local fields the subclass tracks. The
   * views are stored exactly as passed in, with no null checks here.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentBaseRecyclerviewBinding baseRecyclerView, AppCompatTextView clearSearchHistoryTV,
      LinearLayout container, CustomToolbarWithSearchMenuBinding customToolbar,
      LinearLayout searchHistoryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.clearSearchHistoryTV = clearSearchHistoryTV;
    this.container = container;
    this.customToolbar = customToolbar;
    this.searchHistoryLayout = searchHistoryLayout;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; when attachToRoot is false, root only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one, using the default component.
   */
  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.fragment_search on the given view, so the view must have
    // been inflated from that layout.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
