/*
 * Abstract binding for a login view pager page. It holds a Lottie animation view and two Material
 * text views as public final fields, plus static inflate and bind entry points keyed on
 * R.layout.login_view_pager_content. The overloads without a component argument add the default
 * binding component and delegate to the deprecated overloads, which reach the library's
 * inflateInternal or bind. The views come in through the protected constructor, which is filled by
 * a subclass.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.yasermall.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class LoginViewPagerContentBinding extends ViewDataBinding {
  /**
   * The view with id boardingIV is a LottieAnimationView, not a plain ImageView, so Lottie
   * animation calls can be made on it.
   */
  @NonNull
  public final LottieAnimationView boardingIV;

  /**
   * Main text of the page, a MaterialTextView.
   */
  @NonNull
  public final MaterialTextView mainBoardingTv;

  /**
   * Secondary text of the page, also a MaterialTextView.
   */
  @NonNull
  public final MaterialTextView secondaryBoardingTv;

  protected LoginViewPagerContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView boardingIV, MaterialTextView mainBoardingTv,
      MaterialTextView secondaryBoardingTv) {
    // _localFieldCount tells the superclass how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.boardingIV = boardingIV;
    this.mainBoardingTv = mainBoardingTv;
    this.secondaryBoardingTv = secondaryBoardingTv;
  }

  @NonNull
  public static LoginViewPagerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload only adds the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LoginViewPagerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the page is added to root at once. With false, adding it is
    // left to the caller.
    return ViewDataBinding.<LoginViewPagerContentBinding>inflateInternal(inflater, R.layout.login_view_pager_content, root, attachToRoot, component);
  }

  @NonNull
  public static LoginViewPagerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LoginViewPagerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The page is created detached, without parent layout params.
    return ViewDataBinding.<LoginViewPagerContentBinding>inflateInternal(inflater, R.layout.login_view_pager_content, null, false, component);
  }

  public static LoginViewPagerContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static LoginViewPagerContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from login_view_pager_content.
    return (LoginViewPagerContentBinding)bind(component, view, R.layout.login_view_pager_content);
  }
}
