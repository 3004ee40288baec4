/*
 * Holds the views of one inflated layout and keeps a single included title binding in step with
 * it; it binds no variables of its own. The constructor lets the library map the inflated tree
 * into six slots, casts them into the parent fields, links the included binding and marks
 * everything dirty. From then on, invalidateAll or a whole-object change reported by the included
 * binding sets a bit in mDirtyFlags. hasPendingBindings reads those bits and the child's state,
 * and executeBindings clears the bits and runs the child's pending bindings.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yasermall.BR;
import com.app.yasermall.R;

public class ApplyCouponLayoutBindingImpl extends ApplyCouponLayoutBinding  {

    /**
     * Entry 0 is the root view. It contains one include, which is placed in slot 1 of the six-slot
     * bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 to 5. With the root at 0 and the include at 1, these fill all six
     * slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_checkout_title"},
            new int[] {1},
            new int[] {R.layout.include_checkout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.codeEditTextLayout, 2);
        sViewsWithIds.put(R.id.codeET, 3);
        sViewsWithIds.put(R.id.codeActionBtn, 4);
        sViewsWithIds.put(R.id.coupunNoteTV, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks the inflated tree once and fills an array of six entries, indexed as the two static
     * tables describe, before handing it to the private constructor.
     */
    public ApplyCouponLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ApplyCouponLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Its single field, id 0, is the included
        // title binding that onFieldChange matches.
        super(bindingComponent, root, 1
            , (com.app.yasermall.utils.customviews.CustomTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.app.yasermall.databinding.IncludeCheckoutTitleBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Links the included binding to this one so that its rebinds are driven from this
        // binding's executeBindings.
        setContainedBinding(this.codeLabelLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapping relied on, then stores this binding on the root so a later
        // lookup on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and assigning it drops narrower bits that it already
                // covers. The lock matters because a plain long write in Java is not guaranteed to
                // be atomic.
                mDirtyFlags = 0x2L;
        }
        codeLabelLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked only when this binding's own bits are all clear.
        if (codeLabelLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        codeLabelLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCodeLabelLayout((com.app.yasermall.databinding.IncludeCheckoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCodeLabelLayout(com.app.yasermall.databinding.IncludeCheckoutTitleBinding CodeLabelLayout, int fieldId) {
        // Only a whole-object change of the child counts; any other field id sets nothing and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 records that the title binding changed, and the true return lets the
                    // base class schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so a change that arrives during that
            // run sets a bit again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(codeLabelLayout);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): codeLabelLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
