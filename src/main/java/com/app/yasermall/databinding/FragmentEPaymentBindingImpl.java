/*
 * Binds the e-payment screen's layout: a static table maps eleven binding slots to four plain
 * views and seven included child layouts, and the constructor resolves them once through
 * mapBindings. The class binds no variables of its own. Its work is to pass lifecycle,
 * invalidation and rebinding on to the seven child bindings, and to keep one bit per child in
 * mDirtyFlags. onFieldChange sets those bits, hasPendingBindings reads them, and executeBindings
 * clears them before it runs each child.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public class FragmentEPaymentBindingImpl extends FragmentEPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, the same count passed to mapBindings: slots 0 to 3 are plain views and
        // slots 4 to 10 receive the included bindings listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 0, the outer container, holds one include, the toolbar, whose binding goes to slot
        // 4; each setIncludes call pairs names, target slots and layout ids by position, so the
        // three arrays must stay equal in length and order.
        sIncludes.setIncludes(0, 
            new String[] {"white_custom_toolbar"},
            new int[] {4},
            new int[] {R.layout.white_custom_toolbar});
        // Slot 1 holds three includes, placed in slots 5, 9 and 10, which the constructor casts to
        // noteLayout, payBtnLayout and loadingLayout.
        sIncludes.setIncludes(1, 
            new String[] {"e_payment_note_layout", "add_to_cart_button_layout", "full_page_progress_layout"},
            new int[] {5, 9, 10},
            new int[] {R.layout.e_payment_note_layout, R.layout.add_to_cart_button_layout,
                R.layout.full_page_progress_layout});
        sIncludes.setIncludes(2, 
            new String[] {"no_credit_cards_layout"},
            new int[] {8},
            new int[] {R.layout.no_credit_cards_layout});
        // Slot 3 holds two includes: slot 6 becomes savedCardTextLayout and slot 7 becomes
        // cardsRV.
        sIncludes.setIncludes(3, 
            new String[] {"checkout_title_add_item_layout", "fragment_base_recyclerview"},
            new int[] {6, 7},
            new int[] {R.layout.checkout_title_add_item_layout, R.layout.fragment_base_recyclerview});
        // No view is looked up by id alone; every bound view comes from a tag or an include.
        sViewsWithIds = null;
    }

    public FragmentEPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, one per included binding, matching the
        // seven cases in onFieldChange and flags 0 to 6.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.yasermall.databinding.WhiteCustomToolbarBinding) bindings[4]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[10]
            , (com.app.yasermall.databinding.NoCreditCardsLayoutBinding) bindings[8]
            , (com.app.yasermall.databinding.EPaymentNoteLayoutBinding) bindings[5]
            , (com.app.yasermall.databinding.AddToCartButtonLayoutBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (com.app.yasermall.databinding.CheckoutTitleAddItemLayoutBinding) bindings[6]
            );
        this.bottomSheetContainer.setTag(null);
        this.cardLayout.setTag(null);
        // Registering each include as contained ties it to this binding, so a rebind the child
        // requests goes through this parent.
        setContainedBinding(this.cardsRV);
        this.container.setTag(null);
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.loadingLayout);
        setContainedBinding(this.noCreditCardsLayout);
        setContainedBinding(this.noteLayout);
        setContainedBinding(this.payBtnLayout);
        this.savedCardLayout.setTag(null);
        setContainedBinding(this.savedCardTextLayout);
        setRootTag(root);
        // Called last so every field is assigned before the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so flag 7, the full-rebind bit, replaces any child bits and
                // the all-ones start value; the children are invalidated directly below instead.
                mDirtyFlags = 0x80L;
        }
        customToolbar.invalidateAll();
        noteLayout.invalidateAll();
        savedCardTextLayout.invalidateAll();
        cardsRV.invalidateAll();
        noCreditCardsLayout.invalidateAll();
        payBtnLayout.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the child checks below run outside it and return
            // true at the first child that still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (noteLayout.hasPendingBindings()) {
            return true;
        }
        if (savedCardTextLayout.hasPendingBindings()) {
            return true;
        }
        if (cardsRV.hasPendingBindings()) {
            return true;
        }
        if (noCreditCardsLayout.hasPendingBindings()) {
            return true;
        }
        if (payBtnLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        noteLayout.setLifecycleOwner(lifecycleOwner);
        savedCardTextLayout.setLifecycleOwner(lifecycleOwner);
        cardsRV.setLifecycleOwner(lifecycleOwner);
        noCreditCardsLayout.setLifecycleOwner(lifecycleOwner);
        payBtnLayout.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the flag order at the end of the class, not the constructor's
        // order: 0 is customToolbar, 1 loadingLayout, through 6 noCreditCardsLayout; any other id
        // records nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.WhiteCustomToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLoadingLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
            case 2 :
                return onChangeCardsRV((com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) object, fieldId);
            case 3 :
                return onChangePayBtnLayout((com.app.yasermall.databinding.AddToCartButtonLayoutBinding) object, fieldId);
            case 4 :
                return onChangeNoteLayout((com.app.yasermall.databinding.EPaymentNoteLayoutBinding) object, fieldId);
            case 5 :
                return onChangeSavedCardTextLayout((com.app.yasermall.databinding.CheckoutTitleAddItemLayoutBinding) object, fieldId);
            case 6 :
                return onChangeNoCreditCardsLayout((com.app.yasermall.databinding.NoCreditCardsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarBinding CustomToolbar, int fieldId) {
        // Only fieldId 0 marks the child dirty. For example, right after invalidateAll the flags
        // are 0x80, and a toolbar change makes them 0x80 | 0x1 = 0x81.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.app.yasermall.databinding.FullPageProgressLayoutBinding LoadingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsRV(com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding CardsRV, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayBtnLayout(com.app.yasermall.databinding.AddToCartButtonLayoutBinding PayBtnLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoteLayout(com.app.yasermall.databinding.EPaymentNoteLayoutBinding NoteLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSavedCardTextLayout(com.app.yasermall.databinding.CheckoutTitleAddItemLayoutBinding SavedCardTextLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoCreditCardsLayout(com.app.yasermall.databinding.NoCreditCardsLayoutBinding NoCreditCardsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change reported
            // during this pass sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(customToolbar);
        executeBindingsOn(noteLayout);
        executeBindingsOn(savedCardTextLayout);
        executeBindingsOn(cardsRV);
        executeBindingsOn(noCreditCardsLayout);
        executeBindingsOn(payBtnLayout);
        executeBindingsOn(loadingLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id and value are accepted, ignored and answered
        // with true.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customToolbar
        flag 1 (0x2L): loadingLayout
        flag 2 (0x4L): cardsRV
        flag 3 (0x8L): payBtnLayout
        flag 4 (0x10L): noteLayout
        flag 5 (0x20L): savedCardTextLayout
        flag 6 (0x40L): noCreditCardsLayout
        flag 7 (0x80L): null
    flag mapping end*/
}
