/*
 * Concrete binding for the date-slots layout, where the root itself holds the included selector
 * layout next to a label found by id. The selector's binding is observed field 0: a full
 * invalidation there sets bit 0x1 here through onChangeSelectDateLayout. executeBindings then
 * clears the flags and runs the selector's bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each reach the child as well.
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

public class DateSlotsLayoutBindingImpl extends DateSlotsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Unlike the toolbar layouts, the include sits on slot 0, the root itself. Its binding goes in
    // slot 1 and the label in slot 2, for three slots in all.
    sIncludes.setIncludes(0, 
      new String[] {"select_date_slots_layout"},
      new int[] {1},
      new int[] {R.layout.select_date_slots_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.labelTV, 2);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DateSlotsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DateSlotsLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (com.app.yasermall.databinding.SelectDateSlotsLayoutBinding) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering the selector as observed field 0 is what sends its changes to onFieldChange case
    // 0.
    setContainedBinding(this.selectDateLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so one rebind refreshes both levels.
    selectDateLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked after the lock is released, so this binding's monitor is not held while the child is
    // queried.
    if (selectDateLayout.hasPendingBindings()) {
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
    selectDateLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSelectDateLayout((com.app.yasermall.databinding.SelectDateSlotsLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelectDateLayout(com.app.yasermall.databinding.SelectDateSlotsLayoutBinding SelectDateLayout, int fieldId) {
    // Example: flags of 0x2 after invalidateAll become 0x3 when the selector reports BR._all, and
    // true is returned. Other field ids return false.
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
    executeBindingsOn(selectDateLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
