/*
 * Exposes the single image view of the image_include layout. Its factories inflate that layout or
 * bind a view already built from it. Each one resolves to a ViewDataBinding call keyed by
 * R.layout.image_include, and the overloads without a component use DataBindingUtil's default.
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
 * Binding for image_include: a single image view.
 */
public abstract class ImageIncludeBinding extends ViewDataBinding {
  /**
   * The implementation takes this from slot 0, so the image view is the layout's root itself, not
   * a child.
   */
  @NonNull
  public final AppCompatImageView landingIV;

  /**
   * The view is final, so it is fixed once the subclass supplies it.
   */
  protected ImageIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView landingIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.landingIV = landingIV;
  }

  /**
   * Inflates under the given parent and attaches only when attachToRoot is true.
   */
  @NonNull
  public static ImageIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageIncludeBinding>inflateInternal(inflater, R.layout.image_include, root, attachToRoot, component);
  }

  @NonNull
  public static ImageIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the image view is inflated detached.
    return ViewDataBinding.<ImageIncludeBinding>inflateInternal(inflater, R.layout.image_include, null, false, component);
  }

  /**
   * The view must come from image_include, because the lookup is keyed by that layout id.
   */
  @NonNull
  public static ImageIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageIncludeBinding)bind(component, view, R.layout.image_include);
  }
}
