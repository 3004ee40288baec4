/*
 * Wires fragment_basic_info's views into FragmentBasicInfoBinding and keeps seven included
 * bindings in step with it. mapBindings fills ten slots, which the constructor hands to the parent
 * before registering each include as a contained binding. Each include is a watched local field, 0
 * to 6: when one reports a whole change, its bit in mDirtyFlags is set, and executeBindings clears
 * the mask and then runs every include's bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner fan out to all seven includes.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.BR;
import com.app.yasermall.R;

/**
 * Slot 0 is the root, slot 1 the column holding the toolbar and the five cells, 2 to 8 the
 * includes and 9 the save button.
 */
public class FragmentBasicInfoBindingImpl extends FragmentBasicInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots, matching the count passed to mapBindings. The progress include is registered
        // under root slot 0 and lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"full_page_progress_layout"},
            new int[] {8},
            new int[] {R.layout.full_page_progress_layout});
        // The column at slot 1 hosts the toolbar in slot 2 and the five cells in slots 3 to 7.
        // Because all five cells share one layout, only their order here decides which slot each
        // cell receives.
        sIncludes.setIncludes(1, 
            new String[] {"white_custom_toolbar_with_edit_button", "basic_info_cell", "basic_info_cell", "basic_info_cell", "basic_info_cell", "basic_info_cell"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {R.layout.white_custom_toolbar_with_edit_button, R.layout.basic_info_cell, R.layout.basic_info_cell, R.layout.basic_info_cell, R.layout.basic_info_cell, R.layout.basic_info_cell});
        sViewsWithIds = new android.util.SparseIntArray();
        // The save button is looked up by its view id and stored in slot 9.
        sViewsWithIds.put(R.id.saveBtn, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentBasicInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBasicInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of watched local fields, one per include, matching the seven cases in
        // onFieldChange. The cell slots map as first name 3, last name 4, phone 5, email 6 and
        // date of birth 7.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[0]
            , (com.app.yasermall.databinding.WhiteCustomToolbarWithEditButtonBinding) bindings[2]
            , (com.app.yasermall.databinding.BasicInfoCellBinding) bindings[7]
            , (com.app.yasermall.databinding.BasicInfoCellBinding) bindings[6]
            , (com.app.yasermall.databinding.BasicInfoCellBinding) bindings[3]
            , (com.app.yasermall.databinding.BasicInfoCellBinding) bindings[4]
            , (com.app.yasermall.databinding.BasicInfoCellBinding) bindings[5]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            );
        this.container.setTag(null);
        // Registers each include as a child of this binding, so its rebinds are driven from here.
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.dateOfBirthLayout);
        setContainedBinding(this.emailLayout);
        setContainedBinding(this.firstNameLayout);
        setContainedBinding(this.lastNameLayout);
        // Assigned after the super call because this column view is declared only in this class
        // and is not exposed.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.phoneNumberLayout);
        setContainedBinding(this.progressLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, the full-rebind bit. Bits 0 to 6 stay clear because each include
                // is invalidated by its own call below.
                mDirtyFlags = 0x80L;
        }
        customToolbar.invalidateAll();
        dateOfBirthLayout.invalidateAll();
        emailLayout.invalidateAll();
        firstNameLayout.invalidateAll();
        lastNameLayout.invalidateAll();
        phoneNumberLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If this binding's own mask is clear, any single include with pending work still makes
        // the result true.
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (dateOfBirthLayout.hasPendingBindings()) {
            return true;
        }
        if (emailLayout.hasPendingBindings()) {
            return true;
        }
        if (firstNameLayout.hasPendingBindings()) {
            return true;
        }
        if (lastNameLayout.hasPendingBindings()) {
            return true;
        }
        if (phoneNumberLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every include, so the includes observe under the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        dateOfBirthLayout.setLifecycleOwner(lifecycleOwner);
        emailLayout.setLifecycleOwner(lifecycleOwner);
        firstNameLayout.setLifecycleOwner(lifecycleOwner);
        lastNameLayout.setLifecycleOwner(lifecycleOwner);
        phoneNumberLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0 to 6 follow the flag map. Any other id returns false, meaning no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.WhiteCustomToolbarWithEditButtonBinding) object, fieldId);
            case 1 :
                return onChangeDateOfBirthLayout((com.app.yasermall.databinding.BasicInfoCellBinding) object, fieldId);
            case 2 :
                return onChangeEmailLayout((com.app.yasermall.databinding.BasicInfoCellBinding) object, fieldId);
            case 3 :
                return onChangeFirstNameLayout((com.app.yasermall.databinding.BasicInfoCellBinding) object, fieldId);
            case 4 :
                return onChangeLastNameLayout((com.app.yasermall.databinding.BasicInfoCellBinding) object, fieldId);
            case 5 :
                return onChangePhoneNumberLayout((com.app.yasermall.databinding.BasicInfoCellBinding) object, fieldId);
            case 6 :
                return onChangeProgressLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarWithEditButtonBinding CustomToolbar, int fieldId) {
        // Only a whole-binding change (BR._all) marks the bit, and other field ids are ignored.
        // For example, a full change in the toolbar ORs 0x1 into a zero mask, giving 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateOfBirthLayout(com.app.yasermall.databinding.BasicInfoCellBinding DateOfBirthLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailLayout(com.app.yasermall.databinding.BasicInfoCellBinding EmailLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstNameLayout(com.app.yasermall.databinding.BasicInfoCellBinding FirstNameLayout, int fieldId) {
        if (fieldId == BR._all) {
            // First name is field 3, bit 0x8. If email (0x4) is already pending, the mask becomes
            // 0xC.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastNameLayout(com.app.yasermall.databinding.BasicInfoCellBinding LastNameLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneNumberLayout(com.app.yasermall.databinding.BasicInfoCellBinding PhoneNumberLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressLayout(com.app.yasermall.databinding.FullPageProgressLayoutBinding ProgressLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Progress is the last include bit, 0x40. Together with 0x80, that makes eight
                    // bits in use.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the includes run, so a change that arrives during the
            // child pass sets a bit again and is caught by the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending bindings within this pass.
        executeBindingsOn(customToolbar);
        executeBindingsOn(dateOfBirthLayout);
        executeBindingsOn(emailLayout);
        executeBindingsOn(firstNameLayout);
        executeBindingsOn(lastNameLayout);
        executeBindingsOn(phoneNumberLayout);
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customToolbar
        flag 1 (0x2L): dateOfBirthLayout
        flag 2 (0x4L): emailLayout
        flag 3 (0x8L): firstNameLayout
        flag 4 (0x10L): lastNameLayout
        flag 5 (0x20L): phoneNumberLayout
        flag 6 (0x40L): progressLayout
        flag 7 (0x80L): null
    flag mapping end*/
}
