/*
 * Gives typed access to fragment_base_recyclerview, whose root view is its recycler view, so the
 * one field refers to the view that inflation returns. The binding is created by inflating that
 * layout or by binding an existing view from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component overloads, which give
 * R.layout.fragment_base_recyclerview to ViewDataBinding.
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
 * Binding for fragment_base_recyclerview; the root view is the recycler view itself.
 */
public abstract class FragmentBaseRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The recycler view given here is also the binding's root view.
   */
  protected FragmentBaseRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the recycler view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentBaseRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_base_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the returned recycler view is unattached and its layout_ attributes are not
    // applied.
    return ViewDataBinding.<FragmentBaseRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_base_recyclerview, null, false, component);
  }

  public static FragmentBaseRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the recycler view inflated from fragment_base_recyclerview; the
    // base bind result is cast to this type.
    return (FragmentBaseRecyclerviewBinding)bind(component, view, R.layout.fragment_base_recyclerview);
  }
}
