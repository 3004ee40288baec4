/*
 * Declares the check-box option binding, which holds the check box and the bindings of two
 * included layouts, a title and a hint, as final fields that the implementation fills from its
 * slot array. Static inflate overloads inflate checkbox_option_layout, and bind wraps an existing
 * view of that layout. The overloads that take no component use the default from DataBindingUtil.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for checkbox_option_layout: a product option shown as a check box.
 */
public abstract class CheckboxOptionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * This is a nested binding, not a view: the implementation watches it as local field 1 and
   * forwards invalidation, lifecycle owner and execution to it.
   */
  @NonNull
  public final HintOptionIncludeBinding hintOptionLayout;

  /**
   * This nested binding is watched as local field 0, so a change reported for all of its
   * properties marks the parent dirty.
   */
  @NonNull
  public final TitleOptionIncludeBinding titleOptionLayout;

  /**
   * The three objects come from fixed slots of the implementation's array: check box 3, hint 2,
   * title 1.
   */
  protected CheckboxOptionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, HintOptionIncludeBinding hintOptionLayout,
      TitleOptionIncludeBinding titleOptionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.hintOptionLayout = hintOptionLayout;
    this.titleOptionLayout = titleOptionLayout;
  }

  @NonNull
  public static CheckboxOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckboxOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckboxOptionLayoutBinding>inflateInternal(inflater, R.layout.checkbox_option_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CheckboxOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckboxOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckboxOptionLayoutBinding>inflateInternal(inflater, R.layout.checkbox_option_layout, null, false, component);
  }

  /**
   * The view must be a root inflated from checkbox_option_layout; the result is cast to this type.
   */
  public static CheckboxOptionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckboxOptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckboxOptionLayoutBinding)bind(component, view, R.layout.checkbox_option_layout);
  }
}
