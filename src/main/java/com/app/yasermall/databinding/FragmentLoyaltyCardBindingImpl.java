/*
 * Connects the inflated loyalty-card layout to the fields of FragmentLoyaltyCardBinding and passes
 * binding work to its white toolbar and progress includes. mapBindings fills eight slots using the
 * static tables, and the constructor casts them and registers both includes as children.
 * mDirtyFlags tracks pending work: bit 0 is the toolbar, bit 1 is the progress layout and bit 2 is
 * a full rebind. executeBindings clears them all and then runs each child. The layout declares no
 * variables of its own.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.BR;
import com.app.yasermall.R;

/**
 * The toolbar include sits in the column at slot 1, the progress include under the root.
 */
public class FragmentLoyaltyCardBindingImpl extends FragmentLoyaltyCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots. The progress binding lands in bindings[3] under the root, and the toolbar
        // binding lands in bindings[2] under the column in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"full_page_progress_layout"},
            new int[] {3},
            new int[] {R.layout.full_page_progress_layout});
        sIncludes.setIncludes(1, 
            new String[] {"white_custom_toolbar"},
            new int[] {2},
            new int[] {R.layout.white_custom_toolbar});
        // The four id-only views take slots 4 to 7, in the order name, phone, image, points.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customerNameTV, 4);
        sViewsWithIds.put(R.id.phoneNumberTV, 5);
        sViewsWithIds.put(R.id.scanIV, 6);
        sViewsWithIds.put(R.id.yourPointTV, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentLoyaltyCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the FrameLayout root, 1 the LinearLayout, 2 the toolbar, 3 the progress
        // binding, and 4 to 7 the text and image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLoyaltyCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2, one per include, matching ids 0 and 1 in onFieldChange. Arguments
        // follow the parent's parameter order.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (com.app.yasermall.databinding.WhiteCustomToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.container.setTag(null);
        // Registers the toolbar as a child so its rebind requests go through this binding.
        setContainedBinding(this.customToolbar);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.progressLayout);
        // Stores this binding on the root so that bind or getBinding can return it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier include bits with flag 2 alone. Each child is then
                // invalidated directly.
                mDirtyFlags = 0x4L;
        }
        customToolbar.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending if its own flags or either child's are non-zero. Only its own
        // check is locked.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and keeps nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to both includes so their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 maps to the toolbar and 1 to the progress layout. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.WhiteCustomToolbarBinding) object, fieldId);
            case 1 :
                return onChangeProgressLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarBinding CustomToolbar, int fieldId) {
        // Only BR._all marks the toolbar dirty. For example, after a toolbar change the flags are
        // 0x1, and a following progress change makes them 0x3.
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
        // Clears all bits first, so a change that arrives while the children bind is recorded
        // anew.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
