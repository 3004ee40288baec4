/*
 * Declares the binding type for fragment_search_product: the root container plus three included
 * bindings for the toolbar, the product list and the empty-search state. The fields are public
 * final and set once by the constructor. The static inflate and bind overloads all resolve against
 * R.layout.fragment_search_product, and the overloads without a component use DataBindingUtil's
 * default component.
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

import com.app.yasermall.R;

/**
 * Binding for fragment_search_product: the search toolbar, the product list and the no-results
 * state.
 */
public abstract class FragmentSearchProductBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BaseProducatListBinding containerList;

  @NonNull
  public final CustomToolbarWithSearchMenuBinding customToolbar;

  @NonNull
  public final EmptySearchScreenLayoutBinding emptySearchLayout;

  /**
   * The parameter order (container, list, toolbar, empty state) is alphabetical and differs from
   * the slot order used when the subclass maps the views.
   */
  protected FragmentSearchProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, BaseProducatListBinding containerList,
      CustomToolbarWithSearchMenuBinding customToolbar,
      EmptySearchScreenLayoutBinding emptySearchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.containerList = containerList;
    this.customToolbar = customToolbar;
    this.emptySearchLayout = emptySearchLayout;
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; when attachToRoot is false, root supplies only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchProductBinding>inflateInternal(inflater, R.layout.fragment_search_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller is responsible for attaching the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchProductBinding>inflateInternal(inflater, R.layout.fragment_search_product, null, false, component);
  }

  public static FragmentSearchProductBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for the binding registered for R.layout.fragment_search_product on this
    // view, so the view has to come from that layout.
    return (FragmentSearchProductBinding)bind(component, view, R.layout.fragment_search_product);
  }
}
