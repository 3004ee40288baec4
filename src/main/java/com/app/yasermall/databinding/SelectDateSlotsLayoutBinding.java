/*
 * Exposes typed references to the hint text and the icon of one layout, and offers the ways to get
 * an instance: inflate the layout fresh, with or without a parent, or bind a view that is already
 * inflated. Each overload without a component argument fetches DataBindingUtil's default component
 * and delegates to its deprecated twin, which passes this layout's id to the base class.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for select_date_slots_layout: a date or time picker field.
 */
public abstract class SelectDateSlotsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView hintTV;

  @NonNull
  public final AppCompatImageView iconIV;

  /**
   * Called by the implementation class with the views it resolved. _localFieldCount is the number
   * of observed fields the base class tracks, and the implementation passes 0.
   */
  protected SelectDateSlotsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView hintTV, AppCompatImageView iconIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintTV = hintTV;
    this.iconIV = iconIV;
  }

  @NonNull
  public static SelectDateSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater's rule: with attachToRoot true the inflated layout is added to root,
    // and otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectDateSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectDateSlotsLayoutBinding>inflateInternal(inflater, R.layout.select_date_slots_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectDateSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectDateSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<SelectDateSlotsLayoutBinding>inflateInternal(inflater, R.layout.select_date_slots_layout, null, false, component);
  }

  @NonNull
  public static SelectDateSlotsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectDateSlotsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectDateSlotsLayoutBinding)bind(component, view, R.layout.select_date_slots_layout);
  }
}
