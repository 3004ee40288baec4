/*
 * Links the suggest-product layout to data binding in three steps. mapBindings fills a four-slot
 * array, the constructor casts the slots into the base fields, and a long of dirty bits records
 * pending work. A whole-object change in the toolbar or count include sets bit 0x1 or 0x2, and
 * invalidateAll sets 0x4. executeBindings clears every bit before running each include's bindings.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.BR;
import com.app.yasermall.R;

/**
 * Both includes sit under the root; the list is found by id.
 */
public class FragmentSuggestProductLayoutBindingImpl extends FragmentSuggestProductLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0 is the parent that holds the includes. The three arrays pair each include's tag
        // name with its slot and its layout id, in the same order.
        sIncludes.setIncludes(0, 
            new String[] {"white_custom_toolbar", "items_count_layout"},
            new int[] {1, 2},
            new int[] {R.layout.white_custom_toolbar, R.layout.items_count_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The list is located by its view id and stored in slot 3.
        sViewsWithIds.put(R.id.suggestedReplaceList, 3);
    }

    public FragmentSuggestProductLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSuggestProductLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one for each include, matching the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.yasermall.databinding.WhiteCustomToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.app.yasermall.databinding.ItemsCountLayoutBinding) bindings[2]
            );
        // Clears the binding tag left on the root and links both includes so that their rebind
        // requests go through this binding. It then stores this binding on the root and schedules
        // a first full pass.
        this.container.setTag(null);
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.suggestedReplacementLabelLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 marks a full pass of this binding. The includes are invalidated separately
                // because they keep their own flags.
                mDirtyFlags = 0x4L;
        }
        customToolbar.invalidateAll();
        suggestedReplacementLabelLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (suggestedReplacementLabelLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        suggestedReplacementLabelLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar and 1 is the count row, in the same order as bits 0x1 and
        // 0x2. A change in both before a pass leaves the flags at 0x3.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.WhiteCustomToolbarBinding) object, fieldId);
            case 1 :
                return onChangeSuggestedReplacementLabelLayout((com.app.yasermall.databinding.ItemsCountLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarBinding CustomToolbar, int fieldId) {
        // Only a change to the whole included binding sets the bit. Any other field id returns
        // false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSuggestedReplacementLabelLayout(com.app.yasermall.databinding.ItemsCountLayoutBinding SuggestedReplacementLabelLayout, int fieldId) {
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
            // Flags are cleared before the includes run. A change that arrives during the pass
            // then leaves a bit set for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(customToolbar);
        executeBindingsOn(suggestedReplacementLabelLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customToolbar
        flag 1 (0x2L): suggestedReplacementLabelLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
