/*
 * Declares the binding type for hint_option_include, whose root is itself the hint text view,
 * along with factories that inflate or attach that layout through the ViewDataBinding machinery.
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
 * Binding for hint_option_include: a single hint text view.
 */
public abstract class HintOptionIncludeBinding extends ViewDataBinding {
  /**
   * Points at the same view as getRoot(), because the subclass fills it from slot 0.
   */
  @NonNull
  public final AppCompatTextView hintOptionTV;

  protected HintOptionIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView hintOptionTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintOptionTV = hintOptionTV;
  }

  /**
   * Uses the default component. attachToRoot decides whether the text view is added to root or
   * only takes its layout params.
   */
  @NonNull
  public static HintOptionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HintOptionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HintOptionIncludeBinding>inflateInternal(inflater, R.layout.hint_option_include, root, attachToRoot, component);
  }

  /**
   * Has no parent, so the caller adds the returned view itself.
   */
  @NonNull
  public static HintOptionIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HintOptionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HintOptionIncludeBinding>inflateInternal(inflater, R.layout.hint_option_include, null, false, component);
  }

  /**
   * Wraps a view already inflated from hint_option_include instead of creating a new one.
   */
  @NonNull
  public static HintOptionIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HintOptionIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (HintOptionIncludeBinding)bind(component, view, R.layout.hint_option_include);
  }
}
