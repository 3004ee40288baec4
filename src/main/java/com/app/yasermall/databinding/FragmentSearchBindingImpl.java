/*
 * Wires fragment_search to FragmentSearchBinding. mapBindings fills five slots: slot 0 is the
 * root, slots 1 and 2 are the toolbar and list includes, and slots 3 and 4 are the history views
 * found by id. A dirty-flag long tracks whole changes of the two includes in bits 0 and 1 and a
 * full invalidation in bit 2. executeBindings clears the flags and forwards to both includes.
 * invalidateAll, hasPendingBindings and setLifecycleOwner visit the list first, then the toolbar.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.BR;
import com.app.yasermall.R;

/**
 * Both includes sit under the root; the history header and its clear text are found by id.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches slots 0 to 4. Both includes hang off the root at slot 0, the toolbar
        // at slot 1 and the list at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"custom_toolbar_with_search_menu", "fragment_base_recyclerview"},
            new int[] {1, 2},
            new int[] {R.layout.custom_toolbar_with_search_menu, R.layout.fragment_base_recyclerview});
        // The history header and its clear text take slots 3 and 4 by id, after the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchHistoryLayout, 3);
        sViewsWithIds.put(R.id.clearSearchHistoryTV, 4);
    }

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 passed to mapBindings has to cover the highest slot index used by the casts,
        // which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the two includes, matching localFieldId 0 for the list and 1 for the
        // toolbar in onFieldChange.
        super(bindingComponent, root, 2
            , (com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.yasermall.databinding.CustomToolbarWithSearchMenuBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        setContainedBinding(this.baseRecyclerView);
        // Only the root's lookup tag is cleared; slots 3 and 4 are located by id.
        this.container.setTag(null);
        setContainedBinding(this.customToolbar);
        setRootTag(root);
        // Runs after the includes are registered, so the first rebind reaches them too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        baseRecyclerView.invalidateAll();
        customToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if its own flags are nonzero or if either include has pending work; false
        // only when all three are clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (baseRecyclerView.hasPendingBindings()) {
            return true;
        }
        if (customToolbar.hasPendingBindings()) {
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
        baseRecyclerView.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseRecyclerView((com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) object, fieldId);
            case 1 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.CustomToolbarWithSearchMenuBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-binding change (BR._all) of the list sets bit 0, so the flags go from 0 to 1. Other
     * field ids return false and request nothing.
     */
    private boolean onChangeBaseRecyclerView(com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding BaseRecyclerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same rule to the toolbar using bit 1; with both set, the flags read 3.
     */
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.CustomToolbarWithSearchMenuBinding CustomToolbar, int fieldId) {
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
        executeBindingsOn(baseRecyclerView);
        executeBindingsOn(customToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseRecyclerView
        flag 1 (0x2L): customToolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
