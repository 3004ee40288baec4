/*
 * Wires fragment_search_product to FragmentSearchProductBinding. mapBindings fills four slots: the
 * root at slot 0 and the toolbar, product list and empty-state includes at slots 1 to 3. A
 * dirty-flag long keeps one bit per include plus bit 3 for a full invalidation. executeBindings
 * clears it and forwards to each include. invalidateAll, hasPendingBindings and setLifecycleOwner
 * visit the includes in the order list, toolbar, empty state.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.BR;
import com.app.yasermall.R;

/**
 * All three includes sit under the root.
 */
public class FragmentSearchProductBindingImpl extends FragmentSearchProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 covers slots 0 to 3. All three includes sit directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"custom_toolbar_with_search_menu", "base_producat_list", "empty_search_screen_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.custom_toolbar_with_search_menu, R.layout.base_producat_list, R.layout.empty_search_screen_layout});
        // No view is located by id here; every slot is either the root or an include.
        sViewsWithIds = null;
    }

    public FragmentSearchProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 given to mapBindings has to cover slot index 3, the highest one cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSearchProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 counts the includes. Their local-field numbers follow field order, not slot order:
        // the list (slot 2) is field 0, the toolbar (slot 1) is field 1 and the empty state (slot
        // 3) is field 2.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.yasermall.databinding.BaseProducatListBinding) bindings[2]
            , (com.app.yasermall.databinding.CustomToolbarWithSearchMenuBinding) bindings[1]
            , (com.app.yasermall.databinding.EmptySearchScreenLayoutBinding) bindings[3]
            );
        // Clears the lookup tag that mapBindings used to find the root, so the tag no longer
        // carries it.
        this.container.setTag(null);
        setContainedBinding(this.containerList);
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.emptySearchLayout);
        // Stores this binding on the root view, so a later lookup of the root's binding returns
        // this instance.
        setRootTag(root);
        // Runs last, so the first rebind covers all three includes once they are registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        containerList.invalidateAll();
        customToolbar.invalidateAll();
        emptySearchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containerList.hasPendingBindings()) {
            return true;
        }
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (emptySearchLayout.hasPendingBindings()) {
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
        containerList.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        emptySearchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContainerList((com.app.yasermall.databinding.BaseProducatListBinding) object, fieldId);
            case 1 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.CustomToolbarWithSearchMenuBinding) object, fieldId);
            case 2 :
                return onChangeEmptySearchLayout((com.app.yasermall.databinding.EmptySearchScreenLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole change (BR._all) of the list sets bit 0, so the flags go from 0 to 1. A change to a
     * single property returns false.
     */
    private boolean onChangeContainerList(com.app.yasermall.databinding.BaseProducatListBinding ContainerList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same rule to the toolbar using bit 1 (value 2).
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
    /**
     * Applies the same rule to the empty state using bit 2 (value 4); with all three include bits
     * set, the flags read 7.
     */
    private boolean onChangeEmptySearchLayout(com.app.yasermall.databinding.EmptySearchScreenLayoutBinding EmptySearchLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        executeBindingsOn(containerList);
        executeBindingsOn(customToolbar);
        executeBindingsOn(emptySearchLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containerList
        flag 1 (0x2L): customToolbar
        flag 2 (0x4L): emptySearchLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
