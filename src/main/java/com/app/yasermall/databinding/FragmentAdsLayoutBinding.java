/*
 * Declares the typed handle to the single image view of one layout, plus static factories that
 * inflate or bind that layout. The overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one, which call inflateInternal or cast the result of
 * ViewDataBinding.bind.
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

public abstract class FragmentAdsLayoutBinding extends ViewDataBinding {
  /**
   * The only view handle; it is final and set once in the constructor.
   */
  @NonNull
  public final AppCompatImageView adsIV;

  /**
   * Subclasses pass the image view located at slot 0 and the number of observed fields.
   */
  protected FragmentAdsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView adsIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsIV = adsIV;
  }

  /**
   * With attachToRoot true, the view is added to root; when false, root only supplies layout
   * params.
   */
  @NonNull
  public static FragmentAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdsLayoutBinding>inflateInternal(inflater, R.layout.fragment_ads_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and detached.
   */
  @NonNull
  public static FragmentAdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAdsLayoutBinding>inflateInternal(inflater, R.layout.fragment_ads_layout, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from fragment_ads_layout.
   */
  @NonNull
  public static FragmentAdsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAdsLayoutBinding)bind(component, view, R.layout.fragment_ads_layout);
  }
}
