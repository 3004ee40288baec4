/*
 * Declares the binding for a checkout radio option, which holds a radio button, its text view and
 * a note view of the app's CustomTextView type as final fields that the constructor sets once.
 * Static inflate overloads create the option from checkout_radio_option_layout, and bind wraps an
 * existing view of it. The overloads that take no component pass the default from DataBindingUtil.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;
import com.app.yasermall.utils.customviews.CustomTextView;

/**
 * Binding for checkout_radio_option_layout: a delivery or payment method choice.
 */
public abstract class CheckoutRadioOptionLayoutBinding extends ViewDataBinding {
  /**
   * Typed as the app's own CustomTextView rather than an AppCompat view, so whoever fills it must
   * supply that type.
   */
  @NonNull
  public final CustomTextView noteTV;

  @NonNull
  public final AppCompatRadioButton optionRB;

  @NonNull
  public final AppCompatTextView optionRadioTV;

  /**
   * The local field count and the three views are passed in by the implementing class; each is
   * stored as given.
   */
  protected CheckoutRadioOptionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView noteTV, AppCompatRadioButton optionRB,
      AppCompatTextView optionRadioTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteTV = noteTV;
    this.optionRB = optionRB;
    this.optionRadioTV = optionRadioTV;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters; with true, the
   * option is also added to root.
   */
  @NonNull
  public static CheckoutRadioOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutRadioOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutRadioOptionLayoutBinding>inflateInternal(inflater, R.layout.checkout_radio_option_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutRadioOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, using the given component.
   */
  @NonNull
  @Deprecated
  public static CheckoutRadioOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckoutRadioOptionLayoutBinding>inflateInternal(inflater, R.layout.checkout_radio_option_layout, null, false, component);
  }

  public static CheckoutRadioOptionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be a root inflated from checkout_radio_option_layout; the result is cast to this
   * type.
   */
  @Deprecated
  public static CheckoutRadioOptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckoutRadioOptionLayoutBinding)bind(component, view, R.layout.checkout_radio_option_layout);
  }
}
