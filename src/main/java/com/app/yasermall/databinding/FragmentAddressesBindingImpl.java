/*
 * Connects one inflated layout's views to the typed fields of its abstract parent and keeps four
 * included bindings in step. mapBindings fills 11 slots from the static include and id tables, and
 * the constructor casts those slots into fields and registers the includes. Dirty bits in one long
 * record which include changed. invalidateAll and onFieldChange set bits and request a rebind, and
 * executeBindings clears them and rebinds each child in order.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yasermall.BR;

public class FragmentAddressesBindingImpl extends FragmentAddressesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 11 slots in total. Slot 1 contains the toolbar (slot 4) and the progress
        // layout (slot 7), slot 2 contains the empty-screen include (slot 6), and slot 3 contains
        // the recycler include (slot 5).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"white_custom_toolbar", "full_page_progress_layout"},
            new int[] {4, 7},
            new int[] {com.app.yasermall.R.layout.white_custom_toolbar, com.app.yasermall.R.layout.full_page_progress_layout});
        sIncludes.setIncludes(2, 
            new String[] {"empty_screen_layout"},
            new int[] {6},
            new int[] {com.app.yasermall.R.layout.empty_screen_layout});
        sIncludes.setIncludes(3, 
            new String[] {"fragment_base_recyclerview"},
            new int[] {5},
            new int[] {com.app.yasermall.R.layout.fragment_base_recyclerview});
        // The remaining views, at slots 8 to 10, are found by view id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.app.yasermall.R.id.noteAddressTV, 8);
        sViewsWithIds.put(com.app.yasermall.R.id.addressesLayout, 9);
        sViewsWithIds.put(com.app.yasermall.R.id.addressBtn, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The three container views that hold the includes are kept only in this class, since the
     * parent declares no field for them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public FragmentAddressesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAddressesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed includes, matching onFieldChange cases 0 to 3; each cast
        // must agree with the slot numbers in the static tables.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (com.app.yasermall.databinding.WhiteCustomToolbarBinding) bindings[4]
            , (com.app.yasermall.databinding.EmptyScreenLayoutBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[7]
            );
        setContainedBinding(this.baseRecyclerView);
        this.container.setTag(null);
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.emptyLayout);
        // Tags on the three containers are cleared after mapBindings has used them to find these
        // views.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.progressLayout);
        // initialize root.
        setRootTag(root);
        // Starting fully dirty makes the first pass rebind all four children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is bit 4, one above the child bits 0x1 to 0x8, and stands for a full rebind.
            mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, because executeBindings only forwards to them.
        customToolbar.invalidateAll();
        baseRecyclerView.invalidateAll();
        emptyLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true on this binding's own bits or on the first child with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (baseRecyclerView.hasPendingBindings()) {
            return true;
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to all four includes after the parent is updated.
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        baseRecyclerView.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The mapping is toolbar 0x1, recycler 0x2, empty screen 0x4, progress 0x8; any other id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.WhiteCustomToolbarBinding) object, fieldId);
            case 1 :
                return onChangeBaseRecyclerView((com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) object, fieldId);
            case 2 :
                return onChangeEmptyLayout((com.app.yasermall.databinding.EmptyScreenLayoutBinding) object, fieldId);
            case 3 :
                return onChangeProgressLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarBinding CustomToolbar, int fieldId) {
        // Only BR._all sets the bit, so a change on a single field of the include is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseRecyclerView(com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding BaseRecyclerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.app.yasermall.databinding.EmptyScreenLayoutBinding EmptyLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressLayout(com.app.yasermall.databinding.FullPageProgressLayoutBinding ProgressLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing before the children run means a change during their rebind sets a new bit and
        // is picked up on the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(customToolbar);
        executeBindingsOn(baseRecyclerView);
        executeBindingsOn(emptyLayout);
        executeBindingsOn(progressLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
