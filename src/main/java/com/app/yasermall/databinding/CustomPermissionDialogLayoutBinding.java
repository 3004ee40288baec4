/*
 * Gives typed access to the dialog layout's title and description texts and its two buttons, each
 * a final field set once by the subclass constructor. The inflate overloads build
 * custom_permission_dialog_layout through inflateInternal, either under a given parent or
 * detached, and bind wraps a view that already holds it. Each overload without a component
 * supplies DataBindingUtil's default component to the deprecated one that takes it.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for custom_permission_dialog_layout: a title, a description and two buttons.
 */
public abstract class CustomPermissionDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatTextView dialogDes;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final AppCompatButton goToSettingBtn;

  /**
   * Only stores the views. Which mapped slot fills which button or text is decided by the
   * subclass, which passes 0 observed fields.
   */
  protected CustomPermissionDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancelBtn, AppCompatTextView dialogDes,
      AppCompatTextView dialogTitle, AppCompatButton goToSettingBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.dialogDes = dialogDes;
    this.dialogTitle = dialogTitle;
    this.goToSettingBtn = goToSettingBtn;
  }

  @NonNull
  public static CustomPermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot only has an effect when root is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomPermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomPermissionDialogLayoutBinding>inflateInternal(inflater, R.layout.custom_permission_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomPermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomPermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached and the caller must add it
    // to a container or dialog.
    return ViewDataBinding.<CustomPermissionDialogLayoutBinding>inflateInternal(inflater, R.layout.custom_permission_dialog_layout, null, false, component);
  }

  public static CustomPermissionDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomPermissionDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomPermissionDialogLayoutBinding)bind(component, view, R.layout.custom_permission_dialog_layout);
  }
}
