/*
 * Binds the verification screen's view tree. A static table tells mapBindings where six included
 * layouts and five id-carrying text views sit in a 13-slot array, and the constructor casts that
 * array into typed fields for the base class. The screen has no expressions of its own, so its
 * only state is one dirty-flag word. That word has one bit for each included binding plus one
 * full-refresh bit. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass the call on to all six included bindings.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.BR;
import com.app.yasermall.R;

public class FragmentVerifyBindingImpl extends FragmentVerifyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots, one per entry of the array mapBindings returns below; every slot number
        // used in the two setIncludes calls and in sViewsWithIds must fall in 0 to 12 and appear
        // once.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 0, the root CoordinatorLayout, directly holds the toolbar include (slot 2) and the
        // progress include (slot 7); names, slots and layout ids are matched by position across
        // the three arrays.
        sIncludes.setIncludes(0, 
            new String[] {"white_custom_toolbar", "transparent_full_page_progress_layout"},
            new int[] {2, 7},
            new int[] {R.layout.white_custom_toolbar,
                R.layout.transparent_full_page_progress_layout});
        // Slot 1, the digit row, holds the same digit layout included four times at slots 3 to 6,
        // which gives four separate LayoutAuthVerifDigitBinding instances.
        sIncludes.setIncludes(1, 
            new String[] {"layout_auth_verif_digit", "layout_auth_verif_digit", "layout_auth_verif_digit", "layout_auth_verif_digit"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.layout_auth_verif_digit,
                R.layout.layout_auth_verif_digit,
                R.layout.layout_auth_verif_digit,
                R.layout.layout_auth_verif_digit});
        // Views that carry an id but no binding are found by id; for example the resend text view
        // lands in slot 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.verificationTitleTV, 8);
        sViewsWithIds.put(R.id.mobileTV, 9);
        sViewsWithIds.put(R.id.changeMobileNumberTV, 10);
        sViewsWithIds.put(R.id.timerTV, 11);
        sViewsWithIds.put(R.id.resendTV, 12);
    }

    public FragmentVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 13-entry array that the private
        // constructor casts apart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per include, matching cases 0 to 5 in onFieldChange. Slots are
        // passed in the base constructor's parameter order, not slot order, so bindings[6] is the
        // fourth digit layout and bindings[9] the mobile text view.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.app.yasermall.databinding.WhiteCustomToolbarBinding) bindings[2]
            , (com.app.yasermall.databinding.LayoutAuthVerifDigitBinding) bindings[3]
            , (com.app.yasermall.databinding.LayoutAuthVerifDigitBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.app.yasermall.databinding.TransparentFullPageProgressLayoutBinding) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.app.yasermall.databinding.LayoutAuthVerifDigitBinding) bindings[4]
            , (com.app.yasermall.databinding.LayoutAuthVerifDigitBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the marker tags that mapBindings used to locate these two views.
        this.codeLL.setTag(null);
        this.container.setTag(null);
        // Registers each include as contained by this binding.
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.firstDigitLayout);
        setContainedBinding(this.forthDigitLayout);
        setContainedBinding(this.progressDialog);
        setContainedBinding(this.secondDigitLayout);
        setContainedBinding(this.thirdDigitLayout);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 (0x40) has no field behind it and marks a full refresh of this binding.
                // This is an assignment, not an OR, so include bits set earlier are dropped; each
                // include is invalidated on its own below.
                mDirtyFlags = 0x40L;
        }
        customToolbar.invalidateAll();
        firstDigitLayout.invalidateAll();
        secondDigitLayout.invalidateAll();
        thirdDigitLayout.invalidateAll();
        forthDigitLayout.invalidateAll();
        progressDialog.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock first; a nonzero word, such as 0x10 after a
            // progress dialog change, answers true without asking the includes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Otherwise any one include with pending work makes this binding pending, and the checks
        // stop at the first true.
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (firstDigitLayout.hasPendingBindings()) {
            return true;
        }
        if (secondDigitLayout.hasPendingBindings()) {
            return true;
        }
        if (thirdDigitLayout.hasPendingBindings()) {
            return true;
        }
        if (forthDigitLayout.hasPendingBindings()) {
            return true;
        }
        if (progressDialog.hasPendingBindings()) {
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
        // The owner is passed on so that each include observes with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        firstDigitLayout.setLifecycleOwner(lifecycleOwner);
        secondDigitLayout.setLifecycleOwner(lifecycleOwner);
        thirdDigitLayout.setLifecycleOwner(lifecycleOwner);
        forthDigitLayout.setLifecycleOwner(lifecycleOwner);
        progressDialog.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow this order, not the constructor's: 0 first digit, 1 second, 2
        // toolbar, 3 third, 4 progress dialog, 5 fourth. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstDigitLayout((com.app.yasermall.databinding.LayoutAuthVerifDigitBinding) object, fieldId);
            case 1 :
                return onChangeSecondDigitLayout((com.app.yasermall.databinding.LayoutAuthVerifDigitBinding) object, fieldId);
            case 2 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.WhiteCustomToolbarBinding) object, fieldId);
            case 3 :
                return onChangeThirdDigitLayout((com.app.yasermall.databinding.LayoutAuthVerifDigitBinding) object, fieldId);
            case 4 :
                return onChangeProgressDialog((com.app.yasermall.databinding.TransparentFullPageProgressLayoutBinding) object, fieldId);
            case 5 :
                return onChangeForthDigitLayout((com.app.yasermall.databinding.LayoutAuthVerifDigitBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstDigitLayout(com.app.yasermall.databinding.LayoutAuthVerifDigitBinding ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and reports the change; a
        // single-property change of the include returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps bits already set by other includes; for example 0x8 followed by 0x1
                    // leaves 0x9.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondDigitLayout(com.app.yasermall.databinding.LayoutAuthVerifDigitBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdDigitLayout(com.app.yasermall.databinding.LayoutAuthVerifDigitBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressDialog(com.app.yasermall.databinding.TransparentFullPageProgressLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForthDigitLayout(com.app.yasermall.databinding.LayoutAuthVerifDigitBinding ViewModel, int fieldId) {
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
            // Flags are cleared before the includes run, so a change that arrives while they run
            // sets a fresh bit and is kept for the next pass.
            mDirtyFlags = 0;
        }
        // This binding has no expressions that read the flags, so its work is only to flush each
        // include, toolbar first and progress dialog last.
        executeBindingsOn(customToolbar);
        executeBindingsOn(firstDigitLayout);
        executeBindingsOn(secondDigitLayout);
        executeBindingsOn(thirdDigitLayout);
        executeBindingsOn(forthDigitLayout);
        executeBindingsOn(progressDialog);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstDigitLayout
        flag 1 (0x2L): secondDigitLayout
        flag 2 (0x4L): customToolbar
        flag 3 (0x8L): thirdDigitLayout
        flag 4 (0x10L): progressDialog
        flag 5 (0x20L): forthDigitLayout
        flag 6 (0x40L): null
    flag mapping end*/
}
