/*
 * Declares typed references to the views of fragment_order_update_layout, plus static entry points
 * that produce them. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that already exists.
 * Both paths look the binding up by the layout id. The overloads without a component pass
 * DataBindingUtil's default component. The constructor only stores the references it receives, so
 * each public field is set once and never reassigned.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class FragmentOrderUpdateLayoutBinding extends ViewDataBinding {
    /**
     * Fields typed as a *Binding are nested bindings for included layouts; the others are plain
     * views inside this layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.app.yasermall.databinding.WhiteCustomToolbarBinding customToolbar;
    @NonNull
    public final com.app.yasermall.databinding.ItemsCountLayoutBinding itemsCountLayout;
    @NonNull
    public final android.widget.LinearLayout itemsNoteLayout;
    @NonNull
    public final com.app.yasermall.utils.customviews.CustomTextView itemsNoteTV;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productsList;
    @NonNull
    public final com.app.yasermall.databinding.FullPageProgressLayoutBinding progressLayout;

  /**
   * _localFieldCount is how many observed slots the subclass reserves. The view arguments arrive
   * already cast and ordered by name, which is not the index order of the subclass's binding
   * array: progressLayout is last here but comes from index 3.
   */
  protected FragmentOrderUpdateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout container
      , com.app.yasermall.databinding.WhiteCustomToolbarBinding customToolbar
      , com.app.yasermall.databinding.ItemsCountLayoutBinding itemsCountLayout
      , android.widget.LinearLayout itemsNoteLayout
      , com.app.yasermall.utils.customviews.CustomTextView itemsNoteTV
      , androidx.recyclerview.widget.RecyclerView productsList
      , com.app.yasermall.databinding.FullPageProgressLayoutBinding progressLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.customToolbar = customToolbar;
    this.itemsCountLayout = itemsCountLayout;
    this.itemsNoteLayout = itemsNoteLayout;
    this.itemsNoteTV = itemsNoteTV;
    this.productsList = productsList;
    this.progressLayout = progressLayout;
  }

  @NonNull
  public static FragmentOrderUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component registered as the default in DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<FragmentOrderUpdateLayoutBinding>inflateInternal(inflater, R.layout.fragment_order_update_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentOrderUpdateLayoutBinding>inflateInternal(inflater, R.layout.fragment_order_update_layout, null, false, component);
  }

  public static FragmentOrderUpdateLayoutBinding bind(@NonNull View view) {
    // Reuses the component-taking overload with the default component, in the same way the inflate
    // overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderUpdateLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast depends on the layout id choosing this
    // binding type.
    return (FragmentOrderUpdateLayoutBinding)bind(component, view, R.layout.fragment_order_update_layout);
  }
}
