/*
 * Holds the icon and selection-text views of a picker layout and provides the inflate and bind
 * entry points that produce the binding. Inflation goes through the base class with this layout's
 * id, and bind attaches to a view already inflated from that layout. The overloads that take a
 * component are deprecated, and the others pass DataBindingUtil's default component to them.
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
 * Binding for select_item_layout: a picker field with an icon.
 */
public abstract class SelectItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconIV;

  @NonNull
  public final AppCompatTextView selectTV;

  /**
   * Receives the views resolved by the implementation class. The fields are final, so they refer
   * to the same views for the whole life of the binding.
   */
  protected SelectItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconIV, AppCompatTextView selectTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIV = iconIV;
    this.selectTV = selectTV;
  }

  @NonNull
  public static SelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectItemLayoutBinding>inflateInternal(inflater, R.layout.select_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<SelectItemLayoutBinding>inflateInternal(inflater, R.layout.select_item_layout, null, false, component);
  }

  @NonNull
  public static SelectItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for this layout id, and the cast narrows it to this
    // type.
    return (SelectItemLayoutBinding)bind(component, view, R.layout.select_item_layout);
  }
}
