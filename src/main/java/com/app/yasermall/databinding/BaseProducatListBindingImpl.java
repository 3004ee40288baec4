/*
 * Builds the product-list binding from a tree nested three levels deep. A FrameLayout root, a
 * LinearLayout and a ConstraintLayout header each host one included layout, and two image buttons
 * are found by id. The constructor casts eight mapped slots into the parent fields, links the
 * three child bindings and clears the mapping tags. Observed local fields map the children to
 * dirty bits (0 recycler to 0x1, 1 progress to 0x2, 2 result to 0x4), with 0x8 for a full
 * invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings then
 * visit the children in the order result, recycler, progress.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yasermall.BR;
import com.app.yasermall.R;

public class BaseProducatListBindingImpl extends BaseProducatListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the FrameLayout root, slot 1 the LinearLayout and slot 2 the header
        // ConstraintLayout. The first argument of each setIncludes call names which of these hosts
        // the include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The root hosts the progress include, which goes to slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"full_page_progress_layout"},
            new int[] {5},
            new int[] {R.layout.full_page_progress_layout});
        // The LinearLayout in slot 1 hosts the recycler include, which goes to slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_base_recyclerview"},
            new int[] {4},
            new int[] {R.layout.fragment_base_recyclerview});
        // The header in slot 2 hosts the result include, which goes to slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"old_result_layout"},
            new int[] {3},
            new int[] {R.layout.old_result_layout});
        // The two image buttons take slots 6 and 7, completing the eight slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.changeListViewIB, 6);
        sViewsWithIds.put(R.id.changeSortIB, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public BaseProducatListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BaseProducatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed fields. Their ids follow onFieldChange's switch, not the order in
        // which the children are visited elsewhere.
        super(bindingComponent, root, 3
            , (com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.app.yasermall.databinding.OldResultLayoutBinding) bindings[3]
            );
        setContainedBinding(this.baseRecyclerView);
        // Slots 0 and 1 were found through their mapping tags, which are cleared once each view is
        // captured.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.progressLayout);
        // The header has a slot without appearing in the id table, so its mapping tag is cleared
        // the same way.
        this.resultHeaderLayout.setTag(null);
        setContainedBinding(this.resultLayout);
        // Stores this binding on the root so a later lookup on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any finer bits, since a full rebind already includes
                // them.
                mDirtyFlags = 0x8L;
        }
        resultLayout.invalidateAll();
        baseRecyclerView.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked before any child. For example, if only progressLayout has
            // pending work, the result and recycler checks fail and the third check returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (resultLayout.hasPendingBindings()) {
            return true;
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
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child keeps its own owner, so every included binding is handed the same one.
        super.setLifecycleOwner(lifecycleOwner);
        resultLayout.setLifecycleOwner(lifecycleOwner);
        baseRecyclerView.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, the progress binding reporting BR._all arrives as localFieldId 1 and sets
        // 0x2. If 0x8 is also pending, the flags read 0xA until executeBindings clears them.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseRecyclerView((com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) object, fieldId);
            case 1 :
                return onChangeProgressLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
            case 2 :
                return onChangeResultLayout((com.app.yasermall.databinding.OldResultLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseRecyclerView(com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding BaseRecyclerView, int fieldId) {
        // Only a whole-object change of a child marks this binding dirty; other field ids return
        // false and leave the flags untouched.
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
    private boolean onChangeResultLayout(com.app.yasermall.databinding.OldResultLayoutBinding ResultLayout, int fieldId) {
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
            // Cleared before the children run, so a child change that arrives during their run is
            // recorded again rather than wiped.
            mDirtyFlags = 0;
        }
        // Each child executes its pending bindings within this pass, in the order result,
        // recycler, progress.
        executeBindingsOn(resultLayout);
        executeBindingsOn(baseRecyclerView);
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseRecyclerView
        flag 1 (0x2L): progressLayout
        flag 2 (0x4L): resultLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
