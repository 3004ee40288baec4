/*
 * Maps the order-detail view tree into twenty slots, assigns them to the parent class's typed
 * fields, and keeps two unnamed ConstraintLayouts privately. Twelve included child bindings share
 * one dirty bitmask guarded by this object's lock. A full change from local field n sets bit 1
 * shifted left by n, and invalidateAll sets the extra bit 0x1000. hasPendingBindings reads the
 * mask before asking each child. executeBindings zeroes the mask and then runs every child's
 * pending bindings, and lifecycle owners and invalidation are handed down to all twelve.
 */
package com.app.yasermall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.app.yasermall.BR;
import com.app.yasermall.R;

public class FragmentOrderDetailedBindingImpl extends FragmentOrderDetailedBinding  {

    /**
     * Each setIncludes call below gives a parent slot, the layouts included under it and the slots
     * they fill. The 20 is the total number of slots, covering views, includes and the id-matched
     * text view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // Slot 0 is the root LinearLayout; slot 1 (mboundView1) hosts only the progress layout at
        // slot 10.
        sIncludes.setIncludes(0, 
            new String[] {"white_custom_toolbar"},
            new int[] {7},
            new int[] {com.app.yasermall.R.layout.white_custom_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"full_page_progress_layout"},
            new int[] {10},
            new int[] {com.app.yasermall.R.layout.full_page_progress_layout});
        // Two copies of one layout: slot 8 becomes baseRecyclerView and slot 9
        // replacedRecyclerView. Swapping these numbers would swap which field gets which copy
        // without any type error.
        sIncludes.setIncludes(2, 
            new String[] {"list_view_with_total_layout", "list_view_with_total_layout"},
            new int[] {8, 9},
            new int[] {com.app.yasermall.R.layout.list_view_with_total_layout,
                    com.app.yasermall.R.layout.list_view_with_total_layout});
        // Under orderFullStatusLayout (slot 3), slots 11, 12 and 13 become orderStatusLayout,
        // totalAmountLayout and lineLayout.
        sIncludes.setIncludes(3, 
            new String[] {"order_status_label_layout", "order_total_price_label_layout", "line_layout"},
            new int[] {11, 12, 13},
            new int[] {com.app.yasermall.R.layout.order_status_label_layout,
                    com.app.yasermall.R.layout.order_total_price_label_layout,
                    com.app.yasermall.R.layout.line_layout});
        // Under orderDate (slot 4), slot 14 feeds orderDateLayout and slot 15 feeds
        // orderNumberLayout. Both are the same layout, so only these numbers tell them apart.
        sIncludes.setIncludes(4, 
            new String[] {"order_data_layout", "order_data_layout"},
            new int[] {14, 15},
            new int[] {com.app.yasermall.R.layout.order_data_layout,
                    com.app.yasermall.R.layout.order_data_layout});
        // Under feesLayout (slot 5), slot 16 feeds deliveryFeesLayout and slot 17 feeds
        // serviceLayout. The call below puts paymentStatus at slot 18, under paymentStatusLayout
        // (slot 6).
        sIncludes.setIncludes(5, 
            new String[] {"order_data_layout", "order_data_layout"},
            new int[] {16, 17},
            new int[] {com.app.yasermall.R.layout.order_data_layout,
                    com.app.yasermall.R.layout.order_data_layout});
        sIncludes.setIncludes(6, 
            new String[] {"order_data_layout"},
            new int[] {18},
            new int[] {com.app.yasermall.R.layout.order_data_layout});
        // The text view is found by R.id.paymentStatusNoteTV rather than by a tag and lands in
        // slot 19, the highest index used.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.paymentStatusNoteTV, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Slots 1 and 2 have no field in the parent class, so they are held here. They only host the
     * progress layout and the two list layouts.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public FragmentOrderDetailedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 matches the IncludedLayouts size, so slot 19 is the last valid index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentOrderDetailedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 counts local observed fields, one per included binding, and matches cases 0 to 11
        // in onFieldChange. The arguments follow the parent's alphabetical parameter order. For
        // example, feesLayout takes slot 5 while deliveryFeesLayout takes slot 16.
        super(bindingComponent, root, 12
            , (com.app.yasermall.databinding.ListViewWithTotalLayoutBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.yasermall.databinding.WhiteCustomToolbarBinding) bindings[7]
            , (com.app.yasermall.databinding.OrderDataLayoutBinding) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (com.app.yasermall.databinding.LineLayoutBinding) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (com.app.yasermall.databinding.OrderDataLayoutBinding) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.app.yasermall.databinding.OrderDataLayoutBinding) bindings[15]
            , (com.app.yasermall.databinding.OrderStatusLabelLayoutBinding) bindings[11]
            , (com.app.yasermall.databinding.OrderDataLayoutBinding) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.app.yasermall.databinding.FullPageProgressLayoutBinding) bindings[10]
            , (com.app.yasermall.databinding.ListViewWithTotalLayoutBinding) bindings[9]
            , (com.app.yasermall.databinding.OrderDataLayoutBinding) bindings[17]
            , (com.app.yasermall.databinding.OrderTotalPriceLabelLayoutBinding) bindings[12]
            );
        // Each of the twelve children is registered as contained by this binding, and each plain
        // view found by tag has its tag cleared. The text view in slot 19 was found by id, and no
        // tag is cleared on it.
        setContainedBinding(this.baseRecyclerView);
        this.container.setTag(null);
        setContainedBinding(this.customToolbar);
        setContainedBinding(this.deliveryFeesLayout);
        this.feesLayout.setTag(null);
        setContainedBinding(this.lineLayout);
        // The two private views are read from slots 1 and 2 after super, because the parent
        // constructor has no parameters for them.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.orderDate.setTag(null);
        setContainedBinding(this.orderDateLayout);
        this.orderFullStatusLayout.setTag(null);
        setContainedBinding(this.orderNumberLayout);
        setContainedBinding(this.orderStatusLayout);
        setContainedBinding(this.paymentStatus);
        this.paymentStatusLayout.setTag(null);
        setContainedBinding(this.progressLayout);
        setContainedBinding(this.replacedRecyclerView);
        setContainedBinding(this.serviceLayout);
        setContainedBinding(this.totalAmountLayout);
        // Stores this binding on the root view before the first invalidation schedules a pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x1000 (flag 12, tied to no child), so earlier per-child bits are
     * dropped while the mask stays non-zero. Each child is then invalidated in a fixed order that
     * executeBindings repeats, and requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        customToolbar.invalidateAll();
        baseRecyclerView.invalidateAll();
        replacedRecyclerView.invalidateAll();
        progressLayout.invalidateAll();
        orderStatusLayout.invalidateAll();
        totalAmountLayout.invalidateAll();
        lineLayout.invalidateAll();
        orderDateLayout.invalidateAll();
        orderNumberLayout.invalidateAll();
        deliveryFeesLayout.invalidateAll();
        serviceLayout.invalidateAll();
        paymentStatus.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true at the first source of pending work: this binding's mask, read under the lock,
     * then each child in the listed order. It returns false only when the mask is 0 and all twelve
     * children report nothing pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        if (baseRecyclerView.hasPendingBindings()) {
            return true;
        }
        if (replacedRecyclerView.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (orderStatusLayout.hasPendingBindings()) {
            return true;
        }
        if (totalAmountLayout.hasPendingBindings()) {
            return true;
        }
        if (lineLayout.hasPendingBindings()) {
            return true;
        }
        if (orderDateLayout.hasPendingBindings()) {
            return true;
        }
        if (orderNumberLayout.hasPendingBindings()) {
            return true;
        }
        if (deliveryFeesLayout.hasPendingBindings()) {
            return true;
        }
        if (serviceLayout.hasPendingBindings()) {
            return true;
        }
        if (paymentStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * executeBindings reads no variable, so nothing is stored here and every id gives true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Hands one owner, null included, to the base class and to each of the twelve children.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        customToolbar.setLifecycleOwner(lifecycleOwner);
        baseRecyclerView.setLifecycleOwner(lifecycleOwner);
        replacedRecyclerView.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        orderStatusLayout.setLifecycleOwner(lifecycleOwner);
        totalAmountLayout.setLifecycleOwner(lifecycleOwner);
        lineLayout.setLifecycleOwner(lifecycleOwner);
        orderDateLayout.setLifecycleOwner(lifecycleOwner);
        orderNumberLayout.setLifecycleOwner(lifecycleOwner);
        deliveryFeesLayout.setLifecycleOwner(lifecycleOwner);
        serviceLayout.setLifecycleOwner(lifecycleOwner);
        paymentStatus.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local field ids follow neither the field order nor the slot order. For example, 0 and 1
     * are the two list layouts, 6 is the toolbar and 11 is the line layout. An id outside 0 to 11
     * returns false. As a trace, serviceLayout reporting BR._all arrives as case 9 and sets bit
     * 0x200, which is 1 shifted left by 9.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseRecyclerView((com.app.yasermall.databinding.ListViewWithTotalLayoutBinding) object, fieldId);
            case 1 :
                return onChangeReplacedRecyclerView((com.app.yasermall.databinding.ListViewWithTotalLayoutBinding) object, fieldId);
            case 2 :
                return onChangePaymentStatus((com.app.yasermall.databinding.OrderDataLayoutBinding) object, fieldId);
            case 3 :
                return onChangeOrderNumberLayout((com.app.yasermall.databinding.OrderDataLayoutBinding) object, fieldId);
            case 4 :
                return onChangeTotalAmountLayout((com.app.yasermall.databinding.OrderTotalPriceLabelLayoutBinding) object, fieldId);
            case 5 :
                return onChangeDeliveryFeesLayout((com.app.yasermall.databinding.OrderDataLayoutBinding) object, fieldId);
            case 6 :
                return onChangeCustomToolbar((com.app.yasermall.databinding.WhiteCustomToolbarBinding) object, fieldId);
            case 7 :
                return onChangeOrderStatusLayout((com.app.yasermall.databinding.OrderStatusLabelLayoutBinding) object, fieldId);
            case 8 :
                return onChangeOrderDateLayout((com.app.yasermall.databinding.OrderDataLayoutBinding) object, fieldId);
            case 9 :
                return onChangeServiceLayout((com.app.yasermall.databinding.OrderDataLayoutBinding) object, fieldId);
            case 10 :
                return onChangeProgressLayout((com.app.yasermall.databinding.FullPageProgressLayoutBinding) object, fieldId);
            case 11 :
                return onChangeLineLayout((com.app.yasermall.databinding.LineLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below keeps one rule. Only BR._all, a change to the whole child, sets that
     * child's bit and returns true. Any single-property id returns false and leaves the mask
     * alone.
     */
    private boolean onChangeBaseRecyclerView(com.app.yasermall.databinding.ListViewWithTotalLayoutBinding BaseRecyclerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplacedRecyclerView(com.app.yasermall.databinding.ListViewWithTotalLayoutBinding ReplacedRecyclerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * paymentStatus is case 2, so its bit is 0x4 even though its slot is 18. Each bit follows the
     * case number, never the slot.
     */
    private boolean onChangePaymentStatus(com.app.yasermall.databinding.OrderDataLayoutBinding PaymentStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderNumberLayout(com.app.yasermall.databinding.OrderDataLayoutBinding OrderNumberLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalAmountLayout(com.app.yasermall.databinding.OrderTotalPriceLabelLayoutBinding TotalAmountLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryFeesLayout(com.app.yasermall.databinding.OrderDataLayoutBinding DeliveryFeesLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarBinding CustomToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderStatusLayout(com.app.yasermall.databinding.OrderStatusLabelLayoutBinding OrderStatusLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderDateLayout(com.app.yasermall.databinding.OrderDataLayoutBinding OrderDateLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServiceLayout(com.app.yasermall.databinding.OrderDataLayoutBinding ServiceLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressLayout(com.app.yasermall.databinding.FullPageProgressLayoutBinding ProgressLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x800 is the highest child bit (case 11), which leaves 0x1000 free for invalidateAll.
     */
    private boolean onChangeLineLayout(com.app.yasermall.databinding.LineLayoutBinding LineLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the mask under the lock before any child runs. A BR._all change reported during this
     * pass therefore sets its bit again and keeps hasPendingBindings true rather than being lost.
     * No view is set directly here: all work goes to the children, in the same order invalidateAll
     * uses.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(customToolbar);
        executeBindingsOn(baseRecyclerView);
        executeBindingsOn(replacedRecyclerView);
        executeBindingsOn(progressLayout);
        executeBindingsOn(orderStatusLayout);
        executeBindingsOn(totalAmountLayout);
        executeBindingsOn(lineLayout);
        executeBindingsOn(orderDateLayout);
        executeBindingsOn(orderNumberLayout);
        executeBindingsOn(deliveryFeesLayout);
        executeBindingsOn(serviceLayout);
        executeBindingsOn(paymentStatus);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseRecyclerView
        flag 1 (0x2L): replacedRecyclerView
        flag 2 (0x4L): paymentStatus
        flag 3 (0x8L): orderNumberLayout
        flag 4 (0x10L): totalAmountLayout
        flag 5 (0x20L): deliveryFeesLayout
        flag 6 (0x40L): customToolbar
        flag 7 (0x80L): orderStatusLayout
        flag 8 (0x100L): orderDateLayout
        flag 9 (0x200L): serviceLayout
        flag 10 (0x400L): progressLayout
        flag 11 (0x800L): lineLayout
        flag 12 (0x1000L): null
    flag mapping end*/
}
