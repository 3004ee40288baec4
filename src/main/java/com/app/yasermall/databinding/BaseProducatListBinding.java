/*
 * Declares the typed handle for the base_producat_list layout: two image buttons, a header
 * ConstraintLayout and three included layouts held as their own bindings (a recycler view screen,
 * a full-page progress view and a result view). The static inflate and bind factories wrap the
 * library calls for that layout id, and the ones without a component forward the default
 * component. A concrete subclass locates the views and fills these final fields through the
 * protected constructor.
 */
package com.app.yasermall.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

  @SuppressWarnings("unchecked") @SuppressLint({"UnknownNullness", "deprecation"})
public abstract class BaseProducatListBinding extends ViewDataBinding {
  // This is an included layout, so its views are reached through this binding's own fields rather
  // than on the parent.
  @NonNull
  public final FragmentBaseRecyclerviewBinding baseRecyclerView;

  @NonNull
  public final AppCompatImageButton changeListViewIB;

  @NonNull
  public final AppCompatImageButton changeSortIB;

  @NonNull
  public final FullPageProgressLayoutBinding progressLayout;

  // A plain view in the parent tree that hosts the included resultLayout.
  @NonNull
  public final ConstraintLayout resultHeaderLayout;

  @NonNull
  public final OldResultLayoutBinding resultLayout;

  // The subclass passes views and child bindings in this order. _localFieldCount is the number of
  // observable fields it tracks, one for each included binding it watches.
  protected BaseProducatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentBaseRecyclerviewBinding baseRecyclerView, AppCompatImageButton changeListViewIB,
      AppCompatImageButton changeSortIB, FullPageProgressLayoutBinding progressLayout,
      ConstraintLayout resultHeaderLayout, OldResultLayoutBinding resultLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.changeListViewIB = changeListViewIB;
    this.changeSortIB = changeSortIB;
    this.progressLayout = progressLayout;
    this.resultHeaderLayout = resultHeaderLayout;
    this.resultLayout = resultLayout;
  }

  @NonNull
  public static BaseProducatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseProducatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root right away or only uses it
    // for layout parameters.
    return ViewDataBinding.<BaseProducatListBinding>inflateInternal(inflater, R.layout.base_producat_list, root, attachToRoot, component);
  }

  @NonNull
  public static BaseProducatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseProducatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root that the caller adds to a container later.
    return ViewDataBinding.<BaseProducatListBinding>inflateInternal(inflater, R.layout.base_producat_list, null, false, component);
  }

  public static BaseProducatListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseProducatListBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view by treating it as the root of base_producat_list.
    return (BaseProducatListBinding)bind(component, view, R.layout.base_producat_list);
  }
}
