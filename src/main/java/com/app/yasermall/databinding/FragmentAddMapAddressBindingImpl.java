/*
 * Concrete binding for the map-address layout, which has no data variables. The constructor maps
 * the tree into five slots, assigns them to the parent's fields and registers the included toolbar
 * as a child binding. mDirtyFlags, guarded by synchronizing on this, uses 0x1 for a toolbar change
 * and 0x2 for a full invalidation. Since no view here is bound to data, executeBindings only
 * clears the flags and passes the work on to the toolbar binding.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public class FragmentAddMapAddressBindingImpl extends FragmentAddMapAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root container, holds one include, the toolbar, whose binding lands in slot
        // 1 of the five-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"white_custom_toolbar"},
            new int[] {1},
            new int[] {R.layout.white_custom_toolbar});
        // Views found by id fill slots 2 to 4, and the count passed to mapBindings must cover
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLocationPinUp, 2);
        sViewsWithIds.put(R.id.myLocationBtn, 3);
        sViewsWithIds.put(R.id.confirmBtn, 4);
    }

    public FragmentAddMapAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAddMapAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed field, the toolbar at local field id 0. Each cast must match
        // its slot's view type.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.yasermall.databinding.WhiteCustomToolbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            );
        this.container.setTag(null);
        setContainedBinding(this.customToolbar);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and asks for a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        customToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar change also makes this binding report pending work.
        if (customToolbar.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.WhiteCustomToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarBinding CustomToolbar, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other ids leave the flags unchanged and return false.
        if (fieldId == 0) {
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
            // The flags are cleared without being read, since no view here depends on them.
            mDirtyFlags = 0;
        }
        // Runs on every pass, so the toolbar's pending bindings execute along with this one.
        executeBindingsOn(customToolbar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
