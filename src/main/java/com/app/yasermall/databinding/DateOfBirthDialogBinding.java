/*
 * Declares the date picker and OK button of date_of_birth_dialog as typed fields and offers static
 * factories for the binding. Component-less overloads fill in DataBindingUtil's default component
 * and forward to the deprecated ones. Inflation goes through inflateInternal with this layout's
 * id, and binding an existing tree goes through the inherited bind.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for date_of_birth_dialog: a date picker with an OK button.
 */
public abstract class DateOfBirthDialogBinding extends ViewDataBinding {
  @NonNull
  public final DatePicker birthdayDB;

  @NonNull
  public final AppCompatButton okBtn;

  /**
   * The concrete subclass passes zero observed fields, since the dialog has no variables.
   */
  protected DateOfBirthDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker birthdayDB, AppCompatButton okBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayDB = birthdayDB;
    this.okBtn = okBtn;
  }

  @NonNull
  public static DateOfBirthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateOfBirthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false it only lends layout params and the tree comes
    // back unattached.
    return ViewDataBinding.<DateOfBirthDialogBinding>inflateInternal(inflater, R.layout.date_of_birth_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DateOfBirthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateOfBirthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree with no parent layout params.
    return ViewDataBinding.<DateOfBirthDialogBinding>inflateInternal(inflater, R.layout.date_of_birth_dialog, null, false, component);
  }

  public static DateOfBirthDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DateOfBirthDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so view must be the root of a date_of_birth_dialog tree.
    return (DateOfBirthDialogBinding)bind(component, view, R.layout.date_of_birth_dialog);
  }
}
