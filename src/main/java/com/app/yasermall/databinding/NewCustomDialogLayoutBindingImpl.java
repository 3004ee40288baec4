/*
 * Wires the dialog layout to its binding: mapBindings fills six slots from the id table and one
 * include entry, and the private constructor casts them into the parent's fields. The included
 * button binding becomes a child of this one. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings act on this binding and then on the button. Bit 0x1 marks a whole-object
 * change in the button and bit 0x2 a full invalidation.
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

public class NewCustomDialogLayoutBindingImpl extends NewCustomDialogLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 the included button, 2 animation, 3 title, 4 description, 5 close
        // text. setIncludes(0, ...) places the button include under the root and stores its
        // binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"add_to_cart_button_layout"},
            new int[] {1},
            new int[] {R.layout.add_to_cart_button_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusIV, 2);
        sViewsWithIds.put(R.id.titleTV, 3);
        sViewsWithIds.put(R.id.descTV, 4);
        sViewsWithIds.put(R.id.closeTV, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewCustomDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewCustomDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included button. Arguments follow the parent's parameter
        // order, not slot order: close is slot 5, description 4, button 1, animation 2 and title
        // 3.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.app.yasermall.databinding.AddToCartButtonLayoutBinding) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the button binding as a child so that this binding drives its rebinds.
        setContainedBinding(this.statusActionBtn);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is separate from 0x1, the bit kept for a whole-object change in the button.
                mDirtyFlags = 0x2L;
        }
        // The button is invalidated as well, so a full rebind also refreshes it.
        statusActionBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the button counts as pending for the whole dialog.
        if (statusActionBtn.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // The button gets the same lifecycle owner as the dialog.
        statusActionBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the button, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusActionBtn((com.app.yasermall.databinding.AddToCartButtonLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusActionBtn(com.app.yasermall.databinding.AddToCartButtonLayoutBinding StatusActionBtn, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and reports true; other field ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags before the child runs keeps any change that arrives during its
            // execution for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(statusActionBtn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
