/*
 * Abstract binding for fragment_basic_info holding the root frame, a toolbar include, one cell
 * include each for date of birth, email, first name, last name and phone, a progress include and
 * the save button. Includes are exposed as their own binding objects, so callers reach inner views
 * through them rather than by id. Every inflate and bind overload resolves to the
 * fragment_basic_info layout id, using the default binding component when none is given. A
 * subclass looks up the views and hands them to the constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for fragment_basic_info, shared by the view and edit screens: five info cells, a save
 * button and a progress overlay.
 */
public abstract class FragmentBasicInfoBinding extends ViewDataBinding {
  /**
   * The root FrameLayout; the implementation takes it from mapped slot 0.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WhiteCustomToolbarWithEditButtonBinding customToolbar;

  /**
   * All five cell fields share the BasicInfoCellBinding type. The only difference between them is
   * which mapped slot the implementation assigns to each field.
   */
  @NonNull
  public final BasicInfoCellBinding dateOfBirthLayout;

  @NonNull
  public final BasicInfoCellBinding emailLayout;

  @NonNull
  public final BasicInfoCellBinding firstNameLayout;

  @NonNull
  public final BasicInfoCellBinding lastNameLayout;

  @NonNull
  public final BasicInfoCellBinding phoneNumberLayout;

  /**
   * The overlay's views are reached through this binding, for example via its getRoot().
   */
  @NonNull
  public final FullPageProgressLayoutBinding progressLayout;

  /**
   * A plain view rather than an include; the implementation finds it by its view id.
   */
  @NonNull
  public final AppCompatButton saveBtn;

  /**
   * Parameters follow the alphabetical order of the field names, not their order in the layout. A
   * subclass must pass the views in exactly this order, or the cells would be swapped.
   */
  protected FragmentBasicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, WhiteCustomToolbarWithEditButtonBinding customToolbar,
      BasicInfoCellBinding dateOfBirthLayout, BasicInfoCellBinding emailLayout,
      BasicInfoCellBinding firstNameLayout, BasicInfoCellBinding lastNameLayout,
      BasicInfoCellBinding phoneNumberLayout, FullPageProgressLayoutBinding progressLayout,
      AppCompatButton saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.customToolbar = customToolbar;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.emailLayout = emailLayout;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.progressLayout = progressLayout;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static FragmentBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_basic_info with the caller's parent and attach choice, under the given
    // binding component.
    return ViewDataBinding.<FragmentBasicInfoBinding>inflateInternal(inflater, R.layout.fragment_basic_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller attaches the root itself.
    return ViewDataBinding.<FragmentBasicInfoBinding>inflateInternal(inflater, R.layout.fragment_basic_info, null, false, component);
  }

  public static FragmentBasicInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBasicInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from fragment_basic_info. The layout id selects the binding class
    // before the cast.
    return (FragmentBasicInfoBinding)bind(component, view, R.layout.fragment_basic_info);
  }
}
