/*
 * Gives typed access to the three child views of the horizontal_row_layout layout. It also offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each factory ends in a ViewDataBinding call keyed by R.layout.horizontal_row_layout, and that
 * call picks the concrete binding class. The overloads without a component argument pass
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.app.yasermall.R;

/**
 * Binding for horizontal_row_layout: a titled horizontal list with a view-all link.
 */
public abstract class HorizontalRowLayoutBinding extends ViewDataBinding {
  /**
   * The horizontal list inside the row. The implementation takes it from the view found for
   * R.id.recyclerView, already cast.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleLabelTV;

  @NonNull
  public final AppCompatTextView viewAllTV;

  /**
   * Subclasses pass in views already located in the inflated tree. _localFieldCount tells the base
   * class how many observed fields to track. The fields are final, so the views stay fixed for the
   * life of the binding.
   */
  protected HorizontalRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppCompatTextView titleLabelTV, AppCompatTextView viewAllTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleLabelTV = titleLabelTV;
    this.viewAllTV = viewAllTV;
  }

  /**
   * Inflates under the given parent and attaches only when attachToRoot is true.
   */
  @NonNull
  public static HorizontalRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HorizontalRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HorizontalRowLayoutBinding>inflateInternal(inflater, R.layout.horizontal_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HorizontalRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false mean the row is inflated detached, so no layout params come from a
   * parent.
   */
  @NonNull
  @Deprecated
  public static HorizontalRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HorizontalRowLayoutBinding>inflateInternal(inflater, R.layout.horizontal_row_layout, null, false, component);
  }

  /**
   * The view must have been inflated from horizontal_row_layout, because the lookup below is keyed
   * by that layout id.
   */
  @NonNull
  public static HorizontalRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HorizontalRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HorizontalRowLayoutBinding)bind(component, view, R.layout.horizontal_row_layout);
  }
}
