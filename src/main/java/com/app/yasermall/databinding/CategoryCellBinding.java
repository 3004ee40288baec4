/*
 * Typed access to a category cell's image, its name text and the LinearLayout named
 * categoryLayout, plus static inflate and bind helpers for R.layout.category_cell. The inflate
 * forms lead to ViewDataBinding.inflateInternal and the bind forms to ViewDataBinding.bind. The
 * short forms use DataBindingUtil's default component.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for category_cell: a category image and name.
 */
public abstract class CategoryCellBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView categoryIV;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final AppCompatTextView categoryTV;

  protected CategoryCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView categoryIV, LinearLayout categoryLayout, AppCompatTextView categoryTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIV = categoryIV;
    this.categoryLayout = categoryLayout;
    this.categoryTV = categoryTV;
  }

  @NonNull
  public static CategoryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends layout params, and attachToRoot decides whether the cell is added to
    // it right away.
    return ViewDataBinding.<CategoryCellBinding>inflateInternal(inflater, R.layout.category_cell, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the cell comes back unattached.
    return ViewDataBinding.<CategoryCellBinding>inflateInternal(inflater, R.layout.category_cell, null, false, component);
  }

  public static CategoryCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an inflated category_cell; component must be null or a
    // DataBindingComponent.
    return (CategoryCellBinding)bind(component, view, R.layout.category_cell);
  }
}
