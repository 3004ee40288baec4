/*
 * Builds the product header binding from an inflated tree. It maps the root, an inner LinearLayout
 * holding two included product_data_row layouts, the image and the title, and creates child
 * bindings for the includes. The two children are registered as contained bindings, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to them,
 * so the header and its rows rebind together. Dirty bits are 0x1 for the price row, 0x2 for the
 * quantity row and 0x4 for a full invalidation.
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

public class ProductBaseHeaderBindingImpl extends ProductBaseHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all: root 0, inner layout 1, the two includes 2 and 3, image 4 and title 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes live inside the view in slot 1. The first product_data_row binds to slot 2
        // and the second to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"product_data_row", "product_data_row"},
            new int[] {2, 3},
            new int[] {R.layout.product_data_row, R.layout.product_data_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productIV, 4);
        sViewsWithIds.put(R.id.productTitleTV, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ProductBaseHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductBaseHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: index 0 is the price row and index 1 the
        // quantity row, matching onFieldChange.
        super(bindingComponent, root, 2
            , (com.app.yasermall.databinding.ProductDataRowBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.app.yasermall.databinding.ProductDataRowBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes each child report to this binding as its container, so their rebind requests go
        // through the header.
        setContainedBinding(this.priceLayout);
        setContainedBinding(this.qtyLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so earlier row bits are dropped; 0x4 means everything is
                // dirty.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so their own views also rebind.
        priceLayout.invalidateAll();
        qtyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header counts as pending while either child still has work, even when its own flags
        // are 0.
        if (priceLayout.hasPendingBindings()) {
            return true;
        }
        if (qtyLayout.hasPendingBindings()) {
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
        // Forwarded so the included rows observe with the same owner.
        priceLayout.setLifecycleOwner(lifecycleOwner);
        qtyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePriceLayout((com.app.yasermall.databinding.ProductDataRowBinding) object, fieldId);
            case 1 :
                return onChangeQtyLayout((com.app.yasermall.databinding.ProductDataRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceLayout(com.app.yasermall.databinding.ProductDataRowBinding PriceLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. Other field ids return false and
        // leave the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQtyLayout(com.app.yasermall.databinding.ProductDataRowBinding QtyLayout, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings after the header's flags are cleared.
        executeBindingsOn(priceLayout);
        executeBindingsOn(qtyLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
