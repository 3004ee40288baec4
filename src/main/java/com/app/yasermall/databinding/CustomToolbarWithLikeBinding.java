/*
 * Declares the typed view fields for custom_toolbar_with_like and the static ways to obtain them:
 * the inflate overloads create a new view tree, and the bind overloads wrap a tree that already
 * exists. Overloads without a component argument supply DataBindingUtil's default component and
 * delegate to the deprecated ones. Each path therefore ends in inflateInternal or the inherited
 * bind, called with this layout's resource id.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for custom_toolbar_with_like: a toolbar carrying the add-to-wishlist heart.
 */
public abstract class CustomToolbarWithLikeBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding object for the included layout, not a plain view; the included layout's views
   * are reached through it.
   */
  @NonNull
  public final AddToWishListLayoutBinding wishListLayout;

  protected CustomToolbarWithLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, AddToWishListLayoutBinding wishListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.wishListLayout = wishListLayout;
  }

  @NonNull
  public static CustomToolbarWithLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomToolbarWithLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new tree is returned
    // unattached.
    return ViewDataBinding.<CustomToolbarWithLikeBinding>inflateInternal(inflater, R.layout.custom_toolbar_with_like, root, attachToRoot, component);
  }

  @NonNull
  public static CustomToolbarWithLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomToolbarWithLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomToolbarWithLikeBinding>inflateInternal(inflater, R.layout.custom_toolbar_with_like, null, false, component);
  }

  public static CustomToolbarWithLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomToolbarWithLikeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of a tree inflated from
    // custom_toolbar_with_like.
    return (CustomToolbarWithLikeBinding)bind(component, view, R.layout.custom_toolbar_with_like);
  }
}
