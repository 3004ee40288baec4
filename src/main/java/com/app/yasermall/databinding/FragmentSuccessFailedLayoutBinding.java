/*
 * Declares the binding type for fragment_success_failed_layout: the close, title and description
 * text views, the Lottie status animation and an included add-to-cart button layout used as the
 * action button. These are public final fields set once by the constructor. The static inflate and
 * bind overloads resolve against R.layout.fragment_success_failed_layout, and the overloads
 * without a component use DataBindingUtil's default component.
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

import com.airbnb.lottie.LottieAnimationView;
import com.app.yasermall.R;

/**
 * Binding for the payment result screen: close text, status animation, title, description and
 * the action button.
 */
public abstract class FragmentSuccessFailedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView closeTV;

  @NonNull
  public final AppCompatTextView descTV;

  @NonNull
  public final AddToCartButtonLayoutBinding statusActionBtn;

  @NonNull
  public final LottieAnimationView statusIV;

  @NonNull
  public final AppCompatTextView titleTV;

  /**
   * The root LinearLayout is not among these parameters, so this type gives callers no field for
   * it.
   */
  protected FragmentSuccessFailedLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView closeTV, AppCompatTextView descTV,
      AddToCartButtonLayoutBinding statusActionBtn, LottieAnimationView statusIV,
      AppCompatTextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTV = closeTV;
    this.descTV = descTV;
    this.statusActionBtn = statusActionBtn;
    this.statusIV = statusIV;
    this.titleTV = titleTV;
  }

  @NonNull
  public static FragmentSuccessFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; when attachToRoot is false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuccessFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuccessFailedLayoutBinding>inflateInternal(inflater, R.layout.fragment_success_failed_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuccessFailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuccessFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuccessFailedLayoutBinding>inflateInternal(inflater, R.layout.fragment_success_failed_layout, null, false, component);
  }

  public static FragmentSuccessFailedLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuccessFailedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.fragment_success_failed_layout on the view, so the view
    // must have been inflated from that layout.
    return (FragmentSuccessFailedLayoutBinding)bind(component, view, R.layout.fragment_success_failed_layout);
  }
}
