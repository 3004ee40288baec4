/*
 * Connects an inflated layout's views to the binding's typed fields and keeps eight included
 * sub-layout bindings in step with this one. The static tables tell mapBindings which of 15 slots
 * hold included layouts and which hold plain views found by id. The private constructor casts
 * those slots into the parent's fields and registers each include as a contained binding. One long
 * of dirty bits records which included binding changed. invalidateAll and onFieldChange set bits
 * and request a rebind, and executeBindings clears them and rebinds every child in a fixed order.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yasermall.BR;

public class FragmentAddNewCreditCardBindingImpl extends FragmentAddNewCreditCardBinding {

    /**
     * Describes, for each parent slot that contains includes, the included layout names, the slot
     * each include's binding lands in, and the layout resource; 15 is the total slot count that
     * mapBindings also receives.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // Slot 0, the root, contains one include, the toolbar, whose binding goes to slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"white_custom_toolbar"},
            new int[] {3},
            new int[] {com.app.yasermall.R.layout.white_custom_toolbar});
        // Slot 1 contains five includes, placed in slots 4, 5, 6, 9 and 10 in the order listed;
        // the names and resources must stay index-aligned with the slot array.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_billing_address", "custom_edit_text_layout", "custom_edit_text_layout", "custom_edit_text_layout", "add_to_cart_button_layout"},
            new int[] {4, 5, 6, 9, 10},
            new int[] {com.app.yasermall.R.layout.fragment_billing_address, com.app.yasermall.R.layout.custom_edit_text_layout, com.app.yasermall.R.layout.custom_edit_text_layout, com.app.yasermall.R.layout.custom_edit_text_layout, com.app.yasermall.R.layout.add_to_cart_button_layout});
        // Slot 2 contains two edit-text includes, in slots 7 and 8.
        sIncludes.setIncludes(2, 
            new String[] {"custom_edit_text_layout", "custom_edit_text_layout"},
            new int[] {7, 8},
            new int[] {com.app.yasermall.R.layout.custom_edit_text_layout, com.app.yasermall.R.layout.custom_edit_text_layout});
        // Views that are neither includes nor containers get slots 11 to 14, and mapBindings
        // locates them by view id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.app.yasermall.R.id.scrollLayout, 11);
        sViewsWithIds.put(com.app.yasermall.R.id.saveCardLayout, 12);
        sViewsWithIds.put(com.app.yasermall.R.id.saveCardCB, 13);
        sViewsWithIds.put(com.app.yasermall.R.id.committedCardTV, 14);
    }

    /**
     * mapBindings walks the root view once and fills a 15-entry array using the two static tables,
     * then the private constructor consumes it.
     */
    public FragmentAddNewCreditCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAddNewCreditCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of observed local fields, one per included binding, matching cases 0
        // to 7 in onFieldChange. Each cast must agree with the slot numbers in the static tables,
        // or the constructor throws a ClassCastException.
        super(bindingComponent, root, 8
            , (com.app.yasermall.databinding.FragmentBillingAddressBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.app.yasermall.databinding.CustomEditTextLayoutBinding) bindings[6]
            , (com.app.yasermall.databinding.CustomEditTextLayoutBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.app.yasermall.utils.customviews.CustomTextView) bindings[14]
            , (com.app.yasermall.databinding.WhiteCustomToolbarBinding) bindings[3]
            , (com.app.yasermall.databinding.CustomEditTextLayoutBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (com.app.yasermall.databinding.CustomEditTextLayoutBinding) bindings[7]
            , (com.app.yasermall.databinding.CustomEditTextLayoutBinding) bindings[8]
            , (com.app.yasermall.databinding.AddToCartButtonLayoutBinding) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ScrollView) bindings[11]
            );
        // setContainedBinding links each include to this binding so its changes arrive in
        // onFieldChange, and setTag(null) clears the tag mapBindings used to find each plain
        // container view.
        setContainedBinding(this.billingAddressLayout);
        this.bottomSheetContainer.setTag(null);
        setContainedBinding(this.cardHolderLayout);
        setContainedBinding(this.cardNumberLayout);
        this.cardsLayout.setTag(null);
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.enterCVVLayout);
        this.expiryLayout.setTag(null);
        setContainedBinding(this.expiryMonthLayout);
        setContainedBinding(this.expiryYearLayout);
        setContainedBinding(this.payBtnLayout);
        // initialize root.
        setRootTag(root);
        // Starting fully dirty makes the first pass rebind every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is bit 8, one above the eight per-child bits 0x1 to 0x80, so it marks a full
            // rebind without naming any single child.
            mDirtyFlags = 0x100L;
        }
        // Each child is invalidated as well, because executeBindings here does no work of its own
        // beyond forwarding to the children.
        customToolbar.invalidateAll();
        billingAddressLayout.invalidateAll();
        cardNumberLayout.invalidateAll();
        cardHolderLayout.invalidateAll();
        expiryMonthLayout.invalidateAll();
        expiryYearLayout.invalidateAll();
        enterCVVLayout.invalidateAll();
        payBtnLayout.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work on this object or on any child counts, and the checks stop at the first
        // child that has some.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (billingAddressLayout.hasPendingBindings()) {
            return true;
        }
        if (cardNumberLayout.hasPendingBindings()) {
            return true;
        }
        if (cardHolderLayout.hasPendingBindings()) {
            return true;
        }
        if (expiryMonthLayout.hasPendingBindings()) {
            return true;
        }
        if (expiryYearLayout.hasPendingBindings()) {
            return true;
        }
        if (enterCVVLayout.hasPendingBindings()) {
            return true;
        }
        if (payBtnLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The parent is updated first, then each of the eight includes, so every child's observers
        // use the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        billingAddressLayout.setLifecycleOwner(lifecycleOwner);
        cardNumberLayout.setLifecycleOwner(lifecycleOwner);
        cardHolderLayout.setLifecycleOwner(lifecycleOwner);
        expiryMonthLayout.setLifecycleOwner(lifecycleOwner);
        expiryYearLayout.setLifecycleOwner(lifecycleOwner);
        enterCVVLayout.setLifecycleOwner(lifecycleOwner);
        payBtnLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one include and one dirty bit: 0 billing 0x1, 1 card number
        // 0x2, 2 expiry month 0x4, 3 card holder 0x8, 4 toolbar 0x10, 5 CVV 0x20, 6 pay button
        // 0x40, 7 expiry year 0x80. Any other id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeBillingAddressLayout((com.app.yasermall.databinding.FragmentBillingAddressBinding) object, fieldId);
            case 1 :
                return onChangeCardNumberLayout((com.app.yasermall.databinding.CustomEditTextLayoutBinding) object, fieldId);
            case 2 :
                return onChangeExpiryMonthLayout((com.app.yasermall.databinding.CustomEditTextLayoutBinding) object, fieldId);
            case 3 :
                return onChangeCardHolderLayout((com.app.yasermall.databinding.CustomEditTextLayoutBinding) object, fieldId);
            case 4 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.WhiteCustomToolbarBinding) object, fieldId);
            case 5 :
                return onChangeEnterCVVLayout((com.app.yasermall.databinding.CustomEditTextLayoutBinding) object, fieldId);
            case 6 :
                return onChangePayBtnLayout((com.app.yasermall.databinding.AddToCartButtonLayoutBinding) object, fieldId);
            case 7 :
                return onChangeExpiryYearLayout((com.app.yasermall.databinding.CustomEditTextLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBillingAddressLayout(com.app.yasermall.databinding.FragmentBillingAddressBinding BillingAddressLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; any narrower field id returns false.
        // For example, a billing change followed by a CVV change leaves the flags at 0x1 | 0x20 =
        // 0x21.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardNumberLayout(com.app.yasermall.databinding.CustomEditTextLayoutBinding CardNumberLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpiryMonthLayout(com.app.yasermall.databinding.CustomEditTextLayoutBinding ExpiryMonthLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardHolderLayout(com.app.yasermall.databinding.CustomEditTextLayoutBinding CardHolderLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarBinding CustomToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnterCVVLayout(com.app.yasermall.databinding.CustomEditTextLayoutBinding EnterCVVLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayBtnLayout(com.app.yasermall.databinding.AddToCartButtonLayoutBinding PayBtnLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpiryYearLayout(com.app.yasermall.databinding.CustomEditTextLayoutBinding ExpiryYearLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock before the children run, so a change that arrives
        // during the child rebinds sets a fresh bit and triggers a later pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own; the children are rebound in the same order
        // that invalidateAll uses.
        executeBindingsOn(customToolbar);
        executeBindingsOn(billingAddressLayout);
        executeBindingsOn(cardNumberLayout);
        executeBindingsOn(cardHolderLayout);
        executeBindingsOn(expiryMonthLayout);
        executeBindingsOn(expiryYearLayout);
        executeBindingsOn(enterCVVLayout);
        executeBindingsOn(payBtnLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
