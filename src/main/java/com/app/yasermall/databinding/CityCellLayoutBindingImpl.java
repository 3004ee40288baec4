/*
 * Concrete binding for city_cell_layout with no variables or observed fields; beyond finding the
 * city text view, its one job is driving the included line_layout binding. The static tables put
 * the root LinearLayout in slot 0, the line_layout include in slot 1 and the id'd text view in
 * slot 2. The constructor resolves those slots, registers the line binding as a child and marks
 * everything dirty. The invalidate, pending-check and execute methods each forward to that child
 * after handling this binding's own mDirtyFlags under a lock on this.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.yasermall.R;

public class CityCellLayoutBindingImpl extends CityCellLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: the root, the include and cityTV.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
      new String[] {"line_layout"},
      new int[] {1},
      new int[] {R.layout.line_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cityTV, 2);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final com.app.yasermall.databinding.LineLayoutBinding mboundView01;

  public CityCellLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CityCellLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0: nothing here is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
      , (AppCompatTextView) bindings[2]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView01 = (com.app.yasermall.databinding.LineLayoutBinding) bindings[1];
    // Registering the child makes its rebinds run as part of this binding's pass.
    setContainedBinding(this.mboundView01);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there are no observed fields; it stands for a full rebind.
        mDirtyFlags = 0x1L;
    }
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included line binding also counts.
    if (mboundView01.hasPendingBindings()) {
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
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Reset under the lock before the child binds, so a request made meanwhile is not lost.
      mDirtyFlags = 0;
    }
    // No views of this layout are written here; the pass only runs the child's pending bindings.
    executeBindingsOn(mboundView01);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
