/*
 * Binds the billing-address screen to its six included sub-layouts and tracks them all with one
 * dirty-bit mask. The constructor maps the inflated view tree into an eight-slot array and hands
 * the slots to the superclass fields. It then registers each included binding as contained and
 * calls invalidateAll, so the first frame runs a full pass. Each child change callback ORs one bit
 * into mDirtyFlags, and executeBindings clears the mask and then runs each child's own pending
 * bindings. Invalidation, the pending check and the lifecycle owner are passed on to all six
 * children in a fixed order.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yasermall.BR;

public class FragmentBillingAddressBindingImpl extends FragmentBillingAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots cover the root, the inner LinearLayout and six include targets; the count
        // must equal the size passed to mapBindings in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Slot 0 is the root ConstraintLayout; the three arrays pair up by position, so the two
        // custom_edit_text_layout entries land in slots 5 and 6 and the button layout in slot 7.
        sIncludes.setIncludes(0, 
            new String[] {"e_payment_note_layout", "custom_edit_text_layout", "custom_edit_text_layout", "add_to_cart_button_layout"},
            new int[] {2, 5, 6, 7},
            new int[] {com.app.yasermall.R.layout.e_payment_note_layout,
                com.app.yasermall.R.layout.custom_edit_text_layout,
                com.app.yasermall.R.layout.custom_edit_text_layout,
                com.app.yasermall.R.layout.add_to_cart_button_layout});
        // Slot 1 is the LinearLayout that holds the other pair of edit-text includes, which fill
        // slots 3 and 4.
        sIncludes.setIncludes(1, 
            new String[] {"custom_edit_text_layout", "custom_edit_text_layout"},
            new int[] {3, 4},
            new int[] {com.app.yasermall.R.layout.custom_edit_text_layout,
                com.app.yasermall.R.layout.custom_edit_text_layout});
        // Null means no plain view is found by id; every slot is reached through layout tags or
        // includes.
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll replaces the mask with 0x40.
     */
    private long mDirtyFlags = -1L;
    public FragmentBillingAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the view or child binding for each
        // of the eight slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBillingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, one per include, matching the six cases in
        // onFieldChange; the casts must follow the superclass constructor's parameter order, so
        // slot 6 goes first and slot 1 last.
        super(bindingComponent, root, 6
            , (com.app.yasermall.databinding.CustomEditTextLayoutBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.app.yasermall.databinding.CustomEditTextLayoutBinding) bindings[5]
            , (com.app.yasermall.databinding.CustomEditTextLayoutBinding) bindings[3]
            , (com.app.yasermall.databinding.EPaymentNoteLayoutBinding) bindings[2]
            , (com.app.yasermall.databinding.AddToCartButtonLayoutBinding) bindings[7]
            , (com.app.yasermall.databinding.CustomEditTextLayoutBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        setContainedBinding(this.addressLayout);
        // The tag only served to locate this view during mapBindings, so it is cleared now that
        // the view is held in a field.
        this.cardsLayout.setTag(null);
        setContainedBinding(this.emailLayout);
        setContainedBinding(this.nameLayout);
        setContainedBinding(this.noteLayout);
        setContainedBinding(this.payBtnLayout);
        setContainedBinding(this.surnameLayout);
        this.userNameLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last, after every field is assigned, because it dereferences all six child
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the bit the flag mapping at the end of the class leaves for a full
                // rebind; assigning instead of OR-ing drops any per-child bits, which the full
                // pass covers anyway.
                mDirtyFlags = 0x40L;
        }
        // Children are invalidated after the lock is released, so this object's monitor is not
        // held while they take their own.
        noteLayout.invalidateAll();
        nameLayout.invalidateAll();
        surnameLayout.invalidateAll();
        emailLayout.invalidateAll();
        addressLayout.invalidateAll();
        payBtnLayout.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the own mask is read under the lock; the children are checked afterwards, and
            // the first one with work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noteLayout.hasPendingBindings()) {
            return true;
        }
        if (nameLayout.hasPendingBindings()) {
            return true;
        }
        if (surnameLayout.hasPendingBindings()) {
            return true;
        }
        if (emailLayout.hasPendingBindings()) {
            return true;
        }
        if (addressLayout.hasPendingBindings()) {
            return true;
        }
        if (payBtnLayout.hasPendingBindings()) {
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
        // Handing the owner to each child lets observable data inside the includes follow the same
        // lifecycle; a null owner is passed on unchanged.
        super.setLifecycleOwner(lifecycleOwner);
        noteLayout.setLifecycleOwner(lifecycleOwner);
        nameLayout.setLifecycleOwner(lifecycleOwner);
        surnameLayout.setLifecycleOwner(lifecycleOwner);
        emailLayout.setLifecycleOwner(lifecycleOwner);
        addressLayout.setLifecycleOwner(lifecycleOwner);
        payBtnLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index a child was registered under, 0 to 5, in an order that differs
        // from the field order (0 is the email layout); any other id returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailLayout((com.app.yasermall.databinding.CustomEditTextLayoutBinding) object, fieldId);
            case 1 :
                return onChangeNameLayout((com.app.yasermall.databinding.CustomEditTextLayoutBinding) object, fieldId);
            case 2 :
                return onChangeSurnameLayout((com.app.yasermall.databinding.CustomEditTextLayoutBinding) object, fieldId);
            case 3 :
                return onChangePayBtnLayout((com.app.yasermall.databinding.AddToCartButtonLayoutBinding) object, fieldId);
            case 4 :
                return onChangeNoteLayout((com.app.yasermall.databinding.EPaymentNoteLayoutBinding) object, fieldId);
            case 5 :
                return onChangeAddressLayout((com.app.yasermall.databinding.CustomEditTextLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailLayout(com.app.yasermall.databinding.CustomEditTextLayoutBinding EmailLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks the child dirty; for example, a mask of 0x40
        // becomes 0x41. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameLayout(com.app.yasermall.databinding.CustomEditTextLayoutBinding NameLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSurnameLayout(com.app.yasermall.databinding.CustomEditTextLayoutBinding SurnameLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayBtnLayout(com.app.yasermall.databinding.AddToCartButtonLayoutBinding PayBtnLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoteLayout(com.app.yasermall.databinding.EPaymentNoteLayoutBinding NoteLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLayout(com.app.yasermall.databinding.CustomEditTextLayoutBinding AddressLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change reported during this pass
            // sets a fresh bit and schedules another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings, in this fixed order: note, name,
        // surname, email, address, pay button.
        executeBindingsOn(noteLayout);
        executeBindingsOn(nameLayout);
        executeBindingsOn(surnameLayout);
        executeBindingsOn(emailLayout);
        executeBindingsOn(addressLayout);
        executeBindingsOn(payBtnLayout);
    }
    /* flag mapping
        flag 0 (0x1L): EmailLayout
        flag 1 (0x2L): NameLayout
        flag 2 (0x4L): SurnameLayout
        flag 3 (0x8L): PayBtnLayout
        flag 4 (0x10L): NoteLayout
        flag 5 (0x20L): AddressLayout
        flag 6 (0x40L): null
    flag mapping end*/
}
