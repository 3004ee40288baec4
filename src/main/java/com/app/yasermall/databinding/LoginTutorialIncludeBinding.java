/*
 * Abstract binding for the login tutorial include. It holds an image view and two text views as
 * public final fields, plus static inflate and bind entry points for
 * R.layout.login_tutorial_include. The overloads without a component argument add the default
 * binding component and delegate to the deprecated overloads, which call the library's
 * inflateInternal or bind. LoginTutorialIncludeBindingImpl supplies the views through the
 * protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class LoginTutorialIncludeBinding extends ViewDataBinding {
  /**
   * Image view found by id landingIV, held in slot 1 of the implementation's bindings array.
   */
  @NonNull
  public final ImageView landingIV;

  /**
   * Text view found by id mainTV, held in slot 2.
   */
  @NonNull
  public final AppCompatTextView mainTV;

  /**
   * Text view found by id secondaryTV, held in slot 3.
   */
  @NonNull
  public final AppCompatTextView secondaryTV;

  protected LoginTutorialIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView landingIV, AppCompatTextView mainTV, AppCompatTextView secondaryTV) {
    // The implementation passes 0 local fields, so nothing on these views is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.landingIV = landingIV;
    this.mainTV = mainTV;
    this.secondaryTV = secondaryTV;
  }

  @NonNull
  public static LoginTutorialIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload only supplies the default binding component before delegating.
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
  public static LoginTutorialIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<LoginTutorialIncludeBinding>inflateInternal(inflater, R.layout.login_tutorial_include, root, attachToRoot, component);
  }

  @NonNull
  public static LoginTutorialIncludeBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LoginTutorialIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attachment, the view is created detached and no parent layout params
    // apply.
    return ViewDataBinding.<LoginTutorialIncludeBinding>inflateInternal(inflater, R.layout.login_tutorial_include, null, false, component);
  }

  public static LoginTutorialIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static LoginTutorialIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from login_tutorial_include.
    return (LoginTutorialIncludeBinding)bind(component, view, R.layout.login_tutorial_include);
  }
}
