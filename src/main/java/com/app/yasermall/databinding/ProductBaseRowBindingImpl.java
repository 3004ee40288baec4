/*
 * Implements the product_base_row binding by locating its views once, then forwarding every
 * invalidation, pending check, lifecycle and rebind call to the two included bindings. The
 * included bindings are the header and the total price. executeBindings sets no view property of
 * its own; it only clears the dirty flags and runs the includes. mDirtyFlags packs three bits: 0x1
 * when the header reports a change, 0x2 for the total-price binding, and 0x4 for a full
 * invalidation. Any set bit makes hasPendingBindings true.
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

public class ProductBaseRowBindingImpl extends ProductBaseRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots for mapBindings: index 0 is the root LinearLayout, 1 and 2 are the included
        // header and total layouts, and 3 is optionsLayout. setIncludes(0, ...) places both
        // includes inside the view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"product_base_header", "product_total_price_layout"},
            new int[] {1, 2},
            new int[] {R.layout.product_base_header, R.layout.product_total_price_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.optionsLayout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProductBaseRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the four-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductBaseRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields reserve observer slots 0 and 1, which onFieldChange uses for the header
        // and total bindings. The views come from slots 3, 1 and 2.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (com.app.yasermall.databinding.ProductBaseHeaderBinding) bindings[1]
            , (com.app.yasermall.databinding.ProductTotalPriceLayoutBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once mapping is done; setRootTag then records this binding on
        // the root, so bind() on the same view can find it.
        this.mboundView0.setTag(null);
        // Links each include to this binding as its container.
        setContainedBinding(this.productRowHeader);
        setContainedBinding(this.totalPriceLayout);
        setRootTag(root);
        // Starts with the full-invalidation bit set, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind and replaces any header or total bits, because the
                // includes are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        productRowHeader.invalidateAll();
        totalPriceLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, so anyone waiting on this binding
        // also waits for the nested ones.
        if (productRowHeader.hasPendingBindings()) {
            return true;
        }
        if (totalPriceLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include receives the same owner as this binding.
        productRowHeader.setLifecycleOwner(lifecycleOwner);
        totalPriceLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order of the slots reserved in the constructor: 0 is the header
        // and 1 is the total price. Any other id returns false and leaves the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeProductRowHeader((com.app.yasermall.databinding.ProductBaseHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTotalPriceLayout((com.app.yasermall.databinding.ProductTotalPriceLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductRowHeader(com.app.yasermall.databinding.ProductBaseHeaderBinding ProductRowHeader, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a change to any other field id
        // returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalPriceLayout(com.app.yasermall.databinding.ProductTotalPriceLayoutBinding TotalPriceLayout, int fieldId) {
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
            // Flags are cleared under the lock before the includes run, so a change that arrives
            // during the nested rebinds sets a bit that survives for the next pass.
            mDirtyFlags = 0;
        }
        // The header binds before the total price.
        executeBindingsOn(productRowHeader);
        executeBindingsOn(totalPriceLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
