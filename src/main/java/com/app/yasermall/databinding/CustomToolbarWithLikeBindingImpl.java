/*
 * Concrete binding for the toolbar-with-like layout, in which the toolbar wraps an included layout
 * that has its own binding. That child binding is this binding's one observed field, number 0, so
 * a full invalidation in the child sets a bit here. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the child. No views are looked up by
 * id; the root and toolbar are found by position.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.yasermall.BR;
import com.app.yasermall.R;

public class CustomToolbarWithLikeBindingImpl extends CustomToolbarWithLikeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Slot 1, the toolbar, holds the add_to_wish_list_layout include, and its binding is stored in
    // slot 2; slot 0 is the root, hence three slots.
    sIncludes.setIncludes(1, 
      new String[] {"add_to_wish_list_layout"},
      new int[] {2},
      new int[] {R.layout.add_to_wish_list_layout});
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CustomToolbarWithLikeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CustomToolbarWithLikeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.Toolbar) bindings[1]
      , (com.app.yasermall.databinding.AddToWishListLayoutBinding) bindings[2]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar.setTag(null);
    // Registering the child as observed field 0 is what routes its changes into onFieldChange case
    // 0.
    setContainedBinding(this.wishListLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 asks for a full rebind; bit 0x1 is added only by onChangeWishListLayout.
        mDirtyFlags = 0x2L;
    }
    wishListLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Queried after the lock is released, so this binding's monitor is not held while asking the
    // child.
    if (wishListLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    wishListLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeWishListLayout((com.app.yasermall.databinding.AddToWishListLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeWishListLayout(com.app.yasermall.databinding.AddToWishListLayoutBinding WishListLayout, int fieldId) {
    // Only a whole-binding change in the child counts: flags 0x2 become 0x3 and true is returned.
    // Any other field id returns false and leaves the flags alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Flags are cleared first, then the child's pending bindings run within this same pass.
    executeBindingsOn(wishListLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
