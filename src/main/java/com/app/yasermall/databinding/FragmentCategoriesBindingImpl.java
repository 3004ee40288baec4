/*
 * Binds the categories layout, whose root FrameLayout holds two included child bindings tracked by
 * a three-bit dirty mask. The constructor maps three slots, hands them to the superclass,
 * registers both children and calls invalidateAll. Later child notifications set bit 0x1 or 0x2,
 * and executeBindings clears the mask before running each child's pending bindings.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yasermall.BR;

public class FragmentCategoriesBindingImpl extends FragmentCategoriesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root in slot 0 and its two includes in slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The arrays pair by position: the recycler view layout goes into slot 1 and the progress
        // layout into slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_base_recyclerview", "full_page_progress_layout"},
            new int[] {1, 2},
            new int[] {com.app.yasermall.R.layout.fragment_base_recyclerview,
                com.app.yasermall.R.layout.full_page_progress_layout});
        // Null means no plain view is found by id; every slot comes from tags or includes.
        sViewsWithIds = null;
    }

    /**
     * All bits start set, so work is reported as pending until invalidateAll sets the mask to 0x4.
     */
    private long mDirtyFlags = -1L;
    public FragmentCategoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed fields, one per include; the casts follow the superclass order,
        // so slot 1 comes first, then the root in slot 0, then slot 2.
        super(bindingComponent, root, 2
            , (com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[2]
            );
        setContainedBinding(this.baseRecyclerView);
        this.container.setTag(null);
        setContainedBinding(this.progressLayout);
        setRootTag(root);
        // Runs last because it dereferences both child bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; for example, a later progress change makes it 0x6
                // until executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        baseRecyclerView.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own mask is read first under the lock, then the recycler view child, then the
        // progress child.
        if (baseRecyclerView.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseRecyclerView.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only 0 and 1 exist, matching the local field count of 2; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseRecyclerView((com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) object, fieldId);
            case 1 :
                return onChangeProgressLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseRecyclerView(com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding BaseRecyclerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressLayout(com.app.yasermall.databinding.FullPageProgressLayoutBinding ProgressLayout, int fieldId) {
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
            // Clearing before the children run means a change reported during the pass sets a new
            // bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(baseRecyclerView);
        executeBindingsOn(progressLayout);
    }
    /* flag mapping
        flag 0 (0x1L): baseRecyclerView
        flag 1 (0x2L): progressLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
