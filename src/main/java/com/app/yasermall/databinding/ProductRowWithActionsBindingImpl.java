/*
 * Binds product_row_with_actions by mapping its root, the included product_base_row and the action
 * button. It forwards invalidation, pending checks, lifecycle and rebinds to the nested row
 * binding, which passes them on to its own header and total includes. mDirtyFlags uses bit 0x1 for
 * a whole-object change reported by the nested row and 0x2 for a full invalidation.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.yasermall.BR;
import com.app.yasermall.R;

public class ProductRowWithActionsBindingImpl extends ProductRowWithActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root LinearLayout, 1 the included product_base_row and 2
        // actionBtn. The include sits inside slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"product_base_row"},
            new int[] {1},
            new int[] {R.layout.product_base_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBtn, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProductRowWithActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProductRowWithActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches productBaseRowLayout, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (com.app.yasermall.databinding.ProductBaseRowBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the nested row.
        setContainedBinding(this.productBaseRowLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit, then invalidates the nested row. The nested row in
                // turn invalidates its header and total bindings, so one call marks the whole
                // tree.
                mDirtyFlags = 0x2L;
        }
        productBaseRowLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind at any depth of the nested row makes this true, since the row checks
        // its own includes in the same way.
        if (productBaseRowLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that the nested row, and through it the header and total, share this
        // owner.
        productBaseRowLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductBaseRowLayout((com.app.yasermall.databinding.ProductBaseRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductBaseRowLayout(com.app.yasermall.databinding.ProductBaseRowBinding ProductBaseRowLayout, int fieldId) {
        // Only BR._all marks bit 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the nested row runs, so a change raised during that pass keeps its
            // bit for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(productBaseRowLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
