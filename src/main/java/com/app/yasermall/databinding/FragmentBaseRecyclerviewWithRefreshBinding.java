/*
 * Abstract binding for the fragment_base_recyclerview_with_refresh layout, exposing its
 * RecyclerView as a public field. Every static inflate overload ends in inflateInternal with that
 * layout id, and the default binding component fills in when none is given. bind wraps a view that
 * was already inflated from the same layout. A subclass passes the looked-up view to the
 * constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yasermall.R;

/**
 * Binding for fragment_base_recyclerview_with_refresh; the root view is the recycler view itself.
 */
public abstract class FragmentBaseRecyclerviewWithRefreshBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The subclass passes
   * 0, since it watches nothing.
   */
  protected FragmentBaseRecyclerviewWithRefreshBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentBaseRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments keep their usual LayoutInflater meaning: with
    // attachToRoot true, the view is added to root immediately.
    return ViewDataBinding.<FragmentBaseRecyclerviewWithRefreshBinding>inflateInternal(inflater, R.layout.fragment_base_recyclerview_with_refresh, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated detached, and LayoutInflater ignores its
    // root layout_ attributes. The caller must add the view to a container.
    return ViewDataBinding.<FragmentBaseRecyclerviewWithRefreshBinding>inflateInternal(inflater, R.layout.fragment_base_recyclerview_with_refresh, null, false, component);
  }

  public static FragmentBaseRecyclerviewWithRefreshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseRecyclerviewWithRefreshBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class match the view's layout to this binding type before the
    // cast.
    return (FragmentBaseRecyclerviewWithRefreshBinding)bind(component, view, R.layout.fragment_base_recyclerview_with_refresh);
  }
}
