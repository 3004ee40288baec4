/*
 * Builds the saved-addresses sheet binding from four mapped views: the LinearLayout root, the
 * included header-line and list bindings, and the title text. The two included bindings are
 * observed fields 0 and 1; a whole-object change from either sets bit 0x1 or 0x2, and
 * invalidateAll sets 0x4. Invalidation, pending checks, the lifecycle owner and execution each
 * handle this binding first, then the header, then the list.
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

public class AddressesBottomSheetLayoutBindingImpl extends AddressesBottomSheetLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Both includes sit directly in the root at slot 0 and take slots 1 and 2.
    sIncludes.setIncludes(0, 
      new String[] {"bottom_sheet_header_line_view", "fragment_base_recyclerview"},
      new int[] {1, 2},
      new int[] {R.layout.bottom_sheet_header_line_view, R.layout.fragment_base_recyclerview});
    sViewsWithIds = new SparseIntArray();
    // The title takes slot 3, so mapBindings builds a four-slot array.
    sViewsWithIds.put(R.id.bottomSheetTitleTV, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public AddressesBottomSheetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AddressesBottomSheetLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observed fields; the slots 2, 3 and 1 follow the parent constructor's field-name order.
    super(bindingComponent, root, 2
      , (com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) bindings[2]
      , (com.app.yasermall.utils.customviews.CustomTextView) bindings[3]
      , (com.app.yasermall.databinding.BottomSheetHeaderLineViewBinding) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.headerLayout);
    setContainedBinding(this.baseRecyclerView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 sits above the child bits 0x1 and 0x2 and marks the whole sheet dirty.
        mDirtyFlags = 0x4L;
    }
    headerLayout.invalidateAll();
    baseRecyclerView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Any child with pending work keeps the sheet pending, even when its own flags are clear.
    if (headerLayout.hasPendingBindings()) {
      return true;
    }
    if (baseRecyclerView.hasPendingBindings()) {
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
    // Both children get the sheet's lifecycle owner, so all three bindings share one owner.
    headerLayout.setLifecycleOwner(lifecycleOwner);
    baseRecyclerView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the header line and 1 is the list, matching bits 0x1 and 0x2.
    switch (localFieldId) {
      case 0 :
        return onChangeHeaderLayout((com.app.yasermall.databinding.BottomSheetHeaderLineViewBinding) object, fieldId);
      case 1 :
        return onChangeBaseRecyclerView((com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeaderLayout(com.app.yasermall.databinding.BottomSheetHeaderLineViewBinding HeaderLayout, int fieldId) {
    // Only BR._all is handled; returning false for any other id tells the base class nothing
    // changed.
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

  @Override
  protected void executeBindings() {
    // Clearing the flags before the children run keeps any change raised during their pass for the
    // next rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(headerLayout);
    executeBindingsOn(baseRecyclerView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
