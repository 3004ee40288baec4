/*
 * Concrete binding for the selected-address view, which is made only of two included layouts. The
 * constructor maps three slots (the root, the address row and the saved-addresses layout),
 * registers both includes as contained bindings and invalidates everything. Later calls forward
 * invalidation, pending checks, the lifecycle owner and rebinds to the two children, address row
 * first. Bits 0x1 and 0x2 track whole-object changes reported by each child, and 0x4 marks a full
 * invalidation.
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

public class CheckoutSelectedAddressViewBindingImpl extends CheckoutSelectedAddressViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Both includes sit directly in the root (slot 0), so checkout_address_row_layout takes slot 1
    // and saved_addresses_layout takes slot 2, matching the casts in the constructor below.
    sIncludes.setIncludes(0, 
      new String[] {"checkout_address_row_layout", "saved_addresses_layout"},
      new int[] {1, 2},
      new int[] {R.layout.checkout_address_row_layout, R.layout.saved_addresses_layout});
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CheckoutSelectedAddressViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CheckoutSelectedAddressViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's first field is savedAddressLayout, so slot 2 is passed before slot 1.
    super(bindingComponent, root, 2
      , (com.app.yasermall.databinding.SavedAddressesLayoutBinding) bindings[2]
      , (com.app.yasermall.databinding.CheckoutAddressRowLayoutBinding) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.selectedAddressLayout);
    setContainedBinding(this.savedAddressLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the bit just above the two per-include bits, so a full invalidation is never
        // confused with a child change.
        mDirtyFlags = 0x4L;
    }
    selectedAddressLayout.invalidateAll();
    savedAddressLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (selectedAddressLayout.hasPendingBindings()) {
      return true;
    }
    if (savedAddressLayout.hasPendingBindings()) {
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
    selectedAddressLayout.setLifecycleOwner(lifecycleOwner);
    savedAddressLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSelectedAddressLayout((com.app.yasermall.databinding.CheckoutAddressRowLayoutBinding) object, fieldId);
      case 1 :
        return onChangeSavedAddressLayout((com.app.yasermall.databinding.SavedAddressesLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelectedAddressLayout(com.app.yasermall.databinding.CheckoutAddressRowLayoutBinding SelectedAddressLayout, int fieldId) {
    // A change to a single property of the row, meaning any fieldId other than BR._all, returns
    // false and sets no dirty bit.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSavedAddressLayout(com.app.yasermall.databinding.SavedAddressesLayoutBinding SavedAddressLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared under the lock before the children rebind, so a change raised while they
    // run stays recorded for the next pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(selectedAddressLayout);
    executeBindingsOn(savedAddressLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
