/*
 * Exposes the image view of add_to_wish_list_layout and the static entry points that produce a
 * binding for it, either by inflating the layout or by attaching to a view already inflated from
 * it. The non-deprecated overloads add DataBindingUtil's default component and forward to the
 * deprecated ones, which call ViewDataBinding.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for add_to_wish_list_layout: the wishlist heart.
 */
public abstract class AddToWishListLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once, from the subclass's mapped views.
   */
  @NonNull
  public final AppCompatImageView addToWishlistIV;

  protected AddToWishListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addToWishlistIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToWishlistIV = addToWishlistIV;
  }

  @NonNull
  public static AddToWishListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddToWishListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddToWishListLayoutBinding>inflateInternal(inflater, R.layout.add_to_wish_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddToWishListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddToWishListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached and without parent
    // layout params.
    return ViewDataBinding.<AddToWishListLayoutBinding>inflateInternal(inflater, R.layout.add_to_wish_list_layout, null, false, component);
  }

  public static AddToWishListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddToWishListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build the matching binding for view, which must be the root
    // of this layout.
    return (AddToWishListLayoutBinding)bind(component, view, R.layout.add_to_wish_list_layout);
  }
}
