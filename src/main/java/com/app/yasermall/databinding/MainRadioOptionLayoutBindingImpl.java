/*
 * Wires the option layout to its binding: mapBindings fills six slots from the id table and the
 * include table, and the private constructor casts them into the parent's fields. The two included
 * title bindings become children of this one. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each act on this binding and then pass on to both children. mDirtyFlags uses
 * three bits: 0x1 and 0x2 for a whole-object change in the first or second title binding, and 0x4
 * for a full invalidation.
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

public class MainRadioOptionLayoutBindingImpl extends MainRadioOptionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 secondary container, 2 and 3 the included title layouts, 4 the
        // recycler view, 5 the secondary list. setIncludes(0, ...) places an include under slot 0
        // and stores its binding in slot 2; setIncludes(1, ...) places the second under slot 1 and
        // stores it in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_option_include"},
            new int[] {2},
            new int[] {R.layout.title_option_include});
        sIncludes.setIncludes(1, 
            new String[] {"title_option_include"},
            new int[] {3},
            new int[] {R.layout.title_option_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.secondaryOptionLV, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainRadioOptionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainRadioOptionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the ids handled in onFieldChange: 0 for the first title
        // binding and 1 for the second.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.app.yasermall.databinding.TitleOptionIncludeBinding) bindings[2]
            , (com.app.yasermall.databinding.TitleOptionIncludeBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The secondary container has no entry in the id table, so like the root it is mapped by
        // slot and its tag is reset afterwards.
        this.secondaryOptionLayout.setTag(null);
        // Both included bindings are registered as children of this one, so they are driven
        // through this binding's rebind cycle.
        setContainedBinding(this.titleOptionLayout);
        setContainedBinding(this.titleSecondaryOptionLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is kept apart from the child bits 0x1 and 0x2, so a full invalidation and a
                // child change can be told apart.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full rebind refreshes the included title layouts as
        // well as this one.
        titleOptionLayout.invalidateAll();
        titleSecondaryOptionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole layout, even when this
        // binding's own flags are zero.
        if (titleOptionLayout.hasPendingBindings()) {
            return true;
        }
        if (titleSecondaryOptionLayout.hasPendingBindings()) {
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
        // Both children get the same owner, so the included layouts observe with the same
        // lifecycle as this one.
        titleOptionLayout.setLifecycleOwner(lifecycleOwner);
        titleSecondaryOptionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index of the observed field; any id other than 0 or 1 is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleOptionLayout((com.app.yasermall.databinding.TitleOptionIncludeBinding) object, fieldId);
            case 1 :
                return onChangeTitleSecondaryOptionLayout((com.app.yasermall.databinding.TitleOptionIncludeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleOptionLayout(com.app.yasermall.databinding.TitleOptionIncludeBinding TitleOptionLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets the 0x1 bit and reports true; any other field
        // id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleSecondaryOptionLayout(com.app.yasermall.databinding.TitleOptionIncludeBinding TitleSecondaryOptionLayout, int fieldId) {
        // Same rule as for the first title binding, but it sets the 0x2 bit.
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
            // Flags are cleared under the lock before the children run, so a change that arrives
            // while they execute sets a fresh bit that is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleOptionLayout);
        executeBindingsOn(titleSecondaryOptionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
