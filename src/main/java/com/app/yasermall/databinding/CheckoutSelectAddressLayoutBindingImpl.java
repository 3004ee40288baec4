/*
 * Concrete binding for the checkout address section, which holds four included layouts and no
 * views or variables of its own. The constructor maps the tree into five slots, stores the
 * includes in the parent fields and registers each as a contained binding. After that,
 * invalidation, pending checks, the lifecycle owner and rebinding are all forwarded to the four
 * children in the same order. Each include owns one bit of mDirtyFlags, set when it reports a
 * whole-object change, while 0x10 stands for a full invalidation.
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

public class CheckoutSelectAddressLayoutBindingImpl extends CheckoutSelectAddressLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Registers the four includes found inside the root (slot 0). Each name is paired with its
    // slot and its layout, so add_address_layout becomes bindings[2] and fills addAddressLayout.
    sIncludes.setIncludes(0, 
      new String[] {"checkout_title_add_item_layout", "add_address_layout", "select_item_layout", "checkout_selected_address_view"},
      new int[] {1, 2, 3, 4},
      new int[] {R.layout.checkout_title_add_item_layout, R.layout.add_address_layout,
        R.layout.select_item_layout, R.layout.checkout_selected_address_view});
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CheckoutSelectAddressLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CheckoutSelectAddressLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 gives one observed local field per include, matching the ids 0 to 3 that onFieldChange
    // switches on.
    super(bindingComponent, root, 4
      , (com.app.yasermall.databinding.AddAddressLayoutBinding) bindings[2]
      , (com.app.yasermall.databinding.CheckoutSelectedAddressViewBinding) bindings[4]
      , (com.app.yasermall.databinding.CheckoutTitleAddItemLayoutBinding) bindings[1]
      , (com.app.yasermall.databinding.SelectItemLayoutBinding) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering each child as contained means its own rebind requests are forwarded to this
    // parent rather than run on their own.
    setContainedBinding(this.deliveringToLayout);
    setContainedBinding(this.addAddressLayout);
    setContainedBinding(this.selectAddressLayout);
    setContainedBinding(this.checkoutSelectedAddressLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs; 0x10 is the bit just above the four per-include bits 0x1 to
        // 0x8.
        mDirtyFlags = 0x10L;
    }
    deliveringToLayout.invalidateAll();
    addAddressLayout.invalidateAll();
    selectAddressLayout.invalidateAll();
    checkoutSelectedAddressLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The lock is released before the includes are asked, and the checks stop at the first child
    // that is still pending.
    if (deliveringToLayout.hasPendingBindings()) {
      return true;
    }
    if (addAddressLayout.hasPendingBindings()) {
      return true;
    }
    if (selectAddressLayout.hasPendingBindings()) {
      return true;
    }
    if (checkoutSelectedAddressLayout.hasPendingBindings()) {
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
    // Each child gets the same owner, so observation inside the includes follows the same
    // lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    deliveringToLayout.setLifecycleOwner(lifecycleOwner);
    addAddressLayout.setLifecycleOwner(lifecycleOwner);
    selectAddressLayout.setLifecycleOwner(lifecycleOwner);
    checkoutSelectedAddressLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps a local field id to its include; any id outside 0 to 3 reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeDeliveringToLayout((com.app.yasermall.databinding.CheckoutTitleAddItemLayoutBinding) object, fieldId);
      case 1 :
        return onChangeAddAddressLayout((com.app.yasermall.databinding.AddAddressLayoutBinding) object, fieldId);
      case 2 :
        return onChangeSelectAddressLayout((com.app.yasermall.databinding.SelectItemLayoutBinding) object, fieldId);
      case 3 :
        return onChangeCheckoutSelectedAddressLayout((com.app.yasermall.databinding.CheckoutSelectedAddressViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDeliveringToLayout(com.app.yasermall.databinding.CheckoutTitleAddItemLayoutBinding DeliveringToLayout, int fieldId) {
    // Only BR._all, meaning the whole child changed, marks bit 0x1. A single-property change
    // returns false and leaves the flags as they were.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddAddressLayout(com.app.yasermall.databinding.AddAddressLayoutBinding AddAddressLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSelectAddressLayout(com.app.yasermall.databinding.SelectItemLayoutBinding SelectAddressLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCheckoutSelectedAddressLayout(com.app.yasermall.databinding.CheckoutSelectedAddressViewBinding CheckoutSelectedAddressLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing before the children run means a change that arrives during their rebinds sets a
    // fresh bit instead of being wiped.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(deliveringToLayout);
    executeBindingsOn(addAddressLayout);
    executeBindingsOn(selectAddressLayout);
    executeBindingsOn(checkoutSelectedAddressLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
