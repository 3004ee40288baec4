/*
 * Holds final handles to the verification screen's views and nested bindings, and offers factories
 * that build or attach fragment_verify. Plain text views are used directly, while the digit cells,
 * toolbar and overlay are nested bindings whose own views sit one level down. Every factory path
 * ends in inflateInternal or bind with this layout's id.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for fragment_verify: the four code digits, the phone number, the change-number and
 * resend actions, the timer and a transparent progress overlay.
 */
public abstract class FragmentVerifyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView changeMobileNumberTV;

  @NonNull
  public final ConstraintLayout codeLL;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final WhiteCustomToolbarBinding customToolbar;

  /**
   * This is the first of four cells that share one binding type, so each cell exposes the same set
   * of views and they differ only by which field holds them.
   */
  @NonNull
  public final LayoutAuthVerifDigitBinding firstDigitLayout;

  @NonNull
  public final LayoutAuthVerifDigitBinding forthDigitLayout;

  @NonNull
  public final AppCompatTextView mobileTV;

  /**
   * This is a nested binding, not a dialog object, so showing or hiding it means working with its
   * views.
   */
  @NonNull
  public final TransparentFullPageProgressLayoutBinding progressDialog;

  @NonNull
  public final AppCompatTextView resendTV;

  @NonNull
  public final LayoutAuthVerifDigitBinding secondDigitLayout;

  @NonNull
  public final LayoutAuthVerifDigitBinding thirdDigitLayout;

  @NonNull
  public final AppCompatTextView timerTV;

  @NonNull
  public final AppCompatTextView verificationTitleTV;

  /**
   * Parameters follow field names in alphabetical order, not layout order. Four share
   * LayoutAuthVerifDigitBinding and five share AppCompatTextView, so a swapped argument still
   * compiles.
   */
  protected FragmentVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView changeMobileNumberTV, ConstraintLayout codeLL, CoordinatorLayout container,
      WhiteCustomToolbarBinding customToolbar, LayoutAuthVerifDigitBinding firstDigitLayout,
      LayoutAuthVerifDigitBinding forthDigitLayout, AppCompatTextView mobileTV,
      TransparentFullPageProgressLayoutBinding progressDialog, AppCompatTextView resendTV,
      LayoutAuthVerifDigitBinding secondDigitLayout, LayoutAuthVerifDigitBinding thirdDigitLayout,
      AppCompatTextView timerTV, AppCompatTextView verificationTitleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeMobileNumberTV = changeMobileNumberTV;
    this.codeLL = codeLL;
    this.container = container;
    this.customToolbar = customToolbar;
    this.firstDigitLayout = firstDigitLayout;
    this.forthDigitLayout = forthDigitLayout;
    this.mobileTV = mobileTV;
    this.progressDialog = progressDialog;
    this.resendTV = resendTV;
    this.secondDigitLayout = secondDigitLayout;
    this.thirdDigitLayout = thirdDigitLayout;
    this.timerTV = timerTV;
    this.verificationTitleTV = verificationTitleTV;
  }

  /**
   * Uses the default component. attachToRoot decides whether the new root is added to the given
   * parent or only takes its layout params.
   */
  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyBinding>inflateInternal(inflater, R.layout.fragment_verify, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so layout_ attributes on the root do not take effect until the view is
   * added somewhere.
   */
  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyBinding>inflateInternal(inflater, R.layout.fragment_verify, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_verify rather than creating a new tree.
   */
  public static FragmentVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result to this type, so the view must come from fragment_verify for the
    // cast to hold.
    return (FragmentVerifyBinding)bind(component, view, R.layout.fragment_verify);
  }
}
