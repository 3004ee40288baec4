/*
 * Declares the fields for the category products layout: a FrameLayout root plus two included
 * bindings, one for a list and one for a toolbar with search. Static factories either inflate
 * R.layout.fragment_category_producat or bind an existing view of it. The protected constructor
 * lets a concrete binding supply the references it found.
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

public abstract class FragmentCategoryProducatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BaseProducatListBinding containerList;

  @NonNull
  public final CustomToolbarWithSearchBinding customToolbar;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the root and the two child
   * bindings are stored as given.
   */
  protected FragmentCategoryProducatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, BaseProducatListBinding containerList,
      CustomToolbarWithSearchBinding customToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.containerList = containerList;
    this.customToolbar = customToolbar;
  }

  @NonNull
  public static FragmentCategoryProducatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, a non-null root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryProducatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryProducatBinding>inflateInternal(inflater, R.layout.fragment_category_producat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryProducatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryProducatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the inflated root gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentCategoryProducatBinding>inflateInternal(inflater, R.layout.fragment_category_producat, null, false, component);
  }

  public static FragmentCategoryProducatBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryProducatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base bind with this layout's id and casts the result to this type.
    return (FragmentCategoryProducatBinding)bind(component, view, R.layout.fragment_category_producat);
  }
}
