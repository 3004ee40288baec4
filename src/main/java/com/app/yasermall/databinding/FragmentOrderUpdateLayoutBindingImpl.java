/*
 * Fills the fields of FragmentOrderUpdateLayoutBinding from a seven-slot view array and keeps
 * three included layouts (toolbar, count and progress) rebinding together with it. A long flag
 * word, guarded by synchronizing on this, has one bit for each include plus an invalidate-all bit.
 * onFieldChange and invalidateAll set bits, hasPendingBindings reads them, and executeBindings
 * clears them and then rebinds every include. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each pass through to all three included bindings.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yasermall.BR;
import com.app.yasermall.R;

public class FragmentOrderUpdateLayoutBindingImpl extends FragmentOrderUpdateLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All three includes sit under parent slot 0 and fill binding indexes 1, 2 and 3. The size
        // 7 matches the array length given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"white_custom_toolbar", "items_count_layout", "full_page_progress_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.white_custom_toolbar, R.layout.items_count_layout, R.layout.full_page_progress_layout});
        // Views found by id instead of by tag, at indexes 4, 5 and 6. The constructor casts them
        // to LinearLayout, CustomTextView and RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemsNoteLayout, 4);
        sViewsWithIds.put(R.id.itemsNoteTV, 5);
        sViewsWithIds.put(R.id.productsList, 6);
    }

    public FragmentOrderUpdateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns seven entries, with index 0 being root itself,
        // which becomes the container field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOrderUpdateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves one observed field for each included binding, matching cases 0 to 2 in
        // onFieldChange. The indexes are passed in the base class's parameter order, not in
        // numeric order.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.app.yasermall.databinding.WhiteCustomToolbarBinding) bindings[1]
            , (com.app.yasermall.databinding.ItemsCountLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.app.yasermall.utils.customviews.CustomTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[3]
            );
        // Clears the tag that mapBindings used to find the root view, so the tag is free again.
        this.container.setTag(null);
        // Each included binding is linked so that its rebind requests go through this binding and
        // run in the same pass.
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.itemsCountLayout);
        setContainedBinding(this.progressLayout);
        // Stores this binding on root so it can be found from the view later.
        setRootTag(root);
        // Swaps the all-ones starting flag word for the invalidate bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8. The include bits are left clear because each include is
                // invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        customToolbar.invalidateAll();
        itemsCountLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is due; if none is set, the answer depends on whether any
            // include still has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (itemsCountLayout.hasPendingBindings()) {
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
        // The owner is passed to every include, so LiveData expressions inside them follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        itemsCountLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the observed slot to its include: 0 is the toolbar, 1 the count layout and 2 the
        // progress layout. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.WhiteCustomToolbarBinding) object, fieldId);
            case 1 :
                return onChangeItemsCountLayout((com.app.yasermall.databinding.ItemsCountLayoutBinding) object, fieldId);
            case 2 :
                return onChangeProgressLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarBinding CustomToolbar, int fieldId) {
        // Only BR._all marks the bit. For example, a whole-object change in the count layout turns
        // flags 0 into 0x2, and hasPendingBindings then returns true until the next
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemsCountLayout(com.app.yasermall.databinding.ItemsCountLayoutBinding ItemsCountLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressLayout(com.app.yasermall.databinding.FullPageProgressLayoutBinding ProgressLayout, int fieldId) {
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
        // Clearing comes first, so a change reported while the includes rebind sets a new bit and
        // leads to another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The includes are rebound in the order they were registered, on every pass, whichever bit
        // caused the pass.
        executeBindingsOn(customToolbar);
        executeBindingsOn(itemsCountLayout);
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customToolbar
        flag 1 (0x2L): itemsCountLayout
        flag 2 (0x4L): progressLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
