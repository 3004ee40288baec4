/*
 * Concrete binding for the list-with-total layout. The constructor maps three slots, the root
 * ConstraintLayout and two included bindings, passes the includes to the parent class and links
 * them as contained bindings. Invalidation, pending checks, the lifecycle owner and execution are
 * forwarded to the result and recycler view bindings. mDirtyFlags keeps one bit per child plus one
 * for this binding, and a rebind clears it and runs both children.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.yasermall.BR;
import com.app.yasermall.R;

public class ListViewWithTotalLayoutBindingImpl extends ListViewWithTotalLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots are used. Slot 0 is the root, which holds both includes, and result_layout
        // goes to slot 1 and fragment_base_recyclerview to slot 2, matched by position across the
        // three arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"result_layout", "fragment_base_recyclerview"},
            new int[] {1, 2},
            new int[] {R.layout.result_layout, R.layout.fragment_base_recyclerview});
        // No plain views are looked up by id, so only the root and the included layouts are
        // mapped.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListViewWithTotalLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListViewWithTotalLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are used. Id 0 is baseRecyclerView and id 1 is resultLayout, the order
        // onFieldChange relies on, which differs from the slot order.
        super(bindingComponent, root, 2
            , (com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) bindings[2]
            , (com.app.yasermall.databinding.ResultLayoutBinding) bindings[1]
            );
        // Linking each child as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.baseRecyclerView);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.resultLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this binding's own bit, 0x4, is set here. The children are invalidated
                // directly, before requestRebind schedules the pass.
                mDirtyFlags = 0x4L;
        }
        resultLayout.invalidateAll();
        baseRecyclerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if its own flags are nonzero or if either child has pending work.
        if (resultLayout.hasPendingBindings()) {
            return true;
        }
        if (baseRecyclerView.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so both includes observe with the same lifecycle as this layout.
        resultLayout.setLifecycleOwner(lifecycleOwner);
        baseRecyclerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 maps to bit 0x1 and id 1 maps to bit 0x2. Any other id returns false and
        // changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseRecyclerView((com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) object, fieldId);
            case 1 :
                return onChangeResultLayout((com.app.yasermall.databinding.ResultLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseRecyclerView(com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding BaseRecyclerView, int fieldId) {
        // Only BR._all counts as a change. For example, a recycler view change turns flags of 0x4
        // into 0x5 and returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultLayout(com.app.yasermall.databinding.ResultLayoutBinding ResultLayout, int fieldId) {
        // The result layout uses the same rule with bit 0x2, so flags of 0x4 become 0x6.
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
            // The flags are cleared before the children run, so changes made during execution are
            // not lost. The result layout executes before the recycler view.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(resultLayout);
        ViewDataBinding.executeBindingsOn(baseRecyclerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseRecyclerView
        flag 1 (0x2L): resultLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
