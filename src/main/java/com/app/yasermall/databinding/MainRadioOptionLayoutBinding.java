/*
 * Declares the typed view fields of the option layout and the static ways to create or attach its
 * binding. The inflate overloads without a component pass DataBindingUtil's default component to
 * the forms that take one. Those forms inflate R.layout.main_radio_option_layout through
 * inflateInternal, while bind looks up the binding for a view already inflated from that layout.
 * Subclasses supply every view through the protected constructor, which stores each one once in a
 * final field.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yasermall.R;

/**
 * Binding for main_radio_option_layout: a product option with its values and a secondary values
 * block.
 */
public abstract class MainRadioOptionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout secondaryOptionLV;

  /**
   * Container of the secondary block; the implementation places the second included title layout
   * inside this view.
   */
  @NonNull
  public final LinearLayout secondaryOptionLayout;

  /**
   * Binding of an included title_option_include layout, not a plain view; its own views are
   * reached through it.
   */
  @NonNull
  public final TitleOptionIncludeBinding titleOptionLayout;

  /**
   * Second binding of the same included layout type, separate from titleOptionLayout, living
   * inside secondaryOptionLayout.
   */
  @NonNull
  public final TitleOptionIncludeBinding titleSecondaryOptionLayout;

  /**
   * _localFieldCount tells the base class how many observed fields a subclass tracks; the
   * implementation passes 2, one per included title binding.
   */
  protected MainRadioOptionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout secondaryOptionLV, LinearLayout secondaryOptionLayout,
      TitleOptionIncludeBinding titleOptionLayout,
      TitleOptionIncludeBinding titleSecondaryOptionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.secondaryOptionLV = secondaryOptionLV;
    this.secondaryOptionLayout = secondaryOptionLayout;
    this.titleOptionLayout = titleOptionLayout;
    this.titleSecondaryOptionLayout = titleSecondaryOptionLayout;
  }

  @NonNull
  public static MainRadioOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainRadioOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns the binding built for it; the cast relies on that
    // layout producing this binding type.
    return ViewDataBinding.<MainRadioOptionLayoutBinding>inflateInternal(inflater, R.layout.main_radio_option_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MainRadioOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainRadioOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root view has no parent until the caller adds
    // it.
    return ViewDataBinding.<MainRadioOptionLayoutBinding>inflateInternal(inflater, R.layout.main_radio_option_layout, null, false, component);
  }

  @NonNull
  public static MainRadioOptionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainRadioOptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for the view; a view from another layout
    // does not yield this type.
    return (MainRadioOptionLayoutBinding)bind(component, view, R.layout.main_radio_option_layout);
  }
}
