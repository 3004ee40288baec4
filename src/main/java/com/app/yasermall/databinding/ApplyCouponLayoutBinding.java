/*
 * Holds the views of the coupon entry block: a CustomTextView action, an AppCompatEditText for the
 * code inside a ConstraintLayout, an AppCompatTextView note, and the binding of an included
 * checkout title layout. The static inflate and bind methods all target
 * R.layout.apply_coupon_layout. The short forms use DataBindingUtil's default component, and the
 * four-argument and two-argument forms do the actual work.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;
import com.app.yasermall.utils.customviews.CustomTextView;

/**
 * Binding for apply_coupon_layout: the coupon field, its apply/remove action and its note.
 */
public abstract class ApplyCouponLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView codeActionBtn;

  @NonNull
  public final AppCompatEditText codeET;

  @NonNull
  public final ConstraintLayout codeEditTextLayout;

  /**
   * A nested binding, not a view. Its views are reached through its own fields and its root
   * through getRoot(), and it comes into being together with this layout.
   */
  @NonNull
  public final IncludeCheckoutTitleBinding codeLabelLayout;

  @NonNull
  public final AppCompatTextView coupunNoteTV;

  /**
   * Protected, so only a subclass can build it. The included binding arrives already created,
   * alongside the four views.
   */
  protected ApplyCouponLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView codeActionBtn, AppCompatEditText codeET, ConstraintLayout codeEditTextLayout,
      IncludeCheckoutTitleBinding codeLabelLayout, AppCompatTextView coupunNoteTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeActionBtn = codeActionBtn;
    this.codeET = codeET;
    this.codeEditTextLayout = codeEditTextLayout;
    this.codeLabelLayout = codeLabelLayout;
    this.coupunNoteTV = coupunNoteTV;
  }

  @NonNull
  public static ApplyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared target of the inflating overloads. With attachToRoot false the parent only lends
    // layout params and the block is not added to it.
    return ViewDataBinding.<ApplyCouponLayoutBinding>inflateInternal(inflater, R.layout.apply_coupon_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ApplyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent, so the caller must place the returned root itself.
    return ViewDataBinding.<ApplyCouponLayoutBinding>inflateInternal(inflater, R.layout.apply_coupon_layout, null, false, component);
  }

  public static ApplyCouponLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplyCouponLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated apply_coupon_layout; component must be
    // null or a DataBindingComponent.
    return (ApplyCouponLayoutBinding)bind(component, view, R.layout.apply_coupon_layout);
  }
}
