/*
 * Declares a binding with two AppCompatTextView fields, a title and a hint note, plus static
 * factories that inflate or bind the layout resource title_option_include. The four inflate
 * overloads funnel into ViewDataBinding.inflateInternal, and the two bind overloads funnel into
 * ViewDataBinding.bind. When no component is given, they pass DataBindingUtil's default one.
 * Subclasses supply the two text views through the protected constructor.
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
 * Binding for title_option_include: an option title with a hint note.
 */
public abstract class TitleOptionIncludeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView hintNoteTV;

  @NonNull
  public final AppCompatTextView titleOptionTV;

  /**
   * Stores the views the subclass found; _localFieldCount sizes the base class's table of observed
   * fields.
   */
  protected TitleOptionIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView hintNoteTV, AppCompatTextView titleOptionTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintNoteTV = hintNoteTV;
    this.titleOptionTV = titleOptionTV;
  }

  @NonNull
  public static TitleOptionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleOptionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<TitleOptionIncludeBinding>inflateInternal(inflater, R.layout.title_option_include, root, attachToRoot, component);
  }

  @NonNull
  public static TitleOptionIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleOptionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<TitleOptionIncludeBinding>inflateInternal(inflater, R.layout.title_option_include, null, false, component);
  }

  @NonNull
  public static TitleOptionIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleOptionIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the title_option_include layout id and casts it to this type.
    return (TitleOptionIncludeBinding)bind(component, view, R.layout.title_option_include);
  }
}
