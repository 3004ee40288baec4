/*
 * Maps an inflated view tree into six slots, passes the root, an inner ConstraintLayout and four
 * included child bindings to the parent class, and then keeps those bindings in step. One dirty
 * bitmask, guarded by this object's lock, records which child reported a full change.
 * invalidateAll and onFieldChange set bits in it, hasPendingBindings reads it, and executeBindings
 * clears it before running each child's pending bindings. Lifecycle owners and invalidation are
 * passed down to all four children.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.app.yasermall.BR;

public class FragmentManageCardsBindingImpl extends FragmentManageCardsBinding  {

    /**
     * Each setIncludes call names a parent slot, the layouts included under it and the slots they
     * take. Slot 0 (the root) holds custom_toolbar at slot 2, and slot 1 holds the list,
     * empty-state and progress layouts at slots 3 to 5. The 6 is the total slot count and must
     * match the count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is reached through a tag or an include, so no view has to be
     * looked up by its id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"custom_toolbar"},
            new int[] {2},
            new int[] {com.app.yasermall.R.layout.custom_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"fragment_base_recyclerview", "no_credit_cards_layout", "full_page_progress_layout"},
            new int[] {3, 4, 5},
            new int[] {com.app.yasermall.R.layout.fragment_base_recyclerview,
                    com.app.yasermall.R.layout.no_credit_cards_layout,
                    com.app.yasermall.R.layout.full_page_progress_layout});
        sViewsWithIds = null;
    }

    public FragmentManageCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a six-entry array indexed by the slot
        // numbers above. The private constructor then casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentManageCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observed fields, one per included binding, and matches
        // cases 0 to 3 in onFieldChange. The casts depend on slot order: moving an include to
        // another slot number would cast a different object here and fail with ClassCastException.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.yasermall.databinding.CustomToolbarBinding) bindings[2]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[5]
            , (com.app.yasermall.databinding.NoCreditCardsLayoutBinding) bindings[4]
            );
        // Clears the tag that mapBindings used to find this view. The included bindings below are
        // registered instead of cleared.
        this.bottomSheetContainer.setTag(null);
        // Links each included binding to this one as its container. These four are the same
        // children that later methods invalidate, check and execute.
        setContainedBinding(this.cardsRV);
        this.container.setTag(null);
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.loadingLayout);
        setContainedBinding(this.noCreditCardsLayout);
        setRootTag(root);
        // The mask already starts at all ones, so the first pass is pending even before this call
        // schedules it.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x10 (flag 4, the one bit tied to no child) instead of OR-ing it.
     * Earlier per-child bits are dropped, but the mask stays non-zero. Each child is then
     * invalidated on its own, and requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        customToolbar.invalidateAll();
        cardsRV.invalidateAll();
        noCreditCardsLayout.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true at the first source of pending work: this binding's own mask, read under the
     * lock, and then each child in turn. It returns false only when the mask is 0 and all four
     * children report nothing pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (cardsRV.hasPendingBindings()) {
            return true;
        }
        if (noCreditCardsLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * executeBindings reads no variable, so nothing is stored here and the result is true for any
     * id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Hands the same owner, null included, to the base class and then to each of the four
     * children.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        cardsRV.setLifecycleOwner(lifecycleOwner);
        noCreditCardsLayout.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes local field ids 0 to 3 to the handler for that child, and any other id returns false.
     * For example, the progress layout reporting BR._all arrives as case 1 and sets bit 0x2. The
     * case order differs from both the slot order and the field order.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.CustomToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLoadingLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
            case 2 :
                return onChangeCardsRV((com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) object, fieldId);
            case 3 :
                return onChangeNoCreditCardsLayout((com.app.yasermall.databinding.NoCreditCardsLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a change to the whole child, sets the toolbar bit 0x1 and returns true. A
     * single-property id returns false and leaves the mask alone. The three handlers below follow
     * the same rule with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.CustomToolbarBinding CustomToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.app.yasermall.databinding.FullPageProgressLayoutBinding LoadingLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsRV(com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding CardsRV, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoCreditCardsLayout(com.app.yasermall.databinding.NoCreditCardsLayoutBinding NoCreditCardsLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Zeroes the mask under the lock before the children run. A full change reported by a child
     * during this pass therefore sets a fresh bit, which is kept for the next pass rather than
     * wiped. The children then run in the same order invalidateAll uses.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(customToolbar);
        executeBindingsOn(cardsRV);
        executeBindingsOn(noCreditCardsLayout);
        executeBindingsOn(loadingLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customToolbar
        flag 1 (0x2L): loadingLayout
        flag 2 (0x4L): cardsRV
        flag 3 (0x8L): noCreditCardsLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
