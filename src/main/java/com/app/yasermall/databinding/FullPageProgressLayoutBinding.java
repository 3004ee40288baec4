/*
 * Declares the typed handle for the full-page progress layout, whose one exposed view is a
 * ProgressBar set by the constructor. All of the inflate and bind overloads resolve to
 * full_page_progress_layout. The overloads without a component fall back to the library's default
 * component.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class FullPageProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  protected FullPageProgressLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ProgressBar progressBar) {
    // _localFieldCount is the number of observed fields that the concrete binding reports.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static FullPageProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullPageProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FullPageProgressLayoutBinding>inflateInternal(inflater, R.layout.full_page_progress_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FullPageProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullPageProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the root view itself.
    return ViewDataBinding.<FullPageProgressLayoutBinding>inflateInternal(inflater, R.layout.full_page_progress_layout, null, false, component);
  }

  public static FullPageProgressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullPageProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, such as the copy included by the wishlist
    // screen.
    return (FullPageProgressLayoutBinding)bind(component, view, R.layout.full_page_progress_layout);
  }
}
