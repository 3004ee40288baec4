/*
 * Concrete binding for the product cell. The constructor maps the inflated tree into an eight-slot
 * array, passes the two text views and three nested bindings to the parent class, and links each
 * nested binding to this one. Invalidation, pending checks, the lifecycle owner and execution are
 * all forwarded to the image, price and add-to-cart bindings. mDirtyFlags holds one bit per child
 * plus one bit for this binding, and a rebind clears the flags and then runs each child's pending
 * bindings in turn.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.yasermall.BR;
import com.app.yasermall.R;

public class ListProductCellBindingImpl extends ListProductCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots are used: 0 is the root, 1 and 2 are the two containers that hold includes,
        // 3 to 5 are the included bindings, and 6 and 7 are the text views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The LinearLayout in slot 1 holds the image include, which is stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"product_image_layout"},
            new int[] {3},
            new int[] {R.layout.product_image_layout});
        // The ConstraintLayout in slot 2 holds two includes. Names, slots and layout ids are
        // matched by position across the three arrays, so the price layout goes to slot 4 and the
        // add-to-cart button to slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"price_layout", "add_to_cart_button_layout"},
            new int[] {4, 5},
            new int[] {R.layout.price_layout, R.layout.add_to_cart_button_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productTV, 6);
        sViewsWithIds.put(R.id.brandNameTV, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ConstraintLayout mboundView2;

    public ListProductCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListProductCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are used, one per nested binding, and their ids 0, 1 and 2 are the
        // cases handled in onFieldChange.
        super(bindingComponent, root, 3
            , (com.app.yasermall.databinding.AddToCartButtonLayoutBinding) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (com.app.yasermall.databinding.ProductImageLayoutBinding) bindings[3]
            , (com.app.yasermall.databinding.PriceLayoutBinding) bindings[4]
            , (AppCompatTextView) bindings[6]
            );
        // setContainedBinding makes this binding the container of each child, so a rebind request
        // from a child is routed through this one.
        setContainedBinding(this.addToCartLayout);
        setContainedBinding(this.imageLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.priceLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the bit for this binding itself. The child bits 0x1 to 0x4 stay
                // clear because each child is invalidated directly below. The children are marked
                // before requestRebind, so the single scheduled pass finds them dirty.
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
        // This binding's own flags are checked first. If they are clear, any child with pending
        // work still makes the cell pending.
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
        // The owner is forwarded so that LiveData inside the included layouts is observed with the
        // same owner as the cell.
        super.setLifecycleOwner(lifecycleOwner);
        imageLayout.setLifecycleOwner(lifecycleOwner);
        priceLayout.setLifecycleOwner(lifecycleOwner);
        addToCartLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The call is dispatched by local field id. An id outside 0 to 2 returns false and leaves
        // the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeImageLayout((com.app.yasermall.databinding.ProductImageLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAddToCartLayout((com.app.yasermall.databinding.AddToCartButtonLayoutBinding) object, fieldId);
            case 2 :
                return onChangePriceLayout((com.app.yasermall.databinding.PriceLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageLayout(com.app.yasermall.databinding.ProductImageLayoutBinding ImageLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks the child dirty. For example, flags of 0
        // become 0x1, and the true result tells the base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddToCartLayout(com.app.yasermall.databinding.AddToCartButtonLayoutBinding AddToCartLayout, int fieldId) {
        // The add-to-cart layout follows the same rule with bit 0x2. Any field id other than
        // BR._all returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceLayout(com.app.yasermall.databinding.PriceLayoutBinding PriceLayout, int fieldId) {
        // The price layout follows the same rule with bit 0x4. For example, flags of 0x8 OR 0x4
        // give 0xC, which stays nonzero until executeBindings runs.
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
            // The flags are cleared before the children execute, so a change that arrives during
            // execution sets a bit again instead of being lost.
            mDirtyFlags = 0;
        }
        // Each child's pending bindings run synchronously, in the order image, price, add-to-cart.
        ViewDataBinding.executeBindingsOn(imageLayout);
        ViewDataBinding.executeBindingsOn(priceLayout);
        ViewDataBinding.executeBindingsOn(addToCartLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageLayout
        flag 1 (0x2L): addToCartLayout
        flag 2 (0x4L): priceLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
