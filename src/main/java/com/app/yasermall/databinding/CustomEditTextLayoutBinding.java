/*
 * Gives typed access to the five views of the text-field layout: the title, the hint icon and hint
 * text, the editable field and the error text. Each is a final field set once by the subclass.
 * Static inflate overloads create the layout through inflateInternal with
 * R.layout.custom_edit_text_layout, either attached to a given parent or detached, and bind wraps
 * a view that already holds it. Overloads without a component pass DataBindingUtil's default
 * component on to the deprecated ones.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for custom_edit_text_layout: a titled text field with a hint and an error line.
 */
public abstract class CustomEditTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView errorTV;

  @NonNull
  public final AppCompatImageView hintIV;

  @NonNull
  public final AppCompatTextView hintTV;

  @NonNull
  public final AppCompatEditText titleET;

  @NonNull
  public final AppCompatTextView titleTV;

  /**
   * Only stores the views it is given. The subclass decides which mapped slot goes to which field
   * and passes 0 observed fields.
   */
  protected CustomEditTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView errorTV, AppCompatImageView hintIV, AppCompatTextView hintTV,
      AppCompatEditText titleET, AppCompatTextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTV = errorTV;
    this.hintIV = hintIV;
    this.hintTV = hintTV;
    this.titleET = titleET;
    this.titleTV = titleTV;
  }

  @NonNull
  public static CustomEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomEditTextLayoutBinding>inflateInternal(inflater, R.layout.custom_edit_text_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the returned root has no parent, and gets no layout parameters from one,
    // until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomEditTextLayoutBinding>inflateInternal(inflater, R.layout.custom_edit_text_layout, null, false, component);
  }

  public static CustomEditTextLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomEditTextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of custom_edit_text_layout.
    return (CustomEditTextLayoutBinding)bind(component, view, R.layout.custom_edit_text_layout);
  }
}
