/*
 * Connects an inflated view-all screen to its binding. A five-slot table places the toolbar
 * include under the LinearLayout in slot 1 and the product list include under the FrameLayout in
 * slot 2. The constructor casts the mapped array into typed fields. The only state is one
 * dirty-flag word, with a bit per include and a full-refresh bit; invalidation, pending checks,
 * lifecycle and execution are all passed on to the two includes.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.BR;
import com.app.yasermall.R;

@SuppressWarnings("unchecked")
public class FragmentViewAllScreenBindingImpl extends FragmentViewAllScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root FrameLayout, 1 and 2 are the two containers, 3 is the toolbar
        // include and 4 the product list include.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"custom_toolbar"},
            new int[] {3},
            new int[] {R.layout.custom_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"base_producat_list"},
            new int[] {4},
            new int[] {R.layout.base_producat_list});
        // Null because no extra views are tracked by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Neither wrapper container has a public field, so both are held here, which also lets their
     * tags be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentViewAllScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentViewAllScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: localFieldId 0 is the toolbar and 1 the product list, as in
        // onFieldChange; the casts pick slots 0, 4 and 3 in base parameter order.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (com.app.yasermall.databinding.BaseProducatListBinding) bindings[4]
            , (com.app.yasermall.databinding.CustomToolbarBinding) bindings[3]
            );
        this.container.setTag(null);
        setContainedBinding(this.containerList);
        setContainedBinding(this.customToolbar);
        // Slots 1 and 2 are kept privately, and their tags are cleared like the root's.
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
                // 0x4 is bit 2, the refresh bit with no include behind it; this assignment also
                // drops any include bits 0x1 or 0x2 set earlier.
                mDirtyFlags = 0x4L;
        }
        customToolbar.invalidateAll();
        containerList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags first, then the toolbar, then the product list; the first pending one ends
            // the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (containerList.hasPendingBindings()) {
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
        containerList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a whole-object change on the product list arrives as localFieldId 1 and
        // sets 0x2, after which hasPendingBindings returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.CustomToolbarBinding) object, fieldId);
            case 1 :
                return onChangeContainerList((com.app.yasermall.databinding.BaseProducatListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.CustomToolbarBinding ViewModel, int fieldId) {
        // Changes other than BR._all are reported as unhandled and leave the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainerList(com.app.yasermall.databinding.BaseProducatListBinding ViewModel, int fieldId) {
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
            // Cleared first, so a change arriving while the includes run keeps its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        // Nothing in this binding reads the flags; each include is flushed in turn, toolbar before
        // list.
        executeBindingsOn(customToolbar);
        executeBindingsOn(containerList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customToolbar
        flag 1 (0x2L): containerList
        flag 2 (0x4L): null
    flag mapping end*/
}
