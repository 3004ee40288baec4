/*
 * Exposes the message text view of the progress_dialog layout as a final field, and provides
 * static factories that create or attach the binding. Every inflate overload ends in
 * inflateInternal with R.layout.progress_dialog. The overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent(). The bind methods wrap a view that was already inflated
 * from progress_dialog instead of inflating a new tree. A concrete subclass finds the views and
 * passes the text view up through the protected constructor.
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
 * Binding for progress_dialog: a progress bar with a message.
 */
public abstract class ProgressDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textTV;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; ProgressDialogBindingImpl
   * passes 0.
   */
  protected ProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTV = textTV;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters, and with attachToRoot true the new tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object here and is handed to inflateInternal unchanged.
    return ViewDataBinding.<ProgressDialogBinding>inflateInternal(inflater, R.layout.progress_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root carries no layout
    // parameters from a container.
    return ViewDataBinding.<ProgressDialogBinding>inflateInternal(inflater, R.layout.progress_dialog, null, false, component);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from progress_dialog, cast to this type.
    return (ProgressDialogBinding)bind(component, view, R.layout.progress_dialog);
  }
}
