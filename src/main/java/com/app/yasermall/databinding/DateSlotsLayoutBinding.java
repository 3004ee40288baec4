/*
 * Declares a label view and the nested binding of an included date-slot selector for
 * date_slots_layout, with static factories to inflate or bind it. Overloads without a component
 * use DataBindingUtil's default component and delegate to the deprecated ones. Inflation therefore
 * ends in inflateInternal and binding in the inherited bind, both with this layout's id.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for date_slots_layout: a label over a date or time selector.
 */
public abstract class DateSlotsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView labelTV;

  /**
   * A nested binding object, not a view; the selector's inner views are reached through it.
   */
  @NonNull
  public final SelectDateSlotsLayoutBinding selectDateLayout;

  /**
   * The subclass reports one observed field, used to watch the nested binding.
   */
  protected DateSlotsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView labelTV, SelectDateSlotsLayoutBinding selectDateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTV = labelTV;
    this.selectDateLayout = selectDateLayout;
  }

  @NonNull
  public static DateSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot false lets root supply layout params only.
    return ViewDataBinding.<DateSlotsLayoutBinding>inflateInternal(inflater, R.layout.date_slots_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DateSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DateSlotsLayoutBinding>inflateInternal(inflater, R.layout.date_slots_layout, null, false, component);
  }

  public static DateSlotsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DateSlotsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should root a date_slots_layout tree.
    return (DateSlotsLayoutBinding)bind(component, view, R.layout.date_slots_layout);
  }
}
