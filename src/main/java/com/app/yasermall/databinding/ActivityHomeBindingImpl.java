/*
 * Concrete binding for activity_home. It has no variables of its own and forwards its work to the
 * included home layout. The constructor maps the views into a three-slot array, registers the
 * include as a contained binding and schedules a first bind. Dirty bits record pending work: 0x2
 * for a full rebind and 0x1 when the include reports a change. executeBindings clears both bits
 * and lets the include run its own bindings.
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

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root DrawerLayout, 1 the include and 2 the NavigationView.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include_home tag inside view 0 is bound as an IncludeHomeBinding into slot 1.
    sIncludes.setIncludes(0, 
      new String[] {"include_home"},
      new int[] {1},
      new int[] {R.layout.include_home});
    sViewsWithIds = new SparseIntArray();
    // navView carries no expressions, so it is located by its id and stored in slot 2.
    sViewsWithIds.put(R.id.navView, 2);
  }

  public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and fills the array according to these two tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field: the included binding, which arrives as local field 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
      , (com.app.yasermall.databinding.IncludeHomeBinding) bindings[1]
      , (com.google.android.material.navigation.NavigationView) bindings[2]
      );
    // The root's layout tag was only needed by mapBindings, so it is cleared here.
    this.drawerLayout.setTag(null);
    // Ties the include to this binding, so that its changes come back as local field 0.
    setContainedBinding(this.homeLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit and drops any 0x1. The include is invalidated too, so both
        // bindings rebind.
        mDirtyFlags = 0x2L;
    }
    homeLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work still pending in the include counts as pending here, even when no local bit is set.
    if (homeLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables to set, so any id is accepted and nothing is stored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so that the include's bindings follow the same lifecycle.
    homeLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHomeLayout((com.app.yasermall.databinding.IncludeHomeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHomeLayout(com.app.yasermall.databinding.IncludeHomeBinding HomeLayout, int fieldId) {
    // Only a change of the whole include (BR._all) marks this binding dirty; every other field id
    // is ignored.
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
    // No expressions belong to this layout, so a rebind only runs the include's pending bindings.
    executeBindingsOn(homeLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
