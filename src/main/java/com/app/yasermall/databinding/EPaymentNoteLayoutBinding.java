/*
 * Gives typed access to the two text views of e_payment_note_layout, a title and a description.
 * The binding can be created either by inflating that layout or by binding a view already inflated
 * from it. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and call
 * the component overload, which passes R.layout.e_payment_note_layout to ViewDataBinding so the
 * matching concrete binding is built.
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
 * Binding for e_payment_note_layout: a note title and description.
 */
public abstract class EPaymentNoteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView noteDescTV;

  @NonNull
  public final AppCompatTextView noteTitleTV;

  /**
   * Both fields are final, assigned once here and kept for the life of the binding.
   */
  protected EPaymentNoteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView noteDescTV, AppCompatTextView noteTitleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteDescTV = noteDescTV;
    this.noteTitleTV = noteTitleTV;
  }

  @NonNull
  public static EPaymentNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EPaymentNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is consulted only for layout parameters and the returned view
    // has no parent.
    return ViewDataBinding.<EPaymentNoteLayoutBinding>inflateInternal(inflater, R.layout.e_payment_note_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EPaymentNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EPaymentNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout_ attributes are not applied.
    return ViewDataBinding.<EPaymentNoteLayoutBinding>inflateInternal(inflater, R.layout.e_payment_note_layout, null, false, component);
  }

  public static EPaymentNoteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EPaymentNoteLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of e_payment_note_layout; the result of the base bind is
    // cast to this type.
    return (EPaymentNoteLayoutBinding)bind(component, view, R.layout.e_payment_note_layout);
  }
}
