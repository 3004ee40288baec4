/*
 * Implements the check-box option binding with two nested bindings for the included title and hint
 * layouts. Construction maps four slots (root, title, hint, check box), registers both nested
 * bindings as contained and invalidates itself and them. Each nested binding is a watched local
 * field whose change sets its own dirty bit. A rebind clears the parent's bits and then runs title
 * and then hint, so the nested layouts refresh inside the parent's pass.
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

public class CheckboxOptionLayoutBindingImpl extends CheckboxOptionLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots in total; the includes found under slot 0, the root, go to slots 1 and 2 in the
    // order given, each tied to its layout resource.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
      new String[] {"title_option_include", "hint_option_include"},
      new int[] {1, 2},
      new int[] {R.layout.title_option_include, R.layout.hint_option_include});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkBox, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CheckboxOptionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CheckboxOptionLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields: index 0 is the title binding and index 1 the hint binding, matching the
    // cases in onFieldChange.
    super(bindingComponent, root, 2
      , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
      , (com.app.yasermall.databinding.HintOptionIncludeBinding) bindings[2]
      , (com.app.yasermall.databinding.TitleOptionIncludeBinding) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.titleOptionLayout);
    setContainedBinding(this.hintOptionLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the parent's own bit, above 0x1 and 0x2, which track the two nested bindings;
        // both nested bindings are invalidated here too.
        mDirtyFlags = 0x4L;
    }
    titleOptionLayout.invalidateAll();
    hintOptionLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Own flags are read under the lock, and the nested bindings are checked outside it; any one
    // dirty means pending.
    if (titleOptionLayout.hasPendingBindings()) {
      return true;
    }
    if (hintOptionLayout.hasPendingBindings()) {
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
    titleOptionLayout.setLifecycleOwner(lifecycleOwner);
    hintOptionLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleOptionLayout((com.app.yasermall.databinding.TitleOptionIncludeBinding) object, fieldId);
      case 1 :
        return onChangeHintOptionLayout((com.app.yasermall.databinding.HintOptionIncludeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleOptionLayout(com.app.yasermall.databinding.TitleOptionIncludeBinding TitleOptionLayout, int fieldId) {
    // Only BR._all counts: with flags at 0 they become 0x1, and returning true lets a rebind be
    // requested.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHintOptionLayout(com.app.yasermall.databinding.HintOptionIncludeBinding HintOptionLayout, int fieldId) {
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(titleOptionLayout);
    executeBindingsOn(hintOptionLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
