/*
 * Builds the sort sheet binding: a LinearLayout root containing the included header and a radio
 * group that has an id. The header is registered as a contained child, and invalidation, pending
 * checks and the lifecycle owner are passed on to it. Each binding pass clears the local flags and
 * then runs the header's pending bindings. The radio group needs no binding work, so only the
 * header marks this binding dirty, through bit 0x1, while 0x2 marks everything invalid.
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

public class SortDialogWindowBindingImpl extends SortDialogWindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the header include at 1 and the radio group at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"bottom_sheet_header_view"},
            new int[] {1},
            new int[] {R.layout.bottom_sheet_header_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sortTypeRadioGroup, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SortDialogWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SortDialogWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.app.yasermall.databinding.BottomSheetHeaderViewBinding) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            );
        // Marks the header as a child of this binding so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.headerLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any header bit, and the header is invalidated directly on
                // the next line.
                mDirtyFlags = 0x2L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only when this binding's own flags are clear, so pending header work alone still
        // returns true.
        if (headerLayout.hasPendingBindings()) {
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
        // The header gets the same owner, so lifecycle-aware data inside it follows the sheet's
        // lifecycle.
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((com.app.yasermall.databinding.BottomSheetHeaderViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(com.app.yasermall.databinding.BottomSheetHeaderViewBinding HeaderLayout, int fieldId) {
        // Only BR._all sets bit 0x1. Other header field ids are ignored and reported as unhandled.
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
