/*
 * Typed handle on the ad dialog's three views (the title text, the close image and the ad image)
 * plus the static ways to obtain one. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.ads_dialog_layout, and every bind overload ends in
 * ViewDataBinding.bind with that id. The short forms fill in DataBindingUtil's default component.
 * AdsDialogLayoutBindingImpl extends this class and supplies the view references through the
 * constructor.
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
import com.app.yasermall.utils.customviews.CustomTextView;

/**
 * Binding for ads_dialog_layout: the pop-up ad with its title, image and close button.
 */
public abstract class AdsDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView adsIV;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final CustomTextView dialogTitle;

  /**
   * Protected, so instances come only from a subclass. The views arrive already found in the view
   * tree, and AdsDialogLayoutBindingImpl passes 0 as the observed field count.
   */
  protected AdsDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView adsIV, AppCompatImageView closeBtn, CustomTextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsIV = adsIV;
    this.closeBtn = closeBtn;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static AdsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the dialog's root view, which is added to that
    // root only when attachToRoot is true.
    return ViewDataBinding.<AdsDialogLayoutBinding>inflateInternal(inflater, R.layout.ads_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the returned root is detached and the caller must place it
    // somewhere itself.
    return ViewDataBinding.<AdsDialogLayoutBinding>inflateInternal(inflater, R.layout.ads_dialog_layout, null, false, component);
  }

  public static AdsDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already the root of an inflated ads_dialog_layout instead of inflating
    // a new one; component must be null or a DataBindingComponent.
    return (AdsDialogLayoutBinding)bind(component, view, R.layout.ads_dialog_layout);
  }
}
