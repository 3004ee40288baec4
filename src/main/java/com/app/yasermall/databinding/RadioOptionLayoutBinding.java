/*
 * Exposes the views of radio_option_layout as final fields: its LinearLayout container and its
 * option text view. Static factories create or attach the binding. Both inflate paths reach
 * inflateInternal with R.layout.radio_option_layout, and the short overloads supply
 * DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from that layout. The
 * concrete subclass passes the container and the text view through the protected constructor, in
 * that parameter order.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for radio_option_layout: one selectable option value.
 */
public abstract class RadioOptionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout radioLayout;

  @NonNull
  public final AppCompatTextView radioTV;

  /**
   * radioLayout is the root of the layout; RadioOptionLayoutBindingImpl passes slot 0 here.
   */
  protected RadioOptionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout radioLayout, AppCompatTextView radioTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioLayout = radioLayout;
    this.radioTV = radioTV;
  }

  @NonNull
  public static RadioOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RadioOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because the component is typed Object; the variant without it uses the default
    // component.
    return ViewDataBinding.<RadioOptionLayoutBinding>inflateInternal(inflater, R.layout.radio_option_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RadioOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RadioOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned tree is detached.
    return ViewDataBinding.<RadioOptionLayoutBinding>inflateInternal(inflater, R.layout.radio_option_layout, null, false, component);
  }

  @NonNull
  public static RadioOptionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioOptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from radio_option_layout.
    return (RadioOptionLayoutBinding)bind(component, view, R.layout.radio_option_layout);
  }
}
