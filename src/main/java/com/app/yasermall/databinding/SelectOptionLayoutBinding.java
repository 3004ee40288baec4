/*
 * Gives typed access to an option stepper: a title include, minus and plus buttons, and a text
 * view for the value. The fields are filled once from the views the implementation resolves.
 * Reading or changing the value and reacting to the buttons is left to the caller. Static inflate
 * and bind methods produce the binding for this layout id, and the component-free overloads pass
 * DataBindingUtil's default component to the deprecated variants.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for select_option_layout: an option title with a minus/value/plus stepper.
 */
public abstract class SelectOptionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton minusIB;

  @NonNull
  public final AppCompatImageButton plusIB;

  /**
   * Binding of the included title layout, so the title's own views are reached through it.
   */
  @NonNull
  public final TitleOptionIncludeBinding titleOptionLayout;

  @NonNull
  public final AppCompatTextView valueTV;

  /**
   * The parameter order differs from the layout's slot order (2, 4, 1, 3), so the implementation
   * casts each slot into its matching position.
   */
  protected SelectOptionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton minusIB, AppCompatImageButton plusIB,
      TitleOptionIncludeBinding titleOptionLayout, AppCompatTextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minusIB = minusIB;
    this.plusIB = plusIB;
    this.titleOptionLayout = titleOptionLayout;
    this.valueTV = valueTV;
  }

  @NonNull
  public static SelectOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, and otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<SelectOptionLayoutBinding>inflateInternal(inflater, R.layout.select_option_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root with no parent, and the caller adds it to a hierarchy.
    return ViewDataBinding.<SelectOptionLayoutBinding>inflateInternal(inflater, R.layout.select_option_layout, null, false, component);
  }

  @NonNull
  public static SelectOptionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectOptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectOptionLayoutBinding)bind(component, view, R.layout.select_option_layout);
  }
}
