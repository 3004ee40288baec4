/*
 * Concrete binding for the toolbar that hosts the included search bar layout. The search bar's
 * binding is kept as observed field 0: when it is wholly invalidated, onChangeSearchLayout sets
 * bit 0x1 here. The next executeBindings clears the flags and runs the child's bindings in the
 * same pass. invalidateAll, hasPendingBindings and setLifecycleOwner are each applied to this
 * binding and then to the child.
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

public class CustomToolbarWithSearchMenuBindingImpl extends CustomToolbarWithSearchMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Three slots: 0 the root, 1 the toolbar that carries the search_bar_layout include, and 2 the
    // included binding. No view is found by id, so sViewsWithIds is null.
    sIncludes.setIncludes(1, 
      new String[] {"search_bar_layout"},
      new int[] {2},
      new int[] {R.layout.search_bar_layout});
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CustomToolbarWithSearchMenuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CustomToolbarWithSearchMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
      , (com.app.yasermall.databinding.SearchBarLayoutBinding) bindings[2]
      , (androidx.appcompat.widget.Toolbar) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar.setTag(null);
    setContainedBinding(this.searchLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the child as well makes the rebind refresh both levels rather than just this
    // one.
    searchLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Asked outside the synchronized block, so this binding's lock is not held during the child's
    // check.
    if (searchLayout.hasPendingBindings()) {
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
    searchLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSearchLayout((com.app.yasermall.databinding.SearchBarLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSearchLayout(com.app.yasermall.databinding.SearchBarLayoutBinding SearchLayout, int fieldId) {
    // Example: right after invalidateAll the flags are 0x2; a BR._all change in the child makes
    // them 0x3 and returns true. Any other field id returns false.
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
    executeBindingsOn(searchLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
