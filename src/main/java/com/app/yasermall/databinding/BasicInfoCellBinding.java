/*
 * Declares the typed handle for the basic_info_cell layout: a label text view and an editable text
 * field, exposed as final fields. The static inflate and bind factories wrap the library calls for
 * that layout id, and the ones without a component argument forward the default component. A
 * concrete subclass locates both views and fills the fields through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

  @SuppressWarnings("unchecked") @SuppressLint({"UnknownNullness", "deprecation"})
public abstract class BasicInfoCellBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView basicInfoLabel;

  // The field is an AppCompatEditText despite its TV suffix, so it accepts user input.
  @NonNull
  public final AppCompatEditText basicInfoTV;

  // The subclass passes the two views it located. _localFieldCount tells the base class how many
  // observable fields it tracks.
  protected BasicInfoCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView basicInfoLabel, AppCompatEditText basicInfoTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicInfoLabel = basicInfoLabel;
    this.basicInfoTV = basicInfoTV;
  }

  @NonNull
  public static BasicInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so that callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BasicInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated cell is added to root right away or only takes its
    // layout parameters.
    return ViewDataBinding.<BasicInfoCellBinding>inflateInternal(inflater, R.layout.basic_info_cell, root, attachToRoot, component);
  }

  @NonNull
  public static BasicInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BasicInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached cell that the caller adds to a container later.
    return ViewDataBinding.<BasicInfoCellBinding>inflateInternal(inflater, R.layout.basic_info_cell, null, false, component);
  }

  public static BasicInfoCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasicInfoCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view by treating it as the root of basic_info_cell.
    return (BasicInfoCellBinding)bind(component, view, R.layout.basic_info_cell);
  }
}
