/*
 * Concrete binding for the add-address layout. The constructor maps the inflated tree into a
 * 19-slot array, hands the slots to the parent's view fields, registers the included toolbar as a
 * child binding and forces a full first bind. State lives in mDirtyFlags, a bit set guarded by
 * synchronizing on this: 0x1 marks a toolbar change, 0x2 a new addressResponse and 0x4 a full
 * invalidation. setAddressResponse and invalidateAll set bits and request a rebind.
 * executeBindings then takes and clears the bits, copies seven AddressResponse getters into the
 * text fields when 0x2 or 0x4 is set, and always rebinds the toolbar.
 */
package com.app.yasermall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public class FragmentAddAddressBindingImpl extends FragmentAddAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root container, holds one include, the toolbar layout, whose binding is
        // stored in slot 8 of the 19-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"white_custom_toolbar"},
            new int[] {8},
            new int[] {R.layout.white_custom_toolbar});
        // Views reached by id rather than by binding tag go to slots 9 to 18; slots 0 to 7 are the
        // tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapLayout, 9);
        sViewsWithIds.put(R.id.imgLocationPinUp, 10);
        sViewsWithIds.put(R.id.mapClickableLayout, 11);
        sViewsWithIds.put(R.id.addressTypeTV, 12);
        sViewsWithIds.put(R.id.addressTypeLayout, 13);
        sViewsWithIds.put(R.id.homeTV, 14);
        sViewsWithIds.put(R.id.workTV, 15);
        sViewsWithIds.put(R.id.otherTV, 16);
        sViewsWithIds.put(R.id.defualtAddressCB, 17);
        sViewsWithIds.put(R.id.addAddressBtn, 18);
    }

    public FragmentAddAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the array that the private constructor casts slot by
        // slot. The count 19 must match the size used for sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAddAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed local field, the toolbar at local field id 0. Each cast must
        // agree with the view type at its slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.yasermall.databinding.WhiteCustomToolbarBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clears the tags used for mapping on the tagged views, now that those views are stored in
        // fields.
        this.areaET.setTag(null);
        this.buildingNumberET.setTag(null);
        this.cityET.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.customToolbar);
        this.floorNumberET.setTag(null);
        this.mobileNumberET.setTag(null);
        this.nameET.setTag(null);
        this.streetET.setTag(null);
        // Marks root so that a later bind on the same view finds this binding.
        setRootTag(root);
        // Runs only after every field is assigned, so the first pass sees all views. It also
        // replaces the all-ones initial flag value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // For example, 0x4 & 0x6 = 0x4, which is non-zero, so the next executeBindings
                // fills every text field from addressResponse.
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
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
        // Checked outside the lock: a pending change in the included toolbar also counts as
        // pending for this binding.
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id this binding uses for addressResponse, the same id passed to
        // notifyPropertyChanged. Any other id returns false, so callers know the variable is not
        // part of this layout. A value of another type throws ClassCastException at the cast.
        if (1 == variableId) {
            setAddressResponse((com.app.yasermall.ui.screens.address.data.model.AddressResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddressResponse(@Nullable com.app.yasermall.ui.screens.address.data.model.AddressResponse AddressResponse) {
        this.mAddressResponse = AddressResponse;
        synchronized(this) {
            // Bit 0x2 alone is enough for executeBindings to reread all seven fields. Flags
            // already set are kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than running it inline.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes with the same owner.
        customToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included toolbar, the only observed field; any other id
                // returns false.
                return onChangeCustomToolbar((com.app.yasermall.databinding.WhiteCustomToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomToolbar(com.app.yasermall.databinding.WhiteCustomToolbarBinding CustomToolbar, int fieldId) {
        // Only fieldId 0 counts as a change. It sets bit 0x1, which makes the binding pending but
        // does not by itself reset the address text, since executeBindings tests 0x6.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set by another thread during this
            // pass survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that every getter below reads the same object, even if the
        // setter runs in the meantime.
        com.app.yasermall.ui.screens.address.data.model.AddressResponse addressResponse = mAddressResponse;
        java.lang.String addressResponseBuildingNumber = null;
        java.lang.String addressResponseStreet = null;
        java.lang.String addressResponseFloorNumber = null;
        java.lang.String addressResponsePhoneNumber = null;
        java.lang.String addressResponseCity = null;
        java.lang.String addressResponseCountry = null;
        java.lang.String addressResponseAddressName = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // When addressResponse is null, all seven strings stay null and are passed as null
                // to the text views.
                if (addressResponse != null) {
                    // read addressResponse.buildingNumber
                    addressResponseBuildingNumber = addressResponse.getBuildingNumber();
                    // read addressResponse.street
                    addressResponseStreet = addressResponse.getStreet();
                    // read addressResponse.floorNumber
                    addressResponseFloorNumber = addressResponse.getFloorNumber();
                    // read addressResponse.phoneNumber
                    addressResponsePhoneNumber = addressResponse.getPhoneNumber();
                    // read addressResponse.city
                    addressResponseCity = addressResponse.getCity();
                    // read addressResponse.country
                    addressResponseCountry = addressResponse.getCountry();
                    // read addressResponse.addressName
                    addressResponseAddressName = addressResponse.getAddressName();
                }
        }
        // For example, a toolbar change alone gives dirtyFlags 0x1, and 0x1 & 0x6 = 0, so the text
        // views keep their current text.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaET, addressResponseCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buildingNumberET, addressResponseBuildingNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityET, addressResponseCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.floorNumberET, addressResponseFloorNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileNumberET, addressResponsePhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameET, addressResponseAddressName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetET, addressResponseStreet);
        }
        // Runs on every pass, whatever the flags, so the toolbar's own pending bindings are
        // executed together with the parent's.
        executeBindingsOn(customToolbar);
    }
    /**
     * Instance initializers run after super(...) returns, so this all-ones value holds only until
     * invalidateAll in the constructor sets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
