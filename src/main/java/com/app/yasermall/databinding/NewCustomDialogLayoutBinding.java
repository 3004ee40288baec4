/*
 * Declares the typed fields of a dialog layout, including one included button binding, and the
 * static ways to create or attach that binding. Overloads without a component pass
 * DataBindingUtil's default component on. The component-taking forms inflate
 * R.layout.new_custom_dialog_layout through inflateInternal, and bind builds the binding for a
 * view already inflated from that layout. Subclasses provide every view through the protected
 * constructor, which stores each one once as a final field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.app.yasermall.R;

/**
 * Binding for new_custom_dialog_layout: a dialog with an animation, title, description, main action
 * and close action.
 */
public abstract class NewCustomDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView closeTV;

  @NonNull
  public final AppCompatTextView descTV;

  /**
   * Binding of an included add_to_cart_button_layout, not a view; its own views and root are
   * reached through this binding.
   */
  @NonNull
  public final AddToCartButtonLayoutBinding statusActionBtn;

  /**
   * Lottie animation view; this binding maps it but sets no animation on it.
   */
  @NonNull
  public final LottieAnimationView statusIV;

  @NonNull
  public final AppCompatTextView titleTV;

  /**
   * The parameter order here, not the slot order, decides which mapped view lands in which field.
   */
  protected NewCustomDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView closeTV, AppCompatTextView descTV,
      AddToCartButtonLayoutBinding statusActionBtn, LottieAnimationView statusIV,
      AppCompatTextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTV = closeTV;
    this.descTV = descTV;
    this.statusActionBtn = statusActionBtn;
    this.statusIV = statusIV;
    this.titleTV = titleTV;
  }

  @NonNull
  public static NewCustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewCustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout and returns its binding; the cast relies on that layout producing
    // this binding type.
    return ViewDataBinding.<NewCustomDialogLayoutBinding>inflateInternal(inflater, R.layout.new_custom_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewCustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewCustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a view
    // tree or dialog.
    return ViewDataBinding.<NewCustomDialogLayoutBinding>inflateInternal(inflater, R.layout.new_custom_dialog_layout, null, false, component);
  }

  @NonNull
  public static NewCustomDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewCustomDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build; a view from another layout does not yield
    // this type.
    return (NewCustomDialogLayoutBinding)bind(component, view, R.layout.new_custom_dialog_layout);
  }
}
