/*
 * Concrete binding for include_date_time_layout that coordinates this parent with three nested
 * bindings. mapBindings fills five slots: the root, the three includes listed in sIncludes and the
 * note view. Each nested binding is registered as contained. The dirty mask has one bit per child
 * (0x1 title, 0x2 date, 0x4 time) plus 0x8 for a full invalidate. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to the three children in
 * the same order.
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

public class IncludeDateTimeLayoutBindingImpl extends IncludeDateTimeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five entries, matching the five slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The includes sit under slot 0, the root: the title goes in slot 1 and the two slot
        // layouts in slots 2 and 3. The same date_slots_layout appears twice, so each include gets
        // its own binding instance.
        sIncludes.setIncludes(0, 
            new String[] {"include_checkout_title", "date_slots_layout", "date_slots_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.include_checkout_title, R.layout.date_slots_layout, R.layout.date_slots_layout});
        sViewsWithIds = new SparseIntArray();
        // The only plain view looked up by id; it lands in slot 4.
        sViewsWithIds.put(R.id.dateNoteTV, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeDateTimeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeDateTimeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields, one per nested binding, matching localFieldId 0 to 2 in
        // onFieldChange. The arguments follow the parent order, so slot 2 comes first as
        // dateLayout.
        super(bindingComponent, root, 3
            , (com.app.yasermall.databinding.DateSlotsLayoutBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.app.yasermall.databinding.IncludeCheckoutTitleBinding) bindings[1]
            , (com.app.yasermall.databinding.DateSlotsLayoutBinding) bindings[3]
            );
        // Links each child to this binding, so a rebind request from a child goes through this
        // parent rather than being scheduled alone.
        setContainedBinding(this.dateLayout);
        setContainedBinding(this.dateTimeLabel);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.timeLayout);
        setRootTag(root);
        // Runs after the children are linked and assigned, because invalidateAll calls into each
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit; the per-child bits are set through
                // onFieldChange.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full rebind also reaches their views.
        dateTimeLabel.invalidateAll();
        dateLayout.invalidateAll();
        timeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first, then asks each child in turn. The result is
            // true if any of the four has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dateTimeLabel.hasPendingBindings()) {
            return true;
        }
        if (dateLayout.hasPendingBindings()) {
            return true;
        }
        if (timeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so neither the id nor the value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to each child so that their observers follow it as well.
        super.setLifecycleOwner(lifecycleOwner);
        dateTimeLabel.setLifecycleOwner(lifecycleOwner);
        dateLayout.setLifecycleOwner(lifecycleOwner);
        timeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the title, 1 the date section and 2 the time section; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDateTimeLabel((com.app.yasermall.databinding.IncludeCheckoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeDateLayout((com.app.yasermall.databinding.DateSlotsLayoutBinding) object, fieldId);
            case 2 :
                return onChangeTimeLayout((com.app.yasermall.databinding.DateSlotsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDateTimeLabel(com.app.yasermall.databinding.IncludeCheckoutTitleBinding DateTimeLabel, int fieldId) {
        // Only a change that covers every field of the child marks it dirty. For example, BR._all
        // from dateTimeLabel sets 0x1 and returns true, while a single-field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateLayout(com.app.yasermall.databinding.DateSlotsLayoutBinding DateLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 belongs to dateLayout, so the two date_slots_layout children keep
                    // separate bits.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeLayout(com.app.yasermall.databinding.DateSlotsLayoutBinding TimeLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 belongs to timeLayout.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change reported during the pass
            // leaves a fresh dirty bit behind.
            mDirtyFlags = 0;
        }
        // The children are bound in the order title, date, time, matching their field ids.
        executeBindingsOn(dateTimeLabel);
        executeBindingsOn(dateLayout);
        executeBindingsOn(timeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
