/*
 * Connects a grid product card to data binding. mapBindings fills five slots, the constructor
 * casts them into the base fields and links the three includes, and a long of dirty bits records
 * pending work. A whole-object change in the image, price or button include sets 0x1, 0x2 or 0x4,
 * and invalidateAll sets 0x8. executeBindings clears all bits, then runs the includes in image,
 * price, button order.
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

public class GridProductCellBindingImpl extends GridProductCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The includes sit in the root at slot 0 and take slots 1 to 3 in image, price, button
        // order.
        sIncludes.setIncludes(0, 
            new String[] {"product_image_layout", "price_layout", "add_to_cart_button_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.product_image_layout, R.layout.price_layout, R.layout.add_to_cart_button_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productTV, 4);
    }

    public GridProductCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GridProductCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one for each include. Arguments follow the
        // base constructor, not slot order, so slot 3 comes first.
        super(bindingComponent, root, 3
            , (com.app.yasermall.databinding.AddToCartButtonLayoutBinding) bindings[3]
            , (com.app.yasermall.databinding.ProductImageLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.yasermall.databinding.PriceLayoutBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Links each include so its rebind requests reach this binding. It also clears the root's
        // binding tag and stores this binding on the root before the first full pass is scheduled.
        setContainedBinding(this.addToCartLayout);
        setContainedBinding(this.imageLayout);
        this.parentLayout.setTag(null);
        setContainedBinding(this.priceLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) marks a full pass. Each include is then invalidated on its own
                // flags.
                mDirtyFlags = 0x8L;
        }
        imageLayout.invalidateAll();
        priceLayout.invalidateAll();
        addToCartLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if this card or any include still has work. The checks stop at the first
        // one found.
        if (imageLayout.hasPendingBindings()) {
            return true;
        }
        if (priceLayout.hasPendingBindings()) {
            return true;
        }
        if (addToCartLayout.hasPendingBindings()) {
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
        // Shares the owner with all three includes so they observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        imageLayout.setLifecycleOwner(lifecycleOwner);
        priceLayout.setLifecycleOwner(lifecycleOwner);
        addToCartLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 are the image, price and button, in the same order as bits 0x1, 0x2
        // and 0x4. For example, a price change alone leaves the flags at 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeImageLayout((com.app.yasermall.databinding.ProductImageLayoutBinding) object, fieldId);
            case 1 :
                return onChangePriceLayout((com.app.yasermall.databinding.PriceLayoutBinding) object, fieldId);
            case 2 :
                return onChangeAddToCartLayout((com.app.yasermall.databinding.AddToCartButtonLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageLayout(com.app.yasermall.databinding.ProductImageLayoutBinding ImageLayout, int fieldId) {
        // Only BR._all sets the bit. Any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceLayout(com.app.yasermall.databinding.PriceLayoutBinding PriceLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddToCartLayout(com.app.yasermall.databinding.AddToCartButtonLayoutBinding AddToCartLayout, int fieldId) {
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
            // Clearing first lets a change made during the include passes leave a bit set for the
            // next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(imageLayout);
        executeBindingsOn(priceLayout);
        executeBindingsOn(addToCartLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
