/*
 * Builds the add-to-cart dialog binding from seven mapped views: the root container, two
 * LinearLayouts, three included layouts and the total text. The three included bindings are its
 * observed fields 0 to 2, and a change reported by any of them sets that child's own dirty bit.
 * Invalidation, pending checks, the lifecycle owner and execution all fan out to the three
 * children in the same order: header, list, button. There are no binding expressions of its own,
 * so a rebind clears the flags and then runs each child's pending work.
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

public class AddToCartDialogWindowBindingImpl extends AddToCartDialogWindowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: 0 root, 1 and 2 the LinearLayouts, 3 header, 4 list, 5 button, 6 totalPriceTV.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Header and list are included inside the LinearLayout at slot 1 and take slots 3 and 4.
    sIncludes.setIncludes(1, 
      new String[] {"bottom_sheet_header_view", "fragment_base_recyclerview"},
      new int[] {3, 4},
      new int[] {R.layout.bottom_sheet_header_view, R.layout.fragment_base_recyclerview});
    // The button layout is included inside the LinearLayout at slot 2 and takes slot 5.
    sIncludes.setIncludes(2, 
      new String[] {"add_to_cart_button_layout"},
      new int[] {5},
      new int[] {R.layout.add_to_cart_button_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.totalPriceTV, 6);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;

  public AddToCartDialogWindowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private AddToCartDialogWindowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three observed fields, one per included binding; the array is read in constructor-parameter
    // order, so slot 5 is passed first.
    super(bindingComponent, root, 3
      , (com.app.yasermall.databinding.AddToCartButtonLayoutBinding) bindings[5]
      , (com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (com.app.yasermall.databinding.BottomSheetHeaderViewBinding) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      );
    this.bottomSheetContainer.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    // Links each child to this binding so that their rebind requests are handled through it.
    setContainedBinding(this.headerLayout);
    setContainedBinding(this.baseRecyclerView);
    setContainedBinding(this.addToCartBtnLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 sits above the three child bits 0x1, 0x2 and 0x4 and marks the whole layout
        // dirty.
        mDirtyFlags = 0x8L;
    }
    headerLayout.invalidateAll();
    baseRecyclerView.invalidateAll();
    addToCartBtnLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Its own flags are checked first; otherwise the result is true as soon as any child still
      // has pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (headerLayout.hasPendingBindings()) {
      return true;
    }
    if (baseRecyclerView.hasPendingBindings()) {
      return true;
    }
    if (addToCartBtnLayout.hasPendingBindings()) {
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
    headerLayout.setLifecycleOwner(lifecycleOwner);
    baseRecyclerView.setLifecycleOwner(lifecycleOwner);
    addToCartBtnLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the bit order: 0 header sets 0x1, 1 list sets 0x2, 2 button sets 0x4.
    switch (localFieldId) {
      case 0 :
        return onChangeHeaderLayout((com.app.yasermall.databinding.BottomSheetHeaderViewBinding) object, fieldId);
      case 1 :
        return onChangeBaseRecyclerView((com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) object, fieldId);
      case 2 :
        return onChangeAddToCartBtnLayout((com.app.yasermall.databinding.AddToCartButtonLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeaderLayout(com.app.yasermall.databinding.BottomSheetHeaderViewBinding HeaderLayout, int fieldId) {
    // Only BR._all marks the bit; any other property id is ignored, and returning false reports it
    // as unhandled.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBaseRecyclerView(com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding BaseRecyclerView, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddToCartBtnLayout(com.app.yasermall.databinding.AddToCartButtonLayoutBinding AddToCartBtnLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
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
    // Flags are cleared before the children run, so a change raised during their pass sets a new
    // bit and is kept for the next rebind rather than lost.
    executeBindingsOn(headerLayout);
    executeBindingsOn(baseRecyclerView);
    executeBindingsOn(addToCartBtnLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
