/*
 * Declares final handles for the suggest-product screen's root layout, its two nested bindings and
 * its list, along with the static factories that build or attach them. Each inflate or bind path
 * ends in the ViewDataBinding machinery with the id of fragment_suggest_product_layout.
 * FragmentSuggestProductLayoutBindingImpl fills the fields through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yasermall.R;

/**
 * Binding for fragment_suggest_product_layout: a toolbar, the suggested-items count and the list
 * of suggested replacements.
 */
public abstract class FragmentSuggestProductLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WhiteCustomToolbarBinding customToolbar;

  @NonNull
  public final RecyclerView suggestedReplaceList;

  /**
   * This is a nested binding, so the count row's own views are reached through its fields, not
   * through this class.
   */
  @NonNull
  public final ItemsCountLayoutBinding suggestedReplacementLabelLayout;

  /**
   * The views arrive already resolved, and the fields are final, so each handle points at the same
   * view for the whole life of the binding.
   */
  protected FragmentSuggestProductLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, WhiteCustomToolbarBinding customToolbar,
      RecyclerView suggestedReplaceList, ItemsCountLayoutBinding suggestedReplacementLabelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.customToolbar = customToolbar;
    this.suggestedReplaceList = suggestedReplaceList;
    this.suggestedReplacementLabelLayout = suggestedReplacementLabelLayout;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the new view still takes layout
   * params from root but is not added to it.
   */
  @NonNull
  public static FragmentSuggestProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuggestProductLayoutBinding>inflateInternal(inflater, R.layout.fragment_suggest_product_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view somewhere itself.
   */
  @NonNull
  public static FragmentSuggestProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuggestProductLayoutBinding>inflateInternal(inflater, R.layout.fragment_suggest_product_layout, null, false, component);
  }

  /**
   * Attaches to a view that is already the root of this layout instead of inflating a new tree.
   */
  public static FragmentSuggestProductLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuggestProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSuggestProductLayoutBinding)bind(component, view, R.layout.fragment_suggest_product_layout);
  }
}
