/*
 * Exposes an editable text area together with an included checkout title, and the title's views
 * are reached through its own binding. The static inflate methods load this layout by id, with or
 * without a parent, and bind attaches to a view that already holds it. The variants without a
 * component pass DataBindingUtil's default component to the deprecated ones that do the work.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for textarea_option_layout: a titled note field.
 */
public abstract class TextareaOptionLayoutBinding extends ViewDataBinding {
  /**
   * Editable field whose entered text callers read with getText().
   */
  @NonNull
  public final AppCompatEditText textAreaET;

  /**
   * Binding of the included title, the same type used for titles in the card-on-delivery type
   * layout.
   */
  @NonNull
  public final IncludeCheckoutTitleBinding titleOptionLayout;

  /**
   * Fields are final and assigned only here, from the views the implementation class resolves.
   */
  protected TextareaOptionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText textAreaET, IncludeCheckoutTitleBinding titleOptionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textAreaET = textAreaET;
    this.titleOptionLayout = titleOptionLayout;
  }

  @NonNull
  public static TextareaOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextareaOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextareaOptionLayoutBinding>inflateInternal(inflater, R.layout.textarea_option_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TextareaOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextareaOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller adds the returned root to a
    // hierarchy.
    return ViewDataBinding.<TextareaOptionLayoutBinding>inflateInternal(inflater, R.layout.textarea_option_layout, null, false, component);
  }

  @NonNull
  public static TextareaOptionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextareaOptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding for this layout id to this type.
    return (TextareaOptionLayoutBinding)bind(component, view, R.layout.textarea_option_layout);
  }
}
