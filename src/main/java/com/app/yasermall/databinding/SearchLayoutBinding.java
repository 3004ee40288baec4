/*
 * Exposes the text view of search_layout as a final field, and provides static factories to
 * inflate or wrap the layout. All inflate overloads end in inflateInternal with
 * R.layout.search_layout. Those without a component argument supply
 * DataBindingUtil.getDefaultComponent(). bind returns the binding for a view already inflated from
 * the same layout. The concrete subclass passes searchTV through the protected constructor after
 * it has mapped the tree.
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
 * Binding for search_layout: one search suggestion or history row.
 */
public abstract class SearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView searchTV;

  /**
   * SearchLayoutBindingImpl passes 0 for _localFieldCount, since it observes nothing.
   */
  protected SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView searchTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTV = searchTV;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only sized by it.
    return ViewDataBinding.<SearchLayoutBinding>inflateInternal(inflater, R.layout.search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent for layout parameters.
    return ViewDataBinding.<SearchLayoutBinding>inflateInternal(inflater, R.layout.search_layout, null, false, component);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from search_layout.
    return (SearchLayoutBinding)bind(component, view, R.layout.search_layout);
  }
}
