/*
 * Builds the bottom-sheet list binding from an inflated tree whose root LinearLayout holds three
 * included layouts and a title view found by id. The constructor casts the five mapped slots into
 * the parent fields, links the three child bindings and marks everything dirty. Each child is
 * observed as a local field: a whole-object change in child 0, 1 or 2 sets bit 0x1, 0x2 or 0x4,
 * and invalidateAll sets 0x8. hasPendingBindings, executeBindings and invalidateAll then fan out
 * to the children in the fixed order header, recycler, empty text, and setLifecycleOwner passes
 * the owner to all three.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yasermall.BR;
import com.app.yasermall.R;

public class BaseListBottomsheetLayoutBindingImpl extends BaseListBottomsheetLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // All three includes sit in the root (entry 0) and go to slots 1, 2 and 3. The title found
        // by id takes slot 4, for five slots in total.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"bottom_sheet_header_line_view", "fragment_base_recyclerview", "empty_text_screen_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.bottom_sheet_header_line_view, R.layout.fragment_base_recyclerview,
                R.layout.empty_text_screen_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheetTitleTV, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BaseListBottomsheetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BaseListBottomsheetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed local fields: 0 is the header, 1 the recycler and 2 the empty text,
        // which is the order onFieldChange switches on.
        super(bindingComponent, root, 3
            , (com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) bindings[2]
            , (com.app.yasermall.utils.customviews.CustomTextView) bindings[4]
            , (com.app.yasermall.databinding.EmptyTextScreenLayoutBinding) bindings[3]
            , (com.app.yasermall.databinding.BottomSheetHeaderLineViewBinding) bindings[1]
            );
        // Each child is linked to this binding so its rebinds run through executeBindingsOn below
        // instead of being scheduled on their own.
        setContainedBinding(this.baseRecyclerView);
        setContainedBinding(this.emptyTextLayout);
        setContainedBinding(this.headerLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 covers everything. Each child is invalidated as well, because its flags live
                // in its own object rather than in these bits.
                mDirtyFlags = 0x8L;
        }
        headerLayout.invalidateAll();
        baseRecyclerView.invalidateAll();
        emptyTextLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first. For example, if mDirtyFlags is 0 and only the recycler
            // child has pending work, the header check returns false and the recycler check
            // returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (baseRecyclerView.hasPendingBindings()) {
            return true;
        }
        if (emptyTextLayout.hasPendingBindings()) {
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
        // Each child keeps its own owner, so without these calls the included bindings would not
        // receive the owner given here.
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
        baseRecyclerView.setLifecycleOwner(lifecycleOwner);
        emptyTextLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, the header binding reporting BR._all arrives as localFieldId 0 and sets
        // 0x1. If 0x8 is still pending, the flags become 0x9.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((com.app.yasermall.databinding.BottomSheetHeaderLineViewBinding) object, fieldId);
            case 1 :
                return onChangeBaseRecyclerView((com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding) object, fieldId);
            case 2 :
                return onChangeEmptyTextLayout((com.app.yasermall.databinding.EmptyTextScreenLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(com.app.yasermall.databinding.BottomSheetHeaderLineViewBinding HeaderLayout, int fieldId) {
        // Only a whole-object change of a child marks this binding dirty; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseRecyclerView(com.app.yasermall.databinding.FragmentBaseRecyclerviewBinding BaseRecyclerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyTextLayout(com.app.yasermall.databinding.EmptyTextScreenLayoutBinding EmptyTextLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so a child change that arrives during their run is
            // recorded again.
            mDirtyFlags = 0;
        }
        // Each child executes its pending bindings within this same pass, in the order header,
        // recycler, empty text.
        executeBindingsOn(headerLayout);
        executeBindingsOn(baseRecyclerView);
        executeBindingsOn(emptyTextLayout);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): baseRecyclerView
        flag 2 (0x4L): emptyTextLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
