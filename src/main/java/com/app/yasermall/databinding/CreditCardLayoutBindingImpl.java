/*
 * Concrete binding for credit_card_layout with no includes, variables or observed fields, so it
 * only locates views and tracks a single dirty bit. The static id table maps seven view ids to
 * slots 1 to 7, and mapBindings fills an 8-element array with the root in slot 0. The constructor
 * casts those slots into the superclass fields. The invalidate, pending-check and execute methods
 * just set, test and clear mDirtyFlags.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public class CreditCardLayoutBindingImpl extends CreditCardLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so sIncludes is null.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.optionRB, 1);
    sViewsWithIds.put(R.id.cardDataLayout, 2);
    sViewsWithIds.put(R.id.cardHolderTV, 3);
    sViewsWithIds.put(R.id.cardNumberTV, 4);
    sViewsWithIds.put(R.id.cardExpireTC, 5);
    sViewsWithIds.put(R.id.cardIV, 6);
    sViewsWithIds.put(R.id.deleteIV, 7);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public CreditCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root plus seven id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CreditCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the superclass's alphabetical field order, so the indices appear out of
    // sequence: slot 2 (cardDataLayout) first and slot 1 (optionRB) last.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[2]
      , (AppCompatTextView) bindings[5]
      , (AppCompatTextView) bindings[3]
      , (AppCompatImageView) bindings[6]
      , (AppCompatTextView) bindings[4]
      , (AppCompatImageView) bindings[7]
      , (AppCompatRadioButton) bindings[1]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the layout's tag on the root; setRootTag below attaches this binding to it instead.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit, since nothing else is tracked; requestRebind then schedules
        // executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // With no children, only this binding's own flag decides whether work is pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass: no view property depends on a variable, so nothing is
      // written to the views.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
