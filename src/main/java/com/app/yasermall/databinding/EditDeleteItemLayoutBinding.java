/*
 * Holds the edit and delete image views of edit_delete_item_layout and offers factories that
 * inflate that layout or wrap a view already inflated from it. The shorter inflate and bind
 * overloads add DataBindingUtil.getDefaultComponent() and defer to the component overloads. Those
 * give R.layout.edit_delete_item_layout to ViewDataBinding, so each path ends in the same concrete
 * binding.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for edit_delete_item_layout: the edit and delete icons of a row.
 */
public abstract class EditDeleteItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deleteItemIV;

  @NonNull
  public final AppCompatImageView editItemIV;

  /**
   * The subclass passes the image views it found; they are kept as final fields.
   */
  protected EditDeleteItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deleteItemIV, AppCompatImageView editItemIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteItemIV = deleteItemIV;
    this.editItemIV = editItemIV;
  }

  @NonNull
  public static EditDeleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditDeleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false only borrows root's layout parameters and
    // returns a detached view.
    return ViewDataBinding.<EditDeleteItemLayoutBinding>inflateInternal(inflater, R.layout.edit_delete_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EditDeleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditDeleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the view comes back detached, and layout_ attributes on its root
    // are not applied.
    return ViewDataBinding.<EditDeleteItemLayoutBinding>inflateInternal(inflater, R.layout.edit_delete_item_layout, null, false, component);
  }

  public static EditDeleteItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditDeleteItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of edit_delete_item_layout; the base bind result is cast
    // to this type.
    return (EditDeleteItemLayoutBinding)bind(component, view, R.layout.edit_delete_item_layout);
  }
}
