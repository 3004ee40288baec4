/*
 * Gives typed access to include_date_time_layout: a title from include_checkout_title, two
 * date_slots_layout sections and a note text view. Three of the four fields are nested bindings
 * rather than views, so callers reach the inner views through them. dateLayout and timeLayout
 * share one binding class but are separate instances. The factories inflate or bind through
 * ViewDataBinding keyed by R.layout.include_date_time_layout, using the default component when
 * none is passed.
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
 * Binding for include_date_time_layout: the checkout date and time pickers under a title.
 */
public abstract class IncludeDateTimeLayoutBinding extends ViewDataBinding {
  /**
   * The first date_slots_layout include (slot 2 in the implementation); its inner views are
   * reached through this binding.
   */
  @NonNull
  public final DateSlotsLayoutBinding dateLayout;

  /**
   * The only plain view among the fields, found by R.id.dateNoteTV.
   */
  @NonNull
  public final AppCompatTextView dateNoteTV;

  /**
   * Nested title binding, so the text itself is reached as dateTimeLabel.titleTV.
   */
  @NonNull
  public final IncludeCheckoutTitleBinding dateTimeLabel;

  /**
   * The second date_slots_layout include (slot 3). It is the same class as dateLayout, so the two
   * differ only by position in the layout.
   */
  @NonNull
  public final DateSlotsLayoutBinding timeLayout;

  /**
   * All four fields are final, so the nested bindings stay the same objects for the parent's life.
   */
  protected IncludeDateTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DateSlotsLayoutBinding dateLayout, AppCompatTextView dateNoteTV,
      IncludeCheckoutTitleBinding dateTimeLabel, DateSlotsLayoutBinding timeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateLayout = dateLayout;
    this.dateNoteTV = dateNoteTV;
    this.dateTimeLabel = dateTimeLabel;
    this.timeLayout = timeLayout;
  }

  /**
   * Inflates under the given parent and attaches only when attachToRoot is true; the nested
   * layouts are inflated as part of the same tree.
   */
  @NonNull
  public static IncludeDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeDateTimeLayoutBinding>inflateInternal(inflater, R.layout.include_date_time_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the whole section is inflated detached.
    return ViewDataBinding.<IncludeDateTimeLayoutBinding>inflateInternal(inflater, R.layout.include_date_time_layout, null, false, component);
  }

  /**
   * The view must come from include_date_time_layout, since the lookup uses that layout id.
   */
  @NonNull
  public static IncludeDateTimeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeDateTimeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeDateTimeLayoutBinding)bind(component, view, R.layout.include_date_time_layout);
  }
}
