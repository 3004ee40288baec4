/*
 * Holds the abstract binding for fragment_login, with one final reference for each view that the
 * login screen code uses. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_login, and each bind overload wraps an existing root view. Both use the
 * default component unless one is passed. A subclass supplies the views through the protected
 * constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.yasermall.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_login: the onboarding pager with its dots, the phone field, the login
 * button and the contact-us and terms texts.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contactUsTv;

  /**
   * Pairs with introPager as its page indicator. The field names are spelled as they stand in the
   * layout.
   */
  @NonNull
  public final TabLayout intoTabLayout;

  @NonNull
  public final ViewPager2 introPager;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final LinearLayout mainContaner;

  /**
   * Editable field. Code reads the entered phone number from here.
   */
  @NonNull
  public final AppCompatEditText mobileET;

  @NonNull
  public final AppCompatTextView privacyPolicyTv;

  /**
   * Parameters follow field-name order. contactUsTv and privacyPolicyTv have the same type, so
   * swapping them would compile without warning.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contactUsTv, TabLayout intoTabLayout, ViewPager2 introPager,
      AppCompatButton login, LinearLayout mainContaner, AppCompatEditText mobileET,
      AppCompatTextView privacyPolicyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactUsTv = contactUsTv;
    this.intoTabLayout = intoTabLayout;
    this.introPager = introPager;
    this.login = login;
    this.mainContaner = mainContaner;
    this.mobileET = mobileET;
    this.privacyPolicyTv = privacyPolicyTv;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot decides whether the new view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the login layout id fixed.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the caller must add the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_login layout.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
