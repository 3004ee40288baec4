/*
 * Declares a binding for white_custom_toolbar_with_edit_button that exposes a Toolbar plus title
 * and edit text views, with no included bindings. Its inflate overloads reach
 * ViewDataBinding.inflateInternal and its bind overloads reach ViewDataBinding.bind with this
 * layout id. Overloads without a component use DataBindingUtil's default one. A subclass hands the
 * three views to the protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for white_custom_toolbar_with_edit_button: a white toolbar with title and edit text.
 */
public abstract class WhiteCustomToolbarWithEditButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView editTV;

  @NonNull
  public final AppCompatTextView titleTV;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters run editTV, titleTV, toolbar, so a subclass must pass its mapped views in that
   * order; _localFieldCount sizes the base class's table of observed fields.
   */
  protected WhiteCustomToolbarWithEditButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView editTV, AppCompatTextView titleTV, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTV = editTV;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
  }

  @NonNull
  public static WhiteCustomToolbarWithEditButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhiteCustomToolbarWithEditButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the toolbar to root; false uses root only for layout params.
    return ViewDataBinding.<WhiteCustomToolbarWithEditButtonBinding>inflateInternal(inflater, R.layout.white_custom_toolbar_with_edit_button, root, attachToRoot, component);
  }

  @NonNull
  public static WhiteCustomToolbarWithEditButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhiteCustomToolbarWithEditButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params apply.
    return ViewDataBinding.<WhiteCustomToolbarWithEditButtonBinding>inflateInternal(inflater, R.layout.white_custom_toolbar_with_edit_button, null, false, component);
  }

  @NonNull
  public static WhiteCustomToolbarWithEditButtonBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhiteCustomToolbarWithEditButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id to this type.
    return (WhiteCustomToolbarWithEditButtonBinding)bind(component, view, R.layout.white_custom_toolbar_with_edit_button);
  }
}
