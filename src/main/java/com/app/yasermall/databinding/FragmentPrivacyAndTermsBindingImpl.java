/*
 * Fills FragmentPrivacyAndTermsBinding from a four-slot view array and keeps its two included
 * layouts (toolbar and progress) rebinding together with it. A long flag word, guarded by
 * synchronizing on this, has one bit for each include plus an invalidate bit. onFieldChange and
 * invalidateAll set bits, and executeBindings clears them and rebinds both includes.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to both includes.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yasermall.BR;
import com.app.yasermall.R;

public class FragmentPrivacyAndTermsBindingImpl extends FragmentPrivacyAndTermsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both includes sit under parent slot 0, at binding indexes 1 and 2. The size 4 matches
        // the array length given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"white_custom_toolbar", "full_page_progress_layout"},
            new int[] {1, 2},
            new int[] {R.layout.white_custom_toolbar, R.layout.full_page_progress_layout});
        // The WebView is found by id and placed at index 3, which the constructor casts to
        // WebView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.termsWV, 3);
    }

    public FragmentPrivacyAndTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyAndTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves one observed field for each include, matching cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.app.yasermall.databinding.WhiteCustomToolbarBinding) bindings[1]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        this.container.setTag(null);
        // Links each include so that its rebind requests go through this binding.
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.progressLayout);
        setRootTag(root);
        // Swaps the all-ones starting flags for the invalidate bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, because the includes are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        customToolbar.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a rebind is due; otherwise the result depends on the two includes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets LiveData expressions in both includes follow this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar include and slot 1 the progress include; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.WhiteCustomToolbarBinding) object, fieldId);
            case 1 :
                return onChangeProgressLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarBinding CustomToolbar, int fieldId) {
        // Only BR._all marks the bit. A whole-object toolbar change turns flags 0 into 0x1 and
        // requests a rebind.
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
        // Clearing before the includes run means a change reported during their rebind is not
        // lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Both includes are rebound on every pass, whichever bit was set.
        executeBindingsOn(customToolbar);
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customToolbar
        flag 1 (0x2L): progressLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
