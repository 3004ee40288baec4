/*
 * Declares a binding for view_snackbar_simple that exposes one AppCompatTextView, snackbarTV. The
 * inflate overloads call ViewDataBinding.inflateInternal and the bind overloads call
 * ViewDataBinding.bind, both with this layout id. They supply DataBindingUtil's default component
 * when none is passed.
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

/**
 * Binding for view_snackbar_simple: a simple snackbar message.
 */
public abstract class ViewSnackbarSimpleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView snackbarTV;

  /**
   * The subclass passes in the text view it mapped; _localFieldCount sizes the base class's table
   * of observed fields.
   */
  protected ViewSnackbarSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView snackbarTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snackbarTV = snackbarTV;
  }

  @NonNull
  public static ViewSnackbarSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component variant of the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSnackbarSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ViewSnackbarSimpleBinding>inflateInternal(inflater, R.layout.view_snackbar_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSnackbarSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSnackbarSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the view.
    return ViewDataBinding.<ViewSnackbarSimpleBinding>inflateInternal(inflater, R.layout.view_snackbar_simple, null, false, component);
  }

  @NonNull
  public static ViewSnackbarSimpleBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSnackbarSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id to this type.
    return (ViewSnackbarSimpleBinding)bind(component, view, R.layout.view_snackbar_simple);
  }
}
