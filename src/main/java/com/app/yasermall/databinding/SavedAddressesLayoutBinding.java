/*
 * Exposes the saved-address text view of saved_addresses_layout as a final field, together with
 * static factories that create or wrap the binding. Inflation always ends in inflateInternal with
 * R.layout.saved_addresses_layout. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() for the missing component. bind works on a view tree that
 * was already inflated from the same layout. A concrete subclass finds savedAddressTV and passes
 * it through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for saved_addresses_layout: the saved addresses link.
 */
public abstract class SavedAddressesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView savedAddressTV;

  /**
   * SavedAddressesLayoutBindingImpl passes 0 for _localFieldCount, matching its empty observation
   * set.
   */
  protected SavedAddressesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView savedAddressTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savedAddressTV = savedAddressTV;
  }

  @NonNull
  public static SavedAddressesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the caller does not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedAddressesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root as part of inflation.
    return ViewDataBinding.<SavedAddressesLayoutBinding>inflateInternal(inflater, R.layout.saved_addresses_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SavedAddressesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedAddressesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view later.
    return ViewDataBinding.<SavedAddressesLayoutBinding>inflateInternal(inflater, R.layout.saved_addresses_layout, null, false, component);
  }

  @NonNull
  public static SavedAddressesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedAddressesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from saved_addresses_layout for the cast to this type to be valid.
    return (SavedAddressesLayoutBinding)bind(component, view, R.layout.saved_addresses_layout);
  }
}
