/*
 * Declares the typed handle for the base_list_bottomsheet_layout layout: a title text view plus
 * three included layouts, each exposed as its own binding (a header line, a recycler view screen
 * and an empty-text screen). The static inflate and bind factories wrap the library calls for that
 * layout id, and the versions without a component forward the default component. A concrete
 * subclass finds the views and fills these final fields through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;
import com.app.yasermall.utils.customviews.CustomTextView;

  @SuppressWarnings("unchecked") @SuppressLint({"UnknownNullness", "deprecation"})
public abstract class BaseListBottomsheetLayoutBinding extends ViewDataBinding {
  // This is an included layout, so its views are reached through this binding's own fields rather
  // than directly on the parent.
  @NonNull
  public final FragmentBaseRecyclerviewBinding baseRecyclerView;

  @NonNull
  public final CustomTextView bottomSheetTitleTV;

  @NonNull
  public final EmptyTextScreenLayoutBinding emptyTextLayout;

  @NonNull
  public final BottomSheetHeaderLineViewBinding headerLayout;

  // The subclass passes its located views and child bindings in this order. _localFieldCount tells
  // the base class how many observable fields it tracks.
  protected BaseListBottomsheetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentBaseRecyclerviewBinding baseRecyclerView,
      CustomTextView bottomSheetTitleTV, EmptyTextScreenLayoutBinding emptyTextLayout,
      BottomSheetHeaderLineViewBinding headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.bottomSheetTitleTV = bottomSheetTitleTV;
    this.emptyTextLayout = emptyTextLayout;
    this.headerLayout = headerLayout;
  }

  @NonNull
  public static BaseListBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so that callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseListBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseListBottomsheetLayoutBinding>inflateInternal(inflater, R.layout.base_list_bottomsheet_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaseListBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseListBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a root that is not yet attached to any container.
    return ViewDataBinding.<BaseListBottomsheetLayoutBinding>inflateInternal(inflater, R.layout.base_list_bottomsheet_layout, null, false, component);
  }

  public static BaseListBottomsheetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseListBottomsheetLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for a view that already exists by treating it as the root of
    // base_list_bottomsheet_layout.
    return (BaseListBottomsheetLayoutBinding)bind(component, view, R.layout.base_list_bottomsheet_layout);
  }
}
