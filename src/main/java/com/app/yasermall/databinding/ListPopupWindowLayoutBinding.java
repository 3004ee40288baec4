package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yasermall.R;

/**
 * Binding for list_popup_window_layout. It exposes the one RecyclerView that is looked up by the
 * id rcvFilterCountry.
 */
public abstract class ListPopupWindowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvFilterCountry;

  protected ListPopupWindowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvFilterCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvFilterCountry = rcvFilterCountry;
  }

  @NonNull
  public static ListPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component from DataBindingUtil, so any component set there as the
    // default also applies to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ListPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ListPopupWindowLayoutBinding>inflateInternal(inflater, R.layout.list_popup_window_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ListPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root view has no parent layout params
    // until a caller adds it somewhere.
    return ViewDataBinding.<ListPopupWindowLayoutBinding>inflateInternal(inflater, R.layout.list_popup_window_layout, null, false, component);
  }

  public static ListPopupWindowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ListPopupWindowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of list_popup_window_layout, because the cast relies on that
    // layout id mapping to this binding type.
    return (ListPopupWindowLayoutBinding)bind(component, view, R.layout.list_popup_window_layout);
  }
}
