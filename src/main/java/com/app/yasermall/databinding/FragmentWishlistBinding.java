/*
 * Declares the typed handle for the wishlist screen layout. It holds the root FrameLayout and the
 * bindings of four includes (toolbar, base recycler view, empty-state layout and full-page
 * progress layout), all final and set once by the constructor. All of the inflate and bind
 * overloads resolve to fragment_wishlist; the overloads without a component use the library's
 * default one.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class FragmentWishlistBinding extends ViewDataBinding {
  @NonNull
  public final FragmentBaseRecyclerviewBinding baseRecyclerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WhiteCustomToolbarBinding customToolbar;

  @NonNull
  public final EmptyScreenLayoutBinding emptyLayout;

  @NonNull
  public final FullPageProgressLayoutBinding progressLayout;

  protected FragmentWishlistBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, FragmentBaseRecyclerviewBinding baseRecyclerView, FrameLayout container,
      WhiteCustomToolbarBinding customToolbar, EmptyScreenLayoutBinding emptyLayout,
      FullPageProgressLayoutBinding progressLayout) {
    // The Impl passes 4 here, one observed field per include.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.container = container;
    this.customToolbar = customToolbar;
    this.emptyLayout = emptyLayout;
    this.progressLayout = progressLayout;
  }

  @NonNull
  public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the parent and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentWishlistBinding>inflateInternal(inflater, R.layout.fragment_wishlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentWishlistBinding>inflateInternal(inflater, R.layout.fragment_wishlist, null, false, component);
  }

  public static FragmentWishlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWishlistBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (FragmentWishlistBinding)bind(component, view, R.layout.fragment_wishlist);
  }
}
