/*
 * Declares typed references to the views of fragment_privacy_and_terms and static entry points to
 * produce them. Both inflate and bind look the binding up by that layout id, and the overloads
 * without a component use DataBindingUtil's default component. The constructor only stores the
 * references it is given, so each field is final and set once.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class FragmentPrivacyAndTermsBinding extends ViewDataBinding {
    /**
     * The root view of the layout, passed in by the subclass from binding index 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * Two nested bindings for included layouts; the WebView is a plain view inside this layout.
     */
    @NonNull
    public final com.app.yasermall.databinding.WhiteCustomToolbarBinding customToolbar;
    @NonNull
    public final com.app.yasermall.databinding.FullPageProgressLayoutBinding progressLayout;
    @NonNull
    public final android.webkit.WebView termsWV;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the view arguments must already be
   * cast to the declared types.
   */
  protected FragmentPrivacyAndTermsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout container
      , com.app.yasermall.databinding.WhiteCustomToolbarBinding customToolbar
      , com.app.yasermall.databinding.FullPageProgressLayoutBinding progressLayout
      , android.webkit.WebView termsWV
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.customToolbar = customToolbar;
    this.progressLayout = progressLayout;
    this.termsWV = termsWV;
  }

  @NonNull
  public static FragmentPrivacyAndTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the default in DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyAndTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and does not receive the view.
    return ViewDataBinding.<FragmentPrivacyAndTermsBinding>inflateInternal(inflater, R.layout.fragment_privacy_and_terms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacyAndTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyAndTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated view without a parent and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentPrivacyAndTermsBinding>inflateInternal(inflater, R.layout.fragment_privacy_and_terms, null, false, component);
  }

  public static FragmentPrivacyAndTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyAndTermsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast depends on the layout id choosing this
    // binding type.
    return (FragmentPrivacyAndTermsBinding)bind(component, view, R.layout.fragment_privacy_and_terms);
  }
}
