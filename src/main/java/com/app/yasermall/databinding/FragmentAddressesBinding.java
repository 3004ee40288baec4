/*
 * Declares typed handles to one layout's views and to four included sub-bindings, plus static
 * factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those call inflateInternal
 * with the layout resource or cast the result of ViewDataBinding.bind. Every field is final and is
 * set once in the constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class FragmentAddressesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addressBtn;

  @NonNull
  public final NestedScrollView addressesLayout;

  /**
   * Fields typed as a *Binding hold bindings of included layouts, not views; the others are plain
   * views.
   */
  @NonNull
  public final FragmentBaseRecyclerviewBinding baseRecyclerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WhiteCustomToolbarBinding customToolbar;

  @NonNull
  public final EmptyScreenLayoutBinding emptyLayout;

  @NonNull
  public final AppCompatTextView noteAddressTV;

  @NonNull
  public final FullPageProgressLayoutBinding progressLayout;

  /**
   * Subclasses pass the already-located view or binding for each field; _localFieldCount is how
   * many contained bindings the subclass observes.
   */
  protected FragmentAddressesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addressBtn, NestedScrollView addressesLayout,
      FragmentBaseRecyclerviewBinding baseRecyclerView, FrameLayout container,
      WhiteCustomToolbarBinding customToolbar, EmptyScreenLayoutBinding emptyLayout,
      AppCompatTextView noteAddressTV, FullPageProgressLayoutBinding progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressBtn = addressBtn;
    this.addressesLayout = addressesLayout;
    this.baseRecyclerView = baseRecyclerView;
    this.container = container;
    this.customToolbar = customToolbar;
    this.emptyLayout = emptyLayout;
    this.noteAddressTV = noteAddressTV;
    this.progressLayout = progressLayout;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; when false, root only supplies
   * layout params.
   */
  @NonNull
  public static FragmentAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the default-component overloads above, but they delegate here.
   */
  @Deprecated
  @NonNull
  public static FragmentAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddressesBinding>inflateInternal(inflater, R.layout.fragment_addresses, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and detached, so no parent layout params are applied to the root view.
   */
  @NonNull
  public static FragmentAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddressesBinding>inflateInternal(inflater, R.layout.fragment_addresses, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout; the cast assumes the view came from
   * fragment_addresses.
   */
  @NonNull
  public static FragmentAddressesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddressesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddressesBinding)bind(component, view, R.layout.fragment_addresses);
  }
}
