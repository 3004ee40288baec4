/*
 * Binds white_custom_toolbar. mapBindings fills five slots: the root LinearLayout (0), the
 * included line_layout binding (1), toolbar (2), titleTV (3) and actionTV (4). The line binding is
 * local field 0, so its whole-binding changes come through onFieldChange and set dirty bit 0x1.
 * invalidateAll sets 0x2 and invalidates the line as well. executeBindings clears the flags and
 * runs the line's pending bindings, and pending checks and the lifecycle owner pass through to it.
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

public class WhiteCustomToolbarBindingImpl extends WhiteCustomToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root, one include and three views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include hangs directly under the root and lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"line_layout"},
            new int[] {1},
            new int[] {R.layout.line_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.titleTV, 3);
        sViewsWithIds.put(R.id.actionTV, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WhiteCustomToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WhiteCustomToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, so 4, 1, 3, 2 map to actionTV,
        // lineLayout, titleTV, toolbar.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.app.yasermall.databinding.LineLayoutBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Registers the line as local field 0 so its changes reach onFieldChange.
        setContainedBinding(this.lineLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x2 marks a full rebind, and the line is invalidated
                // too.
                mDirtyFlags = 0x2L;
        }
        lineLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the line still counts as pending here.
        if (lineLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the line binding the same owner as this one.
        lineLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the line; any other id returns false.
                return onChangeLineLayout((com.app.yasermall.databinding.LineLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLineLayout(com.app.yasermall.databinding.LineLayoutBinding LineLayout, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true, prompting the base class to schedule a
        // rebind.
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
            // Flags are cleared before the line runs, so a change raised meanwhile sets a new bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(lineLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
