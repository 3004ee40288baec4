/*
 * Exposes the clear icon and the search text field of search_bar_layout as final fields, and
 * provides static factories to get a binding. Every inflate path reaches inflateInternal with
 * R.layout.search_bar_layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). bind wraps an existing tree from that layout. The
 * protected constructor takes the two views in the order clearIV, searchET, which the concrete
 * subclass must follow when it passes its mapped slots.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for search_bar_layout: a search field with a clear icon.
 */
public abstract class SearchBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView clearIV;

  @NonNull
  public final AppCompatEditText searchET;

  /**
   * The parameter order here, clearIV then searchET, sets which mapped slot the subclass passes in
   * each position.
   */
  protected SearchBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView clearIV, AppCompatEditText searchET) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIV = clearIV;
    this.searchET = searchET;
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters and, if attachToRoot is true, also receives the inflated tree.
    return ViewDataBinding.<SearchBarLayoutBinding>inflateInternal(inflater, R.layout.search_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is returned unattached.
    return ViewDataBinding.<SearchBarLayoutBinding>inflateInternal(inflater, R.layout.search_bar_layout, null, false, component);
  }

  @NonNull
  public static SearchBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for search_bar_layout on this view.
    return (SearchBarLayoutBinding)bind(component, view, R.layout.search_bar_layout);
  }
}
