/*
 * Connects the inflated product-details layout to FragmentProductBinding. The public constructor
 * maps the view tree into a 20-slot array, and the private one passes the root, the views found by
 * id and five included bindings to the superclass. It then registers the includes and schedules a
 * first bind. This binding has no expressions of its own: a dirty-flag long records which include
 * reported a whole change, and executeBindings clears it and forwards to each include.
 * invalidateAll, hasPendingBindings and setLifecycleOwner visit the same five includes in the same
 * order.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.BR;
import com.app.yasermall.R;

/**
 * Slot 1 is the frame holding the scrolling details and the progress include; slot 2 is the
 * details column holding the separator line and the related-products row.
 */
public class FragmentProductBindingImpl extends FragmentProductBinding {

    /**
     * Records which parent slot holds which includes. The root (slot 0) holds the toolbar and the
     * add-to-cart button at slots 3 and 4, slot 1 holds the progress layout at slot 5, and slot 2
     * holds the separator and the related row at slots 6 and 7. The size 20 covers slots 0 to 19.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"custom_toolbar_with_like", "add_to_cart_button_layout"},
            new int[] {3, 4},
            new int[] {R.layout.custom_toolbar_with_like, R.layout.add_to_cart_button_layout});
        sIncludes.setIncludes(1, 
            new String[] {"full_page_progress_layout"},
            new int[] {5},
            new int[] {R.layout.full_page_progress_layout});
        sIncludes.setIncludes(2, 
            new String[] {"line_layout", "horizontal_row_layout"},
            new int[] {6, 7},
            new int[] {R.layout.line_layout, R.layout.horizontal_row_layout});
        // Views that are found only by id take slots 8 to 19, after the tagged slots 0 to 2 and
        // the includes at 3 to 7, so each index from 0 to 19 gets one entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bannersLayout, 8);
        sViewsWithIds.put(R.id.imagesPager, 9);
        sViewsWithIds.put(R.id.imageTabLayout, 10);
        sViewsWithIds.put(R.id.shareIB, 11);
        sViewsWithIds.put(R.id.brandNameTV, 12);
        sViewsWithIds.put(R.id.productNameTV, 13);
        sViewsWithIds.put(R.id.disPriceTV, 14);
        sViewsWithIds.put(R.id.priceTV, 15);
        sViewsWithIds.put(R.id.discountTV, 16);
        sViewsWithIds.put(R.id.priceLabelTV, 17);
        sViewsWithIds.put(R.id.descriptionLayout, 18);
        sViewsWithIds.put(R.id.descriptionTV, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * The abstract binding has no field for slots 1 and 2, so this class keeps them privately; in
     * the code shown they are used only to clear their tags in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * The count 20 given to mapBindings has to cover every slot index used by the casts below,
     * from 0 to 19.
     */
    public FragmentProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 is the number of local fields, one per include, matching localFieldId 0 to 4 in
     * onFieldChange. Each cast depends on the slot index assigned above, so a mismatched index
     * throws ClassCastException during construction.
     */
    private FragmentProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.app.yasermall.databinding.AddToCartButtonLayoutBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.yasermall.databinding.CustomToolbarWithLikeBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.app.yasermall.databinding.HorizontalRowLayoutBinding) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (com.app.yasermall.databinding.LineLayoutBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            );
        // setContainedBinding makes this binding the parent of the include, so a rebind the
        // include requests is routed through this binding.
        setContainedBinding(this.addToCartLayout);
        // Clears the lookup tag that mapBindings used to find the root container, so the view's
        // tag no longer carries it.
        this.container.setTag(null);
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.horizontalRowLayout);
        setContainedBinding(this.lineLayout);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.progressLayout);
        // Stores this binding on the root view, so a later lookup of the root's binding returns
        // this instance.
        setRootTag(root);
        // Runs last, after every field and include is in place, so the first rebind sees complete
        // state and the views are bound before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        addToCartLayout.invalidateAll();
        customToolbar.invalidateAll();
        horizontalRowLayout.invalidateAll();
        lineLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers take, then asks each include in turn.
        // The first include with pending work ends the check with true. False comes back only when
        // the flags are 0 and all five includes are idle.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addToCartLayout.hasPendingBindings()) {
            return true;
        }
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (horizontalRowLayout.hasPendingBindings()) {
            return true;
        }
        if (lineLayout.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        addToCartLayout.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        horizontalRowLayout.setLifecycleOwner(lifecycleOwner);
        lineLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddToCartLayout((com.app.yasermall.databinding.AddToCartButtonLayoutBinding) object, fieldId);
            case 1 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.CustomToolbarWithLikeBinding) object, fieldId);
            case 2 :
                return onChangeHorizontalRowLayout((com.app.yasermall.databinding.HorizontalRowLayoutBinding) object, fieldId);
            case 3 :
                return onChangeLineLayout((com.app.yasermall.databinding.LineLayoutBinding) object, fieldId);
            case 4 :
                return onChangeProgressLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) of the add-to-cart include sets bit 0 and returns
     * true, which lets the base class schedule a rebind. A change to a single property returns
     * false. For example, the flags go from 0 to 1 and hasPendingBindings turns true.
     */
    private boolean onChangeAddToCartLayout(com.app.yasermall.databinding.AddToCartButtonLayoutBinding AddToCartLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same rule to the toolbar using bit 1; together with bit 0 pending, the flags
     * read 3.
     */
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.CustomToolbarWithLikeBinding CustomToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same rule to the related row using bit 2 (value 4).
     */
    private boolean onChangeHorizontalRowLayout(com.app.yasermall.databinding.HorizontalRowLayoutBinding HorizontalRowLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same rule to the separator line using bit 3 (value 8).
     */
    private boolean onChangeLineLayout(com.app.yasermall.databinding.LineLayoutBinding LineLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same rule to the progress layout using bit 4 (value 16); with all five include
     * bits set, the flags read 31.
     */
    private boolean onChangeProgressLayout(com.app.yasermall.databinding.FullPageProgressLayoutBinding ProgressLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        executeBindingsOn(addToCartLayout);
        executeBindingsOn(customToolbar);
        executeBindingsOn(horizontalRowLayout);
        executeBindingsOn(lineLayout);
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addToCartLayout
        flag 1 (0x2L): customToolbar
        flag 2 (0x4L): horizontalRowLayout
        flag 3 (0x8L): lineLayout
        flag 4 (0x10L): progressLayout
        flag 5 (0x20L): null
    flag mapping end*/
}
