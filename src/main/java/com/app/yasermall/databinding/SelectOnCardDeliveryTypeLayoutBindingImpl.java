/*
 * Builds the binding for a LinearLayout holding two included layouts, a checkout title and a
 * picker. mapBindings creates a binding for each include in slots 1 and 2, and the constructor
 * links both as contained bindings and requests a first rebind. Invalidation, pending checks and
 * the lifecycle owner are passed down to both children. Each binding pass clears the parent's
 * flags and then runs the children's pending bindings. A change reported by a child sets that
 * child's own bit in mDirtyFlags.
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

public class SelectOnCardDeliveryTypeLayoutBindingImpl extends SelectOnCardDeliveryTypeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0 plus the two includes. setIncludes places both includes under
        // slot 0 and lists their layout names, slots (1 and 2) and layout ids in matching
        // positions.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_checkout_title", "select_item_layout"},
            new int[] {1, 2},
            new int[] {R.layout.include_checkout_title, R.layout.select_item_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SelectOnCardDeliveryTypeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectOnCardDeliveryTypeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves one observed field per include, matching the two cases
        // in onFieldChange. Slot 2 (picker) is passed before slot 1 (title) to follow the parent
        // constructor's order.
        super(bindingComponent, root, 2
            , (com.app.yasermall.databinding.SelectItemLayoutBinding) bindings[2]
            , (com.app.yasermall.databinding.IncludeCheckoutTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers both includes as children of this binding so their changes can reach this
        // parent.
        setContainedBinding(this.selectItemLayout);
        setContainedBinding(this.titleTypeTV);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks the whole binding invalid. It sits above 0x1 and 0x2, which record
                // changes from the title and the picker.
                mDirtyFlags = 0x4L;
        }
        titleTypeTV.invalidateAll();
        selectItemLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then the title, then the picker. The first one with pending
        // work returns true.
        if (titleTypeTV.hasPendingBindings()) {
            return true;
        }
        if (selectItemLayout.hasPendingBindings()) {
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
        // Each child gets the same owner, so lifecycle-aware data in the includes is observed
        // against the same lifecycle as the parent.
        titleTypeTV.setLifecycleOwner(lifecycleOwner);
        selectItemLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the title include and 1 is the picker. Any other id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleTypeTV((com.app.yasermall.databinding.IncludeCheckoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeSelectItemLayout((com.app.yasermall.databinding.SelectItemLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleTypeTV(com.app.yasermall.databinding.IncludeCheckoutTitleBinding TitleTypeTV, int fieldId) {
        // Only BR._all, meaning every property of the title changed, sets bit 0x1. Other field ids
        // leave the flags alone and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectItemLayout(com.app.yasermall.databinding.SelectItemLayoutBinding SelectItemLayout, int fieldId) {
        // Same rule for the picker, which uses bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the children run, so a change reported while they run leaves a
        // bit set for the next pass.
        executeBindingsOn(titleTypeTV);
        executeBindingsOn(selectItemLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
