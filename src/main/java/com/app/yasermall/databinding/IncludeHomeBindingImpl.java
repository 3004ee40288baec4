/*
 * Concrete binding for include_home. It has four slots: the root, the included toolbar, the
 * container and the bottom navigation. The toolbar is the one nested binding. It is registered as
 * contained, watched as local field 0 with dirty bit 0x1, and included whenever this binding
 * invalidates, reports pending work, takes a lifecycle owner or executes. Bit 0x2 marks a full
 * invalidate.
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

public class IncludeHomeBindingImpl extends IncludeHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four entries, matching the four slots given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The toolbar include sits under slot 0, the root, and gets slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"custom_toolbar_with_search"},
            new int[] {1},
            new int[] {R.layout.custom_toolbar_with_search});
        sViewsWithIds = new SparseIntArray();
        // The plain views take the remaining slots: homeContainer in 2 and bottomNavigationView in
        // 3.
        sViewsWithIds.put(R.id.homeContainer, 2);
        sViewsWithIds.put(R.id.bottomNavigationView, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the toolbar binding, matching localFieldId 0. The arguments follow
        // the parent order, so slot 3 comes first as bottomNavigationView.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (com.app.yasermall.databinding.CustomToolbarWithSearchBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Links the toolbar binding to this parent, so its rebind requests go through here.
        setContainedBinding(this.customToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the toolbar is assigned and linked, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; 0x1 stays reserved for toolbar changes.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so a full rebind reaches its views.
        customToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports true if the toolbar has pending work even when this binding's own flags are
        // clear.
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so the toolbar's observers follow it too.
        customToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, the toolbar, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.CustomToolbarWithSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.CustomToolbarWithSearchBinding CustomToolbar, int fieldId) {
        // Only a change covering all of the toolbar's fields counts. For example, BR._all sets 0x1
        // and returns true, while a single-field id leaves the flags alone and returns false.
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
            // Flags are cleared before the toolbar runs, so a change reported during its pass
            // leaves a new dirty bit.
            mDirtyFlags = 0;
        }
        // Brings the nested toolbar's pending bindings up to date as part of this pass.
        executeBindingsOn(customToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
