/*
 * Connects a five-slot view tree to FragmentCategoryProducatBinding: the root frame, two private
 * hosting containers and two includes, a search toolbar and a product list. Those two includes are
 * the only watched local fields. A whole change reported by either include sets its bit, and
 * executeBindings clears the mask and then runs both includes' bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner fan out to both includes.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.BR;
import com.app.yasermall.R;

/**
 * Same shape as fragment_view_all_screen: the toolbar include sits in the column at slot 1 and
 * the product list include in the frame at slot 2.
 */
public class FragmentCategoryProducatBindingImpl extends FragmentCategoryProducatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots. The toolbar include is registered under host slot 1 and lands in slot 3; the
        // list include is registered under slot 2 and lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"custom_toolbar_with_search"},
            new int[] {3},
            new int[] {R.layout.custom_toolbar_with_search});
        sIncludes.setIncludes(2, 
            new String[] {"base_producat_list"},
            new int[] {4},
            new int[] {R.layout.base_producat_list});
        // Null because no view is looked up by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentCategoryProducatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryProducatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 watched local fields, one per include. Arguments follow the parent's parameter order,
        // so slot 4, the list, comes before slot 3, the toolbar.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (com.app.yasermall.databinding.BaseProducatListBinding) bindings[4]
            , (com.app.yasermall.databinding.CustomToolbarWithSearchBinding) bindings[3]
            );
        this.container.setTag(null);
        // Registers both includes as children, so their rebinds run through this binding.
        setContainedBinding(this.containerList);
        setContainedBinding(this.customToolbar);
        // The two hosting containers are kept private and are only cleared of their mapping tags.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-rebind bit. The include bits are left clear because each
                // include is invalidated separately below.
                mDirtyFlags = 0x4L;
        }
        containerList.invalidateAll();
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
        // A clear mask here still yields true if either include has pending work.
        if (containerList.hasPendingBindings()) {
            return true;
        }
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        containerList.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the list and id 1 is the toolbar, matching the flag map. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeContainerList((com.app.yasermall.databinding.BaseProducatListBinding) object, fieldId);
            case 1 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.CustomToolbarWithSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerList(com.app.yasermall.databinding.BaseProducatListBinding ContainerList, int fieldId) {
        // Only BR._all marks the bit. For example, a full list change ORs in 0x1, and a later
        // toolbar change makes the mask 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.CustomToolbarWithSearchBinding CustomToolbar, int fieldId) {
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
            // Cleared before the includes run, so a change raised during their pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        // Runs the list include's bindings, then the toolbar include's, within this pass.
        executeBindingsOn(containerList);
        executeBindingsOn(customToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containerList
        flag 1 (0x2L): customToolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
