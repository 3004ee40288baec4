/*
 * Declares the typed handle for the view-all screen layout: the root FrameLayout plus the bindings
 * of its included toolbar and product list, all set once in the constructor. All of the static
 * inflate and bind overloads resolve to fragment_view_all_screen. The overloads without a
 * component argument pass the library's default component.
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

public abstract class FragmentViewAllScreenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BaseProducatListBinding containerList;

  @NonNull
  public final CustomToolbarBinding customToolbar;

  protected FragmentViewAllScreenBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, FrameLayout container, BaseProducatListBinding containerList,
      CustomToolbarBinding customToolbar) {
    // _localFieldCount sizes the observed-field slots; the Impl passes 2, one per include.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.containerList = containerList;
    this.customToolbar = customToolbar;
  }

  @NonNull
  public static FragmentViewAllScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewAllScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentViewAllScreenBinding>inflateInternal(inflater, R.layout.fragment_view_all_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewAllScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewAllScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentViewAllScreenBinding>inflateInternal(inflater, R.layout.fragment_view_all_screen, null, false, component);
  }

  public static FragmentViewAllScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewAllScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (FragmentViewAllScreenBinding)bind(component, view, R.layout.fragment_view_all_screen);
  }
}
