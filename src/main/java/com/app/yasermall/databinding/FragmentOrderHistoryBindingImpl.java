/*
 * Connects a fragment layout to its views: the constructor collects six views with mapBindings,
 * passes them to the base class, links the two included layouts and asks for a first bind. A long
 * dirty-flag word, guarded by synchronizing on this, records what needs rebinding. onFieldChange
 * sets a bit when an included binding reports a change, and invalidateAll sets the invalidate bit.
 * executeBindings clears the word and rebinds both included layouts. hasPendingBindings,
 * invalidateAll and setLifecycleOwner each forward to the same two included bindings, which keeps
 * the nested layouts in step with this one.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yasermall.BR;
import com.app.yasermall.R;

public class FragmentOrderHistoryBindingImpl extends FragmentOrderHistoryBinding {

    /**
     * Lists the included layouts under each parent slot: slot 0 holds full_page_progress_layout at
     * binding index 3, and slot 1 holds the refresh list layout at index 2. The size 6 matches the
     * array length passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"full_page_progress_layout"},
            new int[] {3},
            new int[] {R.layout.full_page_progress_layout});
        sIncludes.setIncludes(1, 
            new String[] {"fragment_base_recyclerview_with_refresh"},
            new int[] {2},
            new int[] {R.layout.fragment_base_recyclerview_with_refresh});
        // Views found by id instead of by binding tag. Each value is the array index the
        // constructor casts from, so index 4 becomes the SwipeRefreshLayout and index 5 the
        // AppCompatTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeContainer, 4);
        sViewsWithIds.put(R.id.noOrderLayout, 5);
    }
    /**
     * The LinearLayout at index 1, which is the parent slot of the included list layout. It is
     * held here because the base constructor has no parameter for it.
     */
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public FragmentOrderHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills six entries indexed as in the static tables, with
        // index 0 being root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOrderHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one for each included binding, matching
        // the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.app.yasermall.databinding.FragmentBaseRecyclerviewWithRefreshBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        // Makes the included binding send its rebind requests through this one, so its changes run
        // inside this binding's pass.
        setContainedBinding(this.baseRecyclerView);
        this.container.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setContainedBinding(this.progressLayout);
        // Stores this binding on root so it can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones starting flag word with the invalidate bit only, and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4. The child bits are not needed because the children are
                // invalidated directly below.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner down lets LiveData expressions in the included layouts follow
        // this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        baseRecyclerView.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registration order: 0 is the list include and 1 is the progress
        // include. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseRecyclerView((com.app.yasermall.databinding.FragmentBaseRecyclerviewWithRefreshBinding) object, fieldId);
            case 1 :
                return onChangeProgressLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseRecyclerView(com.app.yasermall.databinding.FragmentBaseRecyclerviewWithRefreshBinding BaseRecyclerView, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and requests a rebind. Any other field
        // id returns false.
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
        // Flags are cleared before the children run, so a change reported during their rebind sets
        // a fresh bit instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Both children are rebound on every pass whichever bit was set, because this method
        // evaluates no expressions of its own.
        executeBindingsOn(baseRecyclerView);
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseRecyclerView
        flag 1 (0x2L): progressLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
