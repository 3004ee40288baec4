/*
 * Binds the checkout screen's layout by wiring fifteen included sub-layout bindings under one root
 * and forwarding the binding lifecycle to them. The static include table tells mapBindings which
 * child bindings to create and at which array slots. The private constructor casts those slots
 * into the superclass fields and links each child with setContainedBinding. A child change reaches
 * onFieldChange, which sets that child's bit in mDirtyFlags; executeBindings clears the bits and
 * runs each child's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner pass
 * the same call on to every child in one fixed order.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public class FragmentCheckoutBindingImpl extends FragmentCheckoutBinding  {

	/**
	 * Include table read by mapBindings: for a parent view slot it lists the included layout
	 * names, the array slots their bindings fill and the layout resources to inflate.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Sized 18 to match the mapped array: slot 0 is the root, slots 1 and 2 are the inner
		// containers, and slots 3 to 17 hold the included bindings.
		sIncludes = new ViewDataBinding.IncludedLayouts(18);
		// The root in slot 0 holds only the toolbar include, whose binding lands in slot 3.
		sIncludes.setIncludes(0, 
				new String[] {"custom_toolbar"},
				new int[] {3},
				new int[] {R.layout.custom_toolbar});
		// The inner LinearLayout in slot 1 holds nine includes at slots 4 to 11 and 17.
		// delivery_method_type_layout appears twice, so slots 5 and 7 get two separate bindings of
		// the same type.
		sIncludes.setIncludes(1, 
				new String[] {"checkout_select_address_layout", "delivery_method_type_layout", "include_date_time_layout", "delivery_method_type_layout", "select_on_card_delivery_type_layout", "apply_coupon_layout", "textarea_option_layout", "include_checkout_title", "checkout_total_amount_layout"},
				new int[] {4, 5, 6, 7, 8, 9, 10, 11, 17},
				new int[] {R.layout.checkout_select_address_layout, R.layout.delivery_method_type_layout, R.layout.include_date_time_layout, R.layout.delivery_method_type_layout, R.layout.select_on_card_delivery_type_layout, R.layout.apply_coupon_layout, R.layout.textarea_option_layout, R.layout.include_checkout_title, R.layout.checkout_total_amount_layout});
		// The ConstraintLayout in slot 2 holds the five price rows at slots 12 to 16, and only the
		// last one uses the bold variant.
		sIncludes.setIncludes(2, 
				new String[] {"include_price_black_color_layout", "include_price_black_color_layout", "include_price_black_color_layout", "include_price_black_color_layout", "include_price_black_color_bold_layout"},
				new int[] {12, 13, 14, 15, 16},
				new int[] {R.layout.include_price_black_color_layout, R.layout.include_price_black_color_layout, R.layout.include_price_black_color_layout, R.layout.include_price_black_color_layout, R.layout.include_price_black_color_bold_layout});
		// Null means no view is looked up by id alone; slots 0 to 2 are found through their
		// binding tags.
		sViewsWithIds = null;
	}
	/**
	 * Inner container from slot 1, held so its binding tag can be cleared in the constructor.
	 */
	@NonNull
	private final android.widget.LinearLayout mboundView1;

	public FragmentCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the view tree under root and fills an 18-slot array with the tagged
		// views and with the included child bindings that sIncludes describes.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}
	private FragmentCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 15 is the number of local fields, one per included child binding, and it matches the
		// localFieldId cases in onFieldChange. The casts pick slots by index while the argument
		// order follows the superclass constructor, so position and index differ; for example slot
		// 13 is the eighth cast argument.
		super(bindingComponent, root, 15
			, (com.app.yasermall.databinding.CheckoutSelectAddressLayoutBinding) bindings[4]
			, (com.app.yasermall.databinding.DeliveryMethodTypeLayoutBinding) bindings[5]
			, (com.app.yasermall.databinding.DeliveryMethodTypeLayoutBinding) bindings[7]
			, (com.app.yasermall.databinding.ApplyCouponLayoutBinding) bindings[9]
			, (android.widget.LinearLayout) bindings[0]
			, (com.app.yasermall.databinding.CustomToolbarBinding) bindings[3]
			, (com.app.yasermall.databinding.IncludeDateTimeLayoutBinding) bindings[6]
			, (com.app.yasermall.databinding.IncludePriceBlackColorLayoutBinding) bindings[13]
			, (com.app.yasermall.databinding.IncludePriceBlackColorLayoutBinding) bindings[15]
			, (com.app.yasermall.databinding.TextareaOptionLayoutBinding) bindings[10]
			, (com.app.yasermall.databinding.IncludeCheckoutTitleBinding) bindings[11]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
			, (com.app.yasermall.databinding.SelectOnCardDeliveryTypeLayoutBinding) bindings[8]
			, (com.app.yasermall.databinding.IncludePriceBlackColorLayoutBinding) bindings[14]
			, (com.app.yasermall.databinding.IncludePriceBlackColorLayoutBinding) bindings[12]
			, (com.app.yasermall.databinding.CheckoutTotalAmountLayoutBinding) bindings[17]
			, (com.app.yasermall.databinding.IncludePriceBlackColorBoldLayoutBinding) bindings[16]
			);
		// Each setContainedBinding links a child to this binding so that the child's changes are
		// reported back through onFieldChange.
		setContainedBinding(this.addressLayout);
		setContainedBinding(this.chooseDeliveryMethodLayout);
		setContainedBinding(this.choosePaymentMethodLayout);
		setContainedBinding(this.codeLayout);
        // Clearing the tag on a mapped plain view removes the marker that mapBindings used to find
        // it.
        this.container.setTag(null);
		setContainedBinding(this.customToolbar);
		setContainedBinding(this.dateTimeLayout);
		setContainedBinding(this.deliveryLayout);
		setContainedBinding(this.discountPriceLayout);
        // Slot 1 is the only mapped view kept in a field of this class rather than in the
        // superclass.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
		setContainedBinding(this.noteLayout);
		setContainedBinding(this.paymentSummaryLabel);
		this.paymentSummaryLayout.setTag(null);
		setContainedBinding(this.selectCardOnDeliveryTypeLayout);
		setContainedBinding(this.serviceFeesLayout);
		setContainedBinding(this.subTotalPriceLayout);
		setContainedBinding(this.totalLayout);
		setContainedBinding(this.totalPriceLayout);
		// setRootTag marks root with this binding, so a later lookup of the binding for that view
		// finds this instance.
		setRootTag(root);
		// Replaces the all-ones initial dirty value with only bit 15 and schedules the first full
		// pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 15 (0x8000) is not tied to any child. Setting only that bit still makes
				// hasPendingBindings return true and forces a rebind.
				mDirtyFlags = 0x8000L;
		}
		// Children are invalidated as well because executeBindings only runs their own pending
		// work; without this, a full invalidate would leave the child views unchanged.
		customToolbar.invalidateAll();
		addressLayout.invalidateAll();
		chooseDeliveryMethodLayout.invalidateAll();
		dateTimeLayout.invalidateAll();
		choosePaymentMethodLayout.invalidateAll();
		selectCardOnDeliveryTypeLayout.invalidateAll();
		codeLayout.invalidateAll();
		noteLayout.invalidateAll();
		paymentSummaryLabel.invalidateAll();
		subTotalPriceLayout.invalidateAll();
		deliveryLayout.invalidateAll();
		serviceFeesLayout.invalidateAll();
		discountPriceLayout.invalidateAll();
		totalPriceLayout.invalidateAll();
		totalLayout.invalidateAll();
		// Schedules executeBindings for a later pass instead of binding synchronously here.
		requestRebind();
	}

	/**
	 * Returns true as soon as this binding has any dirty bit or any child reports pending work. It
	 * checks the children in the same order as invalidateAll and returns false only after all
	 * fifteen report nothing pending.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// The check is made under the lock because mDirtyFlags is written by the change
			// callbacks as well as by executeBindings and invalidateAll.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (customToolbar.hasPendingBindings()) {
			return true;
		}
		if (addressLayout.hasPendingBindings()) {
			return true;
		}
		if (chooseDeliveryMethodLayout.hasPendingBindings()) {
			return true;
		}
		if (dateTimeLayout.hasPendingBindings()) {
			return true;
		}
		if (choosePaymentMethodLayout.hasPendingBindings()) {
			return true;
		}
		if (selectCardOnDeliveryTypeLayout.hasPendingBindings()) {
			return true;
		}
		if (codeLayout.hasPendingBindings()) {
			return true;
		}
		if (noteLayout.hasPendingBindings()) {
			return true;
		}
		if (paymentSummaryLabel.hasPendingBindings()) {
			return true;
		}
		if (subTotalPriceLayout.hasPendingBindings()) {
			return true;
		}
		if (deliveryLayout.hasPendingBindings()) {
			return true;
		}
		if (serviceFeesLayout.hasPendingBindings()) {
			return true;
		}
		if (discountPriceLayout.hasPendingBindings()) {
			return true;
		}
		if (totalPriceLayout.hasPendingBindings()) {
			return true;
		}
		if (totalLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * Accepts any variable id and value and reports them handled while storing nothing. No code in
	 * this class reads a variable, so the call never changes what is bound.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	/**
	 * Passes the owner on to every child so that each included binding observes with the same
	 * owner as this one.
	 */
	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		customToolbar.setLifecycleOwner(lifecycleOwner);
		addressLayout.setLifecycleOwner(lifecycleOwner);
		chooseDeliveryMethodLayout.setLifecycleOwner(lifecycleOwner);
		dateTimeLayout.setLifecycleOwner(lifecycleOwner);
		choosePaymentMethodLayout.setLifecycleOwner(lifecycleOwner);
		selectCardOnDeliveryTypeLayout.setLifecycleOwner(lifecycleOwner);
		codeLayout.setLifecycleOwner(lifecycleOwner);
		noteLayout.setLifecycleOwner(lifecycleOwner);
		paymentSummaryLabel.setLifecycleOwner(lifecycleOwner);
		subTotalPriceLayout.setLifecycleOwner(lifecycleOwner);
		deliveryLayout.setLifecycleOwner(lifecycleOwner);
		serviceFeesLayout.setLifecycleOwner(lifecycleOwner);
		discountPriceLayout.setLifecycleOwner(lifecycleOwner);
		totalPriceLayout.setLifecycleOwner(lifecycleOwner);
		totalLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId n maps to dirty bit 1 << n. For example, case 2 (codeLayout) sets 0x4 and
		// case 13 (noteLayout) sets 0x2000, matching the flag table below.
		switch (localFieldId) {
			case 0 :
				return onChangeTotalPriceLayout((com.app.yasermall.databinding.IncludePriceBlackColorBoldLayoutBinding) object, fieldId);
			case 1 :
				return onChangeServiceFeesLayout((com.app.yasermall.databinding.IncludePriceBlackColorLayoutBinding) object, fieldId);
			case 2 :
				return onChangeCodeLayout((com.app.yasermall.databinding.ApplyCouponLayoutBinding) object, fieldId);
			case 3 :
				return onChangePaymentSummaryLabel((com.app.yasermall.databinding.IncludeCheckoutTitleBinding) object, fieldId);
			case 4 :
				return onChangeTotalLayout((com.app.yasermall.databinding.CheckoutTotalAmountLayoutBinding) object, fieldId);
			case 5 :
				return onChangeAddressLayout((com.app.yasermall.databinding.CheckoutSelectAddressLayoutBinding) object, fieldId);
			case 6 :
				return onChangeSubTotalPriceLayout((com.app.yasermall.databinding.IncludePriceBlackColorLayoutBinding) object, fieldId);
			case 7 :
				return onChangeCustomToolbar((com.app.yasermall.databinding.CustomToolbarBinding) object, fieldId);
			case 8 :
				return onChangeDateTimeLayout((com.app.yasermall.databinding.IncludeDateTimeLayoutBinding) object, fieldId);
			case 9 :
				return onChangeChoosePaymentMethodLayout((com.app.yasermall.databinding.DeliveryMethodTypeLayoutBinding) object, fieldId);
			case 10 :
				return onChangeSelectCardOnDeliveryTypeLayout((com.app.yasermall.databinding.SelectOnCardDeliveryTypeLayoutBinding) object, fieldId);
			case 11 :
				return onChangeDiscountPriceLayout((com.app.yasermall.databinding.IncludePriceBlackColorLayoutBinding) object, fieldId);
			case 12 :
				return onChangeChooseDeliveryMethodLayout((com.app.yasermall.databinding.DeliveryMethodTypeLayoutBinding) object, fieldId);
			case 13 :
				return onChangeNoteLayout((com.app.yasermall.databinding.TextareaOptionLayoutBinding) object, fieldId);
			case 14 :
				return onChangeDeliveryLayout((com.app.yasermall.databinding.IncludePriceBlackColorLayoutBinding) object, fieldId);
		}
		// An unknown local field id reports no change, so no rebind is requested.
		return false;
	}
	/**
	 * Each onChange helper ignores its binding argument and looks only at fieldId. fieldId 0, the
	 * whole-object change, sets the child's bit and returns true; any other id returns false.
	 */
	private boolean onChangeTotalPriceLayout(com.app.yasermall.databinding.IncludePriceBlackColorBoldLayoutBinding TotalPriceLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					// OR-ing keeps the bits already set by other children, so several changes made
					// before the next pass are all kept.
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeServiceFeesLayout(com.app.yasermall.databinding.IncludePriceBlackColorLayoutBinding ServiceFeesLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCodeLayout(com.app.yasermall.databinding.ApplyCouponLayoutBinding CodeLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangePaymentSummaryLabel(com.app.yasermall.databinding.IncludeCheckoutTitleBinding PaymentSummaryLabel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeTotalLayout(com.app.yasermall.databinding.CheckoutTotalAmountLayoutBinding TotalLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeAddressLayout(com.app.yasermall.databinding.CheckoutSelectAddressLayoutBinding AddressLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSubTotalPriceLayout(com.app.yasermall.databinding.IncludePriceBlackColorLayoutBinding SubTotalPriceLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCustomToolbar(com.app.yasermall.databinding.CustomToolbarBinding CustomToolbar, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDateTimeLayout(com.app.yasermall.databinding.IncludeDateTimeLayoutBinding DateTimeLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeChoosePaymentMethodLayout(com.app.yasermall.databinding.DeliveryMethodTypeLayoutBinding ChoosePaymentMethodLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSelectCardOnDeliveryTypeLayout(com.app.yasermall.databinding.SelectOnCardDeliveryTypeLayoutBinding SelectCardOnDeliveryTypeLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDiscountPriceLayout(com.app.yasermall.databinding.IncludePriceBlackColorLayoutBinding DiscountPriceLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeChooseDeliveryMethodLayout(com.app.yasermall.databinding.DeliveryMethodTypeLayoutBinding ChooseDeliveryMethodLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeNoteLayout(com.app.yasermall.databinding.TextareaOptionLayoutBinding NoteLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDeliveryLayout(com.app.yasermall.databinding.IncludePriceBlackColorLayoutBinding DeliveryLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Runs on each rebind pass. This layout binds no expressions of its own, so the pass only
	 * drives the fifteen children.
	 */
	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Flags are cleared before the children run, so a change reported while they execute
			// sets its bit again and is picked up by a later pass instead of being wiped.
			mDirtyFlags = 0;
		}
		// executeBindingsOn runs a child's pending bindings. The order matches invalidateAll, with
		// the toolbar first and totalLayout last.
		executeBindingsOn(customToolbar);
		executeBindingsOn(addressLayout);
		executeBindingsOn(chooseDeliveryMethodLayout);
		executeBindingsOn(dateTimeLayout);
		executeBindingsOn(choosePaymentMethodLayout);
		executeBindingsOn(selectCardOnDeliveryTypeLayout);
		executeBindingsOn(codeLayout);
		executeBindingsOn(noteLayout);
		executeBindingsOn(paymentSummaryLabel);
		executeBindingsOn(subTotalPriceLayout);
		executeBindingsOn(deliveryLayout);
		executeBindingsOn(serviceFeesLayout);
		executeBindingsOn(discountPriceLayout);
		executeBindingsOn(totalPriceLayout);
		executeBindingsOn(totalLayout);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): totalPriceLayout
        flag 1 (0x2L): serviceFeesLayout
        flag 2 (0x4L): codeLayout
        flag 3 (0x8L): paymentSummaryLabel
        flag 4 (0x10L): totalLayout
        flag 5 (0x20L): addressLayout
        flag 6 (0x40L): subTotalPriceLayout
        flag 7 (0x80L): customToolbar
        flag 8 (0x100L): dateTimeLayout
        flag 9 (0x200L): choosePaymentMethodLayout
        flag 10 (0x400L): selectCardOnDeliveryTypeLayout
        flag 11 (0x800L): discountPriceLayout
        flag 12 (0x1000L): chooseDeliveryMethodLayout
        flag 13 (0x2000L): noteLayout
        flag 14 (0x4000L): deliveryLayout
        flag 15 (0x8000L): null
    flag mapping end*/
}
