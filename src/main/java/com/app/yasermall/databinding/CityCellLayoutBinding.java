/*
 * Typed wrapper for the city_cell_layout layout that exposes its single city text view. The static
 * inflate overloads create the view tree from the layout resource, optionally attaching it to a
 * parent, and bind wraps a view already inflated from it. Overloads without a component fall back
 * to the data binding default component. The subclass finds the text view and hands it to the
 * protected constructor, which stores it in the final field.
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

public abstract class CityCellLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cityTV;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  protected CityCellLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cityTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityTV = cityTV;
  }

  @NonNull
  public static CityCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CityCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new cell to root; false uses root only for its layout parameters.
    return ViewDataBinding.<CityCellLayoutBinding>inflateInternal(inflater, R.layout.city_cell_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CityCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CityCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller attaches the returned view itself.
    return ViewDataBinding.<CityCellLayoutBinding>inflateInternal(inflater, R.layout.city_cell_layout, null, false, component);
  }

  public static CityCellLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityCellLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the base class's binding for this view and layout id, cast to the cell type.
    return (CityCellLayoutBinding)bind(component, view, R.layout.city_cell_layout);
  }
}
