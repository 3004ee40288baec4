/*
 * Declares the binding type for fragment_suggest_replacement_products_layout and its static
 * factories. It exposes no view fields, so callers reach the tree only through getRoot(). Each
 * factory hands this layout's id to the ViewDataBinding machinery.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for fragment_suggest_replacement_products_layout, which no code looks into.
 */
public abstract class FragmentSuggestReplacementProductsLayoutBinding extends ViewDataBinding {
  /**
   * Takes only the shared arguments, because no child view is given a field.
   */
  protected FragmentSuggestReplacementProductsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Fills in the default component and hands off to the four-argument form.
   */
  @NonNull
  public static FragmentSuggestReplacementProductsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestReplacementProductsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so that the matching binding class is built for the inflated tree.
    return ViewDataBinding.<FragmentSuggestReplacementProductsLayoutBinding>inflateInternal(inflater, R.layout.fragment_suggest_replacement_products_layout, root, attachToRoot, component);
  }

  /**
   * Creates the view tree with no parent and leaves it unattached for the caller to place.
   */
  @NonNull
  public static FragmentSuggestReplacementProductsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestReplacementProductsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuggestReplacementProductsLayoutBinding>inflateInternal(inflater, R.layout.fragment_suggest_replacement_products_layout, null, false, component);
  }

  /**
   * Wraps an existing root of this layout without inflating it again.
   */
  public static FragmentSuggestReplacementProductsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuggestReplacementProductsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSuggestReplacementProductsLayoutBinding)bind(component, view, R.layout.fragment_suggest_replacement_products_layout);
  }
}
