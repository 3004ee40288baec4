/*
 * Binds a layout whose root LinearLayout holds an included title binding and an AppCompatEditText.
 * The public constructor maps the inflated tree into a three-slot array. The private constructor
 * then casts the slots into the base fields, registers the title as a contained binding and marks
 * everything dirty. Dirty state lives in mDirtyFlags: invalidateAll sets bit 0x2, and a change
 * reported by the title sets bit 0x1. executeBindings clears both bits and then runs the title's
 * own pending bindings.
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

public class TextareaOptionLayoutBindingImpl extends TextareaOptionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include tagged include_checkout_title, which mapBindings
        // places in slot 1 as an IncludeCheckoutTitleBinding; the array has three slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_checkout_title"},
            new int[] {1},
            new int[] {R.layout.include_checkout_title});
        sViewsWithIds = new SparseIntArray();
        // The edit text is found by id and stored in slot 2, after the root and the include.
        sViewsWithIds.put(R.id.textAreaET, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TextareaOptionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextareaOptionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for the title binding; slot 2 becomes
        // the edit text and slot 1 the title.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.app.yasermall.databinding.IncludeCheckoutTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root LinearLayout once mapping has read it.
        this.mboundView0.setTag(null);
        // Registers the title binding under local field id 0 so its changes reach onFieldChange.
        setContainedBinding(this.titleOptionLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier 0x1 bit is replaced by 0x2; the title is
                // invalidated too so its views rebind on the same pass.
                mDirtyFlags = 0x2L;
        }
        titleOptionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports work pending only in the included title, even when this binding's own flags
        // are zero.
        if (titleOptionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the title so both bindings run under one lifecycle.
        titleOptionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title binding registered in the constructor; any other id
                // falls through and returns false.
                return onChangeTitleOptionLayout((com.app.yasermall.databinding.IncludeCheckoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleOptionLayout(com.app.yasermall.databinding.IncludeCheckoutTitleBinding TitleOptionLayout, int fieldId) {
        // Only a whole-binding change (BR._all) sets 0x1 and returns true, which makes the base
        // class schedule a rebind; any other field id returns false.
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
            // Flags are cleared before the child runs, so a change reported during
            // executeBindingsOn sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleOptionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
