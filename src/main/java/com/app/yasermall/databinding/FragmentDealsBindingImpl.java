/*
 * Concrete binding for the deals layout. mapBindings fills a two-slot array with the root and the
 * included product-list binding, and the dirty flags decide whether a rebind pass must run that
 * child's pending bindings.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public class FragmentDealsBindingImpl extends FragmentDealsBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Two slots: slot 0 is the root LinearLayout and slot 1 is the base_producat_list include.
		sIncludes = new ViewDataBinding.IncludedLayouts(2);
		sIncludes.setIncludes(0, 
				new String[] {"base_producat_list"},
				new int[] {1},
				new int[] {R.layout.base_producat_list});
		sViewsWithIds = null;
	}

	public FragmentDealsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private FragmentDealsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field, the included list, which is watched as localFieldId 0.
		super(bindingComponent, root, 1
			, (android.widget.LinearLayout) bindings[0]
			, (com.app.yasermall.databinding.BaseProducatListBinding) bindings[1]
			);
		this.container.setTag(null);
		setContainedBinding(this.containerList);
		setRootTag(root);
		// Replaces the all-ones initial flags with bit 1 and schedules the first pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 1 (0x2) is not tied to the child; bit 0 is set only by
				// onChangeContainerList.
				mDirtyFlags = 0x2L;
		}
		containerList.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// The child is asked too, because it can have pending work while this binding's own flags
		// are clear.
		if (containerList.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Reports every variable as handled without storing it, since nothing in this class reads
		// a variable.
		return true;
	}

	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		containerList.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeContainerList((com.app.yasermall.databinding.BaseProducatListBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeContainerList(com.app.yasermall.databinding.BaseProducatListBinding ContainerList, int fieldId) {
		// Only fieldId 0 marks the child dirty. Other ids return false and request no rebind.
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
			// Flags are cleared before the child runs, so a change raised during the pass sets bit
			// 0 again.
			mDirtyFlags = 0;
		}
		executeBindingsOn(containerList);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): containerList
        flag 1 (0x2L): null
    flag mapping end*/
}
