/*
 * Concrete binding for checkout_title_add_item_layout that has no variables of its own and only
 * forwards work to its two included child bindings. The static tables tell mapBindings that the
 * root (slot 0) includes include_checkout_title into slot 1 and add_item_layout into slot 2. The
 * constructor casts those slots, registers both children as contained bindings and marks
 * everything dirty. Dirty state lives in mDirtyFlags, guarded by synchronizing on this:
 * invalidateAll sets it and cascades to the children, the change callbacks OR in one bit per
 * child, and executeBindings clears it and runs each child's pending bindings.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.yasermall.R;

public class CheckoutTitleAddItemLayoutBindingImpl extends CheckoutTitleAddItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots in total: the root plus the two includes; sViewsWithIds is null because no other
    // view needs a slot.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
      new String[] {"include_checkout_title", "add_item_layout"},
      new int[] {1, 2},
      new int[] {R.layout.include_checkout_title,
        R.layout.add_item_layout});
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public CheckoutTitleAddItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated view tree and fills a 3-element array indexed by the slot
    // numbers above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CheckoutTitleAddItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, so slot 2 (add_item_layout) is passed
    // before slot 1 (include_checkout_title).
    super(bindingComponent, root, 2
      , (com.app.yasermall.databinding.AddItemLayoutBinding) bindings[2]
      , (com.app.yasermall.databinding.IncludeCheckoutTitleBinding) bindings[1]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag the layout put on the root view; setRootTag below attaches this binding to
    // the root instead.
    this.mboundView0.setTag(null);
    // Registering the children ties them to this binding, so their rebinds run as part of this
    // binding's pass.
    setContainedBinding(this.titleLayout);
    setContainedBinding(this.addItemLayout);
    setRootTag(root);
    // Marks everything dirty so the first pass binds all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the bit above the two per-child bits (0x1 title, 0x2 add item) and stands for a
        // full rebind.
        mDirtyFlags = 0x4L;
    }
    titleLayout.invalidateAll();
    addItemLayout.invalidateAll();
    // Schedules executeBindings instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checks this binding first, then each child, so pending work anywhere below returns true.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (titleLayout.hasPendingBindings()) {
      return true;
    }
    if (addItemLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is reported as handled and the value is
    // dropped.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Children get the same owner, so observers in the included layouts follow the same lifecycle
    // as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
    addItemLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the title child and 1 the add-item child; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleLayout((com.app.yasermall.databinding.IncludeCheckoutTitleBinding) object, fieldId);
      case 1 :
        return onChangeAddItemLayout((com.app.yasermall.databinding.AddItemLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(com.app.yasermall.databinding.IncludeCheckoutTitleBinding TitleLayout, int fieldId) {
    // fieldId 0 means the child binding as a whole changed; the bit is ORed in so that earlier
    // flags survive.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddItemLayout(com.app.yasermall.databinding.AddItemLayoutBinding AddItemLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared under the lock before the children run, so a change raised during this pass sets a
      // fresh bit instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(titleLayout);
    executeBindingsOn(addItemLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
