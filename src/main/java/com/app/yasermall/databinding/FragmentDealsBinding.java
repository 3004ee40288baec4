/*
 * Declares the public view-holder for the deals screen: a root LinearLayout and the binding of an
 * included product-list layout. Its static factories inflate R.layout.fragment_deals or bind an
 * existing view, and return the result cast to this type.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class FragmentDealsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BaseProducatListBinding containerList;

  /**
   * Only stores the two views. _localFieldCount comes from the subclass, which passes 1 for the
   * included list.
   */
  protected FragmentDealsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, BaseProducatListBinding containerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.containerList = containerList;
  }

  @NonNull
  public static FragmentDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads supply DataBindingUtil's default component and delegate to the
    // Object-typed ones.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDealsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deals, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the view to a hierarchy.
    return (FragmentDealsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deals, null, false, component);
  }

  public static FragmentDealsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentDealsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_deals instead of inflating a new one; the cast
    // assumes the view came from that layout.
    return (FragmentDealsBinding)bind(component, view, R.layout.fragment_deals);
  }
}
