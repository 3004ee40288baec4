/*
 * Wires the empty cards layout to its binding: mapBindings fills three slots, the private
 * constructor casts them into the parent's fields and makes the included button a child binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding first and then the button. Bit 0x1 marks a whole-object change in the button and bit 0x2
 * a full invalidation.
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

public class NoCreditCardsLayoutBindingImpl extends NoCreditCardsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 root, 1 the included button, 2 the animation view. setIncludes(0, ...)
        // places the button include under the root and stores its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"add_to_cart_button_layout"},
            new int[] {1},
            new int[] {R.layout.add_to_cart_button_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyIV, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NoCreditCardsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 3 must equal the size given to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NoCreditCardsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the button; the slot indices given here must match the tables
        // above.
        super(bindingComponent, root, 1
            , (com.app.yasermall.databinding.AddToCartButtonLayoutBinding) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            );
        // Registers the button as a child so this binding drives its rebinds.
        setContainedBinding(this.addNewCardBtn);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation and stays separate from 0x1, the button-change
                // bit.
                mDirtyFlags = 0x2L;
        }
        // The button is invalidated too, so a full rebind refreshes it as well.
        addNewCardBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the button counts as pending for the whole layout.
        if (addNewCardBtn.hasPendingBindings()) {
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
        // The button gets the same lifecycle owner as this binding.
        addNewCardBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is observed; any other id returns false.
                return onChangeAddNewCardBtn((com.app.yasermall.databinding.AddToCartButtonLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddNewCardBtn(com.app.yasermall.databinding.AddToCartButtonLayoutBinding AddNewCardBtn, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and reports true; any other field id
        // returns false.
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
            // Flags are cleared before the button runs, so a change arriving during its execution
            // sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(addNewCardBtn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
