/*
 * Concrete binding for checkout_total_amount_layout, which has no variables; its work is keeping
 * two included line bindings in step with it. The static tables describe includes on two levels:
 * the root (slot 0) includes line_view into slot 2, the inner ConstraintLayout (slot 1) includes
 * secondary_color_line_view into slot 3, and slots 4 to 6 hold the id'd text views and button. The
 * constructor resolves the slots, registers both line bindings as children and marks everything
 * dirty. mDirtyFlags then follows the same cycle of invalidate, change callback and execute as the
 * other bindings, cascading each step to both children.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.yasermall.R;

public class CheckoutTotalAmountLayoutBindingImpl extends CheckoutTotalAmountLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: the root, the inner layout, two includes and three id'd views.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
      new String[] {"line_view"},
      new int[] {2},
      new int[] {R.layout.line_view});
    // This call is keyed by slot 1, so this include sits inside the ConstraintLayout, not at the
    // root.
    sIncludes.setIncludes(1, 
      new String[] {"secondary_color_line_view"},
      new int[] {3},
      new int[] {R.layout.secondary_color_line_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.totalLabel, 4);
    sViewsWithIds.put(R.id.totalAmountLabel, 5);
    sViewsWithIds.put(R.id.addToCartBtn, 6);
  }
  @NonNull
  private final LinearLayoutCompat mboundView0;
  @NonNull
  private final com.app.yasermall.databinding.LineViewBinding mboundView01;
  @NonNull
  private final ConstraintLayout mboundView1;

  public CheckoutTotalAmountLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CheckoutTotalAmountLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count is 1: only secLineView is observed for changes, while the line_view child
    // is contained but has no field id.
    super(bindingComponent, root, 1
      , (AppCompatButton) bindings[6]
      , (com.app.yasermall.databinding.SecondaryColorLineViewBinding) bindings[3]
      , (AppCompatTextView) bindings[5]
      , (AppCompatTextView) bindings[4]
      );
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    // The line_view binding is kept privately because the base class exposes no field for it.
    this.mboundView01 = (com.app.yasermall.databinding.LineViewBinding) bindings[2];
    setContainedBinding(this.mboundView01);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.secLineView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit above the single change bit 0x1 that secLineView uses.
        mDirtyFlags = 0x2L;
    }
    mboundView01.invalidateAll();
    secLineView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The private line_view child is checked too, so its pending work counts as pending here.
    if (mboundView01.hasPendingBindings()) {
      return true;
    }
    if (secLineView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist in this layout; every id is accepted and the value dropped.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
    secLineView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only id 0, the secLineView child, is handled; other ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeSecLineView((com.app.yasermall.databinding.SecondaryColorLineViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSecLineView(com.app.yasermall.databinding.SecondaryColorLineViewBinding SecLineView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Marks this binding dirty when the secondary line child as a whole changes.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared under the lock before the children run, so a change raised while they bind sets a
      // new bit instead of being wiped.
      mDirtyFlags = 0;
    }
    // Only the children are bound here: the root-level line first, then the one inside the inner
    // layout.
    executeBindingsOn(mboundView01);
    executeBindingsOn(secLineView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
