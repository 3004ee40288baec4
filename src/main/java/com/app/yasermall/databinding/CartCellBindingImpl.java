/*
 * Concrete binding for a cart row that also owns the binding of an included edit/delete action
 * layout and keeps it in step. Invalidation, pending checks, the lifecycle owner and execution
 * each pass through to that child. mapBindings fills 13 slots, with slot 1 the inner LinearLayout
 * that hosts the include at slot 2. Its dirty flags use two bits, 0x2 for a full rebind and 0x1
 * for a change reported by the child, and executeBindings clears both before running the child's
 * own bindings.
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

public class CartCellBindingImpl extends CartCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the 13 binding slots. setIncludes records that the view in slot 1 contains
    // edit_delete_item_layout, whose binding goes in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
      new String[] {"edit_delete_item_layout"},
      new int[] {2},
      new int[] {R.layout.edit_delete_item_layout});
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 12 hold the row's id'd views. Slots 0 and 1 are the root and inner LinearLayout,
    // found by their layout tags, and slot 2 is the include, which is why the count is 13.
    sViewsWithIds.put(R.id.productIV, 3);
    sViewsWithIds.put(R.id.productTV, 4);
    sViewsWithIds.put(R.id.priceLabelTV, 5);
    sViewsWithIds.put(R.id.priceTV, 6);
    sViewsWithIds.put(R.id.qtyLabel, 7);
    sViewsWithIds.put(R.id.qtyTV, 8);
    sViewsWithIds.put(R.id.noteTV, 9);
    sViewsWithIds.put(R.id.outOfStockTV, 10);
    sViewsWithIds.put(R.id.totalPriceLayout, 11);
    sViewsWithIds.put(R.id.totalPriceTV, 12);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public CartCellBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private CartCellBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 1 as the local field count because the included binding is the one observed field
    // (local id 0). The remaining arguments follow the parent's parameter order, not slot order.
    super(bindingComponent, root, 1
      , (com.app.yasermall.databinding.EditDeleteItemLayoutBinding) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
      , (android.widget.LinearLayout) bindings[11]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Links the included binding to this one, so its rebind requests are routed through this row
    // rather than scheduled on their own.
    setContainedBinding(this.cartActionLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit here, because 0x1 is reserved for changes in
        // cartActionLayout. The child is invalidated too, so both rebind in the same pass.
        mDirtyFlags = 0x2L;
    }
    cartActionLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child is checked outside this binding's lock, so the row reports pending whenever either
    // it or the child has work.
    if (cartActionLayout.hasPendingBindings()) {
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
    // Passes the same owner down, so the included layout defers and resumes rebinding with the
    // same lifecycle as the row.
    cartActionLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is cartActionLayout; any other id is not observed and returns false, so no
      // rebind follows.
      case 0 :
        return onChangeCartActionLayout((com.app.yasermall.databinding.EditDeleteItemLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCartActionLayout(com.app.yasermall.databinding.EditDeleteItemLayoutBinding CartActionLayout, int fieldId) {
    // Only a whole-object change (BR._all) of the child marks this row dirty: for example, flags
    // of 0x2 become 0x3. Returning true tells the base class to request a rebind.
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
      // Clears both bits first, so a change that arrives while the child executes sets a fresh
      // flag instead of being lost.
      mDirtyFlags = 0;
    }
    // Runs the included layout's pending bindings now, inside this row's pass, rather than in a
    // separate pass of its own.
    executeBindingsOn(cartActionLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
