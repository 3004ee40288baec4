/*
 * Exposes the count and label text views of items_count_layout and the ways to inflate or bind it.
 * Each inflate overload reaches ViewDataBinding.inflateInternal and each bind overload reaches
 * ViewDataBinding.bind, keyed by R.layout.items_count_layout. Callers that pass no component get
 * DataBindingUtil.getDefaultComponent(), and the call then goes through the deprecated overload.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for items_count_layout: a label and an items count.
 */
public abstract class ItemsCountLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView itemsCountTV;

  @NonNull
  public final AppCompatTextView labelTV;

  /**
   * The parameters are ordered itemsCountTV, then labelTV, so subclasses must pass their views in
   * that order whatever slots they found them in.
   */
  protected ItemsCountLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView itemsCountTV, AppCompatTextView labelTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsCountTV = itemsCountTV;
    this.labelTV = labelTV;
  }

  /**
   * root provides the layout parameters for the inflated view; attachToRoot controls whether it is
   * also added as a child.
   */
  @NonNull
  public static ItemsCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemsCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemsCountLayoutBinding>inflateInternal(inflater, R.layout.items_count_layout, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root element's layout_ attributes are not applied, so the caller has to
   * provide layout parameters when adding the view.
   */
  @NonNull
  public static ItemsCountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemsCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemsCountLayoutBinding>inflateInternal(inflater, R.layout.items_count_layout, null, false, component);
  }

  /**
   * Wraps an existing view of items_count_layout; no inflation happens.
   */
  @NonNull
  public static ItemsCountLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemsCountLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemsCountLayoutBinding)bind(component, view, R.layout.items_count_layout);
  }
}
