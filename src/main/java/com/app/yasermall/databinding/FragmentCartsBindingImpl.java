/*
 * Binds the cart screen layout: twelve view slots, five of them included child bindings, all
 * sharing one dirty mask held by this object. Construction maps the inflated tree into the slot
 * array and passes the public views and children to the superclass. It keeps one unnamed
 * LinearLayout privately, registers the children as contained and finishes with invalidateAll. A
 * child that reports a whole-object change sets its bit, and executeBindings clears the mask and
 * runs the children's pending bindings. Invalidation, the pending check and the lifecycle owner
 * are passed on to all five children.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yasermall.BR;

public class FragmentCartsBindingImpl extends FragmentCartsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: four tagged containers (0 to 3), five includes (4 to 8) and three views
        // found by id (9 to 11).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Slot 0, the root LinearLayout, holds the empty-screen include in slot 8.
        sIncludes.setIncludes(0, 
            new String[] {"empty_screen_layout"},
            new int[] {8},
            new int[] {com.app.yasermall.R.layout.empty_screen_layout});
        // Slot 1 is the RelativeLayout cart area, which holds the full-page progress include in
        // slot 7.
        sIncludes.setIncludes(1, 
            new String[] {"full_page_progress_layout"},
            new int[] {7},
            new int[] {com.app.yasermall.R.layout.full_page_progress_layout});
        // Slot 2 is the private LinearLayout that holds the result layout (slot 4) and the
        // recycler view layout (slot 5), paired by position across the three arrays.
        sIncludes.setIncludes(2, 
            new String[] {"result_layout", "fragment_base_recyclerview"},
            new int[] {4, 5},
            new int[] {com.app.yasermall.R.layout.result_layout,
                com.app.yasermall.R.layout.fragment_base_recyclerview});
        // Slot 3, the checkout ConstraintLayout, holds the price include in slot 6.
        sIncludes.setIncludes(3, 
            new String[] {"include_price_layout"},
            new int[] {6},
            new int[] {com.app.yasermall.R.layout.include_price_layout});
        // These views have ids but no binding tags, so mapBindings finds them by id; for example,
        // the add-to-cart button ends up in slot 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.app.yasermall.R.id.totalPriceLabelTB, 9);
        sViewsWithIds.put(com.app.yasermall.R.id.totalPriceTV, 10);
        sViewsWithIds.put(com.app.yasermall.R.id.addToCartBtn, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * All bits start set, so work is reported as pending until the constructor's invalidateAll
     * sets the mask to 0x20.
     */
    private long mDirtyFlags = -1L;
    public FragmentCartsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCartsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are five observed fields, one per include, matching onFieldChange cases 0 to 4;
        // the casts follow the superclass parameter order, so slot 11 comes first and slot 10
        // last.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.yasermall.databinding.EmptyScreenLayoutBinding) bindings[8]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[7]
            , (com.app.yasermall.databinding.ResultLayoutBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.app.yasermall.databinding.IncludePriceLayoutBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        setContainedBinding(this.baseRecyclerView);
        this.cartLayout.setTag(null);
        this.checkoutLayout.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.emptyLayout);
        // Slot 2 has no superclass field, so this class keeps it and clears its tag like the other
        // containers.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.progressLayout);
        setContainedBinding(this.resultLayout);
        setContainedBinding(this.totalPriceLayout);
        setRootTag(root);
        // Runs after mboundView2 and every child are set, because it touches all five children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit in the flag mapping at the end of the class.
                mDirtyFlags = 0x20L;
        }
        // Each child is invalidated after the lock is released, and the rebind is requested only
        // after all five are marked.
        resultLayout.invalidateAll();
        baseRecyclerView.invalidateAll();
        totalPriceLayout.invalidateAll();
        progressLayout.invalidateAll();
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in the same order as in invalidateAll, and the first one with
        // pending work returns true.
        if (resultLayout.hasPendingBindings()) {
            return true;
        }
        if (baseRecyclerView.hasPendingBindings()) {
            return true;
        }
        if (totalPriceLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variable id and value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets observable data inside each include follow the fragment's
        // lifecycle; null is passed on unchanged.
        resultLayout.setLifecycleOwner(lifecycleOwner);
        baseRecyclerView.setLifecycleOwner(lifecycleOwner);
        totalPriceLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 4 follow registration order, not field order: 0 is the recycler view layout and
        // 4 the result layout; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseRecyclerView((com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) object, fieldId);
            case 1 :
                return onChangeTotalPriceLayout((com.app.yasermall.databinding.IncludePriceLayoutBinding) object, fieldId);
            case 2 :
                return onChangeProgressLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
            case 3 :
                return onChangeEmptyLayout((com.app.yasermall.databinding.EmptyScreenLayoutBinding) object, fieldId);
            case 4 :
                return onChangeResultLayout((com.app.yasermall.databinding.ResultLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseRecyclerView(com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding BaseRecyclerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalPriceLayout(com.app.yasermall.databinding.IncludePriceLayoutBinding TotalPriceLayout, int fieldId) {
        // Only BR._all counts; for example, a whole-object change from the price layout turns a
        // mask of 0x20 into 0x22.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressLayout(com.app.yasermall.databinding.FullPageProgressLayoutBinding ProgressLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.app.yasermall.databinding.EmptyScreenLayoutBinding EmptyLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultLayout(com.app.yasermall.databinding.ResultLayoutBinding ResultLayout, int fieldId) {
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
            // Clearing before the children run keeps any change that arrives mid-pass as a new bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings in this order: result, recycler
        // view, price, progress, empty screen.
        executeBindingsOn(resultLayout);
        executeBindingsOn(baseRecyclerView);
        executeBindingsOn(totalPriceLayout);
        executeBindingsOn(progressLayout);
        executeBindingsOn(emptyLayout);
    }
    /* flag mapping
        flag 0 (0x1L): baseRecyclerView
        flag 1 (0x2L): totalPriceLayout
        flag 2 (0x4L): progressLayout
        flag 3 (0x8L): emptyLayout
        flag 4 (0x10L): resultLayout
        flag 5 (0x20L): null
    flag mapping end*/
}
