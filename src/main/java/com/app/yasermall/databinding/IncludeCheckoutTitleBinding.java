/*
 * Exposes the one title text view of include_checkout_title, along with factories that inflate the
 * layout or bind a view already built from it. Every factory goes through ViewDataBinding keyed by
 * R.layout.include_checkout_title. The overloads without a component fall back to
 * DataBindingUtil's default component.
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
 * Binding for include_checkout_title: a single section title.
 */
public abstract class IncludeCheckoutTitleBinding extends ViewDataBinding {
  /**
   * The implementation takes this from slot 0, so the title view is the layout's root. Other
   * bindings that include this layout reach it as nested.titleTV.
   */
  @NonNull
  public final AppCompatTextView titleTV;

  /**
   * The subclass supplies the already-located view, and the final field keeps it for the binding's
   * life.
   */
  protected IncludeCheckoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTV = titleTV;
  }

  /**
   * Inflates under the given parent and attaches only when attachToRoot is true.
   */
  @NonNull
  public static IncludeCheckoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCheckoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeCheckoutTitleBinding>inflateInternal(inflater, R.layout.include_checkout_title, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeCheckoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCheckoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the title is inflated detached from any container.
    return ViewDataBinding.<IncludeCheckoutTitleBinding>inflateInternal(inflater, R.layout.include_checkout_title, null, false, component);
  }

  /**
   * The view must have been inflated from include_checkout_title, since the lookup uses that
   * layout id.
   */
  @NonNull
  public static IncludeCheckoutTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCheckoutTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeCheckoutTitleBinding)bind(component, view, R.layout.include_checkout_title);
  }
}
