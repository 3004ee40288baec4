/*
 * Binds one order row. It maps the row's view tree into 14 slots, wraps seven included layouts as
 * child bindings and tracks pending work in a dirty bitmask. The row declares no variables, so a
 * rebind clears its own flags and runs each child binding in turn. The constructor first fills the
 * slots through mapBindings, then links every child with setContainedBinding and sets the root
 * tag. It calls invalidateAll last, which marks everything dirty and schedules the first rebind.
 * onFieldChange sets one dirty bit per child whenever that child reports a change.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.yasermall.R;

public class OrderRowLayoutBindingImpl extends OrderRowLayoutBinding {

    /**
     * For each parent slot, lists the included layouts and the slots their bindings go into. For
     * example, the root (slot 0) holds order_number_layout in slot 4, line_view in slot 8,
     * order_date_row_layout in slot 9 and order_details_action_layout in slot 10.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 14 matches the slot count the constructor passes to mapBindings. Both must cover
        // slots 0 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"order_number_layout", "line_view", "order_date_row_layout", "order_details_action_layout"},
            new int[] {4, 8, 9, 10},
            new int[] {R.layout.order_number_layout, R.layout.line_view,
                R.layout.order_date_row_layout, R.layout.order_details_action_layout});
        // Slot 1, orderStatusLinearLayout, holds order_status_layout, whose binding goes into slot
        // 5.
        sIncludes.setIncludes(1, 
            new String[] {"order_status_layout"},
            new int[] {5},
            new int[] {R.layout.order_status_layout});
        // Slot 2, dataLayout, holds order_data_row_layout in slot 6, which becomes
        // orderTotalAmountLayout.
        sIncludes.setIncludes(2, 
            new String[] {"order_data_row_layout"},
            new int[] {6},
            new int[] {R.layout.order_data_row_layout});
        // Slot 3, paymentStatusLayout, includes the same layout again in slot 7, which becomes
        // orderPaymentStatusLayout. Only the slot number keeps the two rows apart.
        sIncludes.setIncludes(3, 
            new String[] {"order_data_row_layout"},
            new int[] {7},
            new int[] {R.layout.order_data_row_layout});
        // These views are found by resource id rather than by binding tag. They fill slots 11 to
        // 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderDataLayout, 11);
        sViewsWithIds.put(R.id.orderStatusLine, 12);
        sViewsWithIds.put(R.id.paymentLine, 13);
    }
    /**
     * The row's root ConstraintLayout, slot 0. It is kept here only so its tag can be cleared and
     * is not exposed as a public field.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Bits 0x1 to 0x40 are set by the seven onChange handlers and 0x80 is set by invalidateAll.
     * The starting value of -1 marks every bit, and the constructor's invalidateAll call replaces
     * it.
     */
    private long mDirtyFlags = -1L;

    public OrderRowLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private OrderRowLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the local field count, one per included binding, which matches localFieldIds 0
        // to 6 in onFieldChange. The slot indices pick each argument. For example, dataLayout
        // comes from slot 2 and orderTotalAmountLayout from slot 6.
        super(bindingComponent, root, 7
            , (LinearLayout) bindings[2]
            , (com.app.yasermall.databinding.LineViewBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.app.yasermall.databinding.OrderDateRowLayoutBinding) bindings[9]
            , (com.app.yasermall.databinding.OrderDetailsActionLayoutBinding) bindings[10]
            , (com.app.yasermall.databinding.OrderNumberLayoutBinding) bindings[4]
            , (com.app.yasermall.databinding.OrderDataRowLayoutBinding) bindings[7]
            , (com.app.yasermall.databinding.OrderStatusLayoutBinding) bindings[5]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.app.yasermall.databinding.OrderDataRowLayoutBinding) bindings[6]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Clears the tag that mapBindings matched this view by, so the tag is left empty.
        this.dataLayout.setTag(null);
        // Registers the included binding as a child of this binding, so its execution and
        // lifecycle are tied to the parent.
        setContainedBinding(this.lineLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.orderDateLayout);
        setContainedBinding(this.orderDetailsLayout);
        setContainedBinding(this.orderNoLayout);
        setContainedBinding(this.orderPaymentStatusLayout);
        setContainedBinding(this.orderStatusLayout);
        this.orderStatusLinearLayout.setTag(null);
        setContainedBinding(this.orderTotalAmountLayout);
        this.paymentStatusLayout.setTag(null);
        // Stores this binding on the root view, so a later bind(view) call can find it.
        setRootTag(root);
        // This must stay last, because invalidateAll touches every included binding field and
        // those are only valid from this point on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x80 rather than OR-ing it in, so any separate child bits are dropped in favour
        // of a full rebind.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Each child keeps its own dirty flags, so each one is invalidated explicitly.
        orderNoLayout.invalidateAll();
        orderStatusLayout.invalidateAll();
        orderTotalAmountLayout.invalidateAll();
        orderPaymentStatusLayout.invalidateAll();
        lineLayout.invalidateAll();
        orderDateLayout.invalidateAll();
        orderDetailsLayout.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then each child in turn, and returns true
            // at the first one with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (orderNoLayout.hasPendingBindings()) {
            return true;
        }
        if (orderStatusLayout.hasPendingBindings()) {
            return true;
        }
        if (orderTotalAmountLayout.hasPendingBindings()) {
            return true;
        }
        if (orderPaymentStatusLayout.hasPendingBindings()) {
            return true;
        }
        if (lineLayout.hasPendingBindings()) {
            return true;
        }
        if (orderDateLayout.hasPendingBindings()) {
            return true;
        }
        if (orderDetailsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted, the value is ignored and true
        // is returned in every case.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to each included binding, so the whole row uses one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        orderNoLayout.setLifecycleOwner(lifecycleOwner);
        orderStatusLayout.setLifecycleOwner(lifecycleOwner);
        orderTotalAmountLayout.setLifecycleOwner(lifecycleOwner);
        orderPaymentStatusLayout.setLifecycleOwner(lifecycleOwner);
        lineLayout.setLifecycleOwner(lifecycleOwner);
        orderDateLayout.setLifecycleOwner(lifecycleOwner);
        orderDetailsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId chooses the child: 0 is number, 1 is total amount, 2 is payment status, 3
        // is details, 4 is status, 5 is date and 6 is line. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOrderNoLayout((com.app.yasermall.databinding.OrderNumberLayoutBinding) object, fieldId);
            case 1 :
                return onChangeOrderTotalAmountLayout((com.app.yasermall.databinding.OrderDataRowLayoutBinding) object, fieldId);
            case 2 :
                return onChangeOrderPaymentStatusLayout((com.app.yasermall.databinding.OrderDataRowLayoutBinding) object, fieldId);
            case 3 :
                return onChangeOrderDetailsLayout((com.app.yasermall.databinding.OrderDetailsActionLayoutBinding) object, fieldId);
            case 4 :
                return onChangeOrderStatusLayout((com.app.yasermall.databinding.OrderStatusLayoutBinding) object, fieldId);
            case 5 :
                return onChangeOrderDateLayout((com.app.yasermall.databinding.OrderDateRowLayoutBinding) object, fieldId);
            case 6 :
                return onChangeLineLayout((com.app.yasermall.databinding.LineViewBinding) object, fieldId);
        }
        return false;
    }
    // Field id 0 means the whole included binding changed
    private boolean onChangeOrderNoLayout(com.app.yasermall.databinding.OrderNumberLayoutBinding OrderNoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler sets its own bit and returns true only for fieldId 0. For example, a
     * total-amount change with fieldId 0 turns 0x80 into 0x82, and any other fieldId leaves the
     * flags unchanged.
     */
    private boolean onChangeOrderTotalAmountLayout(com.app.yasermall.databinding.OrderDataRowLayoutBinding OrderTotalAmountLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderPaymentStatusLayout(com.app.yasermall.databinding.OrderDataRowLayoutBinding OrderPaymentStatusLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderDetailsLayout(com.app.yasermall.databinding.OrderDetailsActionLayoutBinding OrderDetailsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderStatusLayout(com.app.yasermall.databinding.OrderStatusLayoutBinding OrderStatusLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderDateLayout(com.app.yasermall.databinding.OrderDateRowLayoutBinding OrderDateLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLineLayout(com.app.yasermall.databinding.LineViewBinding LineLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run. A change reported while they run
            // therefore sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // The row sets nothing from data itself. All of its binding work is running the seven
        // children in this fixed order.
        executeBindingsOn(orderNoLayout);
        executeBindingsOn(orderStatusLayout);
        executeBindingsOn(orderTotalAmountLayout);
        executeBindingsOn(orderPaymentStatusLayout);
        executeBindingsOn(lineLayout);
        executeBindingsOn(orderDateLayout);
        executeBindingsOn(orderDetailsLayout);
    }
}
