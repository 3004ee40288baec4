/*
 * Maps an inflated wishlist screen into its binding and keeps the four included bindings in step
 * with it. The static table tells mapBindings that slot 1, a LinearLayout, holds the toolbar
 * include, and slot 2, a FrameLayout, holds the recycler, empty-state and progress includes. The
 * constructor casts the resulting seven-entry array into typed fields. The only state is one
 * dirty-flag word: bits 0 to 3 for the includes and bit 4 for a full refresh. Every lifecycle call
 * made here is repeated on all four includes.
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
public class FragmentWishlistBindingImpl extends FragmentWishlistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root FrameLayout, 1 and 2 the containers, 3 to 6 the includes in
        // the order listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"white_custom_toolbar"},
            new int[] {3},
            new int[] {R.layout.white_custom_toolbar});
        // Names, slots and layout ids line up by array position, so slot 5 is empty_screen_layout
        // and slot 6 the progress layout.
        sIncludes.setIncludes(2, 
            new String[] {"fragment_base_recyclerview", "empty_screen_layout", "full_page_progress_layout"},
            new int[] {4, 5, 6},
            new int[] {R.layout.fragment_base_recyclerview,
                R.layout.empty_screen_layout,
                R.layout.full_page_progress_layout});
        // No view is located by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Holds the FrameLayout in slot 2, which hosts three of the includes but has no public field.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentWishlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWishlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, matching cases 0 to 3 of onFieldChange. Slots go in base constructor
        // parameter order, so bindings[4], the recycler include, comes first.
        super(bindingComponent, root, 4
            , (com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (com.app.yasermall.databinding.WhiteCustomToolbarBinding) bindings[3]
            , (com.app.yasermall.databinding.EmptyScreenLayoutBinding) bindings[5]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[6]
            );
        // Each include is registered as contained by this binding; only the plain views have their
        // tags cleared.
        setContainedBinding(this.baseRecyclerView);
        this.container.setTag(null);
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.emptyLayout);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.progressLayout);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) has no include behind it and marks a full refresh; assigning it
                // drops any include bits already set.
                mDirtyFlags = 0x10L;
        }
        customToolbar.invalidateAll();
        baseRecyclerView.invalidateAll();
        emptyLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked in order: own flags, then toolbar, recycler, empty layout and progress layout;
        // the first pending one ends the check.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner reaches every include, so all of them observe on one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        baseRecyclerView.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 toolbar, 1 recycler, 2 empty layout, 3 progress layout. For example, a
        // whole-object change of the empty layout comes in as 2, sets 0x4 and returns true; any
        // other id returns false.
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
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarBinding ViewModel, int fieldId) {
        // Only BR._all counts; any other field id returns false without touching the flags.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseRecyclerView(com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.app.yasermall.databinding.EmptyScreenLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressLayout(com.app.yasermall.databinding.FullPageProgressLayoutBinding ViewModel, int fieldId) {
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
        synchronized(this) {
            // Flags are reset before the includes run, so a bit set meanwhile survives for the
            // next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(customToolbar);
        executeBindingsOn(baseRecyclerView);
        executeBindingsOn(emptyLayout);
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customToolbar
        flag 1 (0x2L): baseRecyclerView
        flag 2 (0x4L): emptyLayout
        flag 3 (0x8L): progressLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
