/*
 * Gives typed access to the edit text and the line view of layout_auth_verif_digit and creates
 * instances of it. Every inflate path calls ViewDataBinding.inflateInternal with
 * R.layout.layout_auth_verif_digit, and every bind path calls ViewDataBinding.bind with that same
 * id. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that takes one.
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
 * Binding for layout_auth_verif_digit: one verification digit box with its underline.
 */
public abstract class LayoutAuthVerifDigitBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText digitCodeET;

  /**
   * Typed only as View, so no particular widget class is required of this element.
   */
  @NonNull
  public final View digitLineView;

  /**
   * Runs the base constructor first, then stores the two views, each exactly once, in final
   * fields.
   */
  protected LayoutAuthVerifDigitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText digitCodeET, View digitLineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digitCodeET = digitCodeET;
    this.digitLineView = digitLineView;
  }

  /**
   * Uses root for the layout parameters of the inflated view, and adds the view to root only if
   * attachToRoot is true.
   */
  @NonNull
  public static LayoutAuthVerifDigitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAuthVerifDigitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAuthVerifDigitBinding>inflateInternal(inflater, R.layout.layout_auth_verif_digit, root, attachToRoot, component);
  }

  /**
   * The parent is null, so the root's layout_ attributes are ignored; the caller must set layout
   * parameters when attaching the view.
   */
  @NonNull
  public static LayoutAuthVerifDigitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAuthVerifDigitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAuthVerifDigitBinding>inflateInternal(inflater, R.layout.layout_auth_verif_digit, null, false, component);
  }

  /**
   * For a view already inflated from layout_auth_verif_digit; this wraps it rather than inflating
   * again.
   */
  @NonNull
  public static LayoutAuthVerifDigitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAuthVerifDigitBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAuthVerifDigitBinding)bind(component, view, R.layout.layout_auth_verif_digit);
  }
}
