/*
 * Declares typed references to the views of fragment_product and the static entry points that
 * produce them. The inflate overloads create the layout through ViewDataBinding.inflateInternal,
 * and the bind overloads attach to a view that already exists; both look the binding up by the
 * layout id. The constructor only stores the eighteen references it receives, so each public field
 * is final and set once. Overloads without a component use DataBindingUtil's default component.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

public abstract class FragmentProductBinding extends ViewDataBinding {
    /**
     * A nested binding for an included layout. Its own views are reached through it, not through
     * fields here.
     */
    @NonNull
    public final com.app.yasermall.databinding.AddToCartButtonLayoutBinding addToCartLayout;
    /**
     * A plain FrameLayout inside this layout, not a nested binding.
     */
    @NonNull
    public final android.widget.FrameLayout bannersLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView brandNameTV;
    @NonNull
    public final android.widget.LinearLayout container;
    /**
     * A nested binding of type CustomToolbarWithLikeBinding, so the toolbar's views are reached
     * through this field.
     */
    @NonNull
    public final com.app.yasermall.databinding.CustomToolbarWithLikeBinding customToolbar;
    @NonNull
    public final android.widget.LinearLayout descriptionLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView descriptionTV;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView disPriceTV;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView discountTV;
    /**
     * Three nested bindings sit in the middle of the field list: horizontalRowLayout here,
     * lineLayout and progressLayout. Each one wraps an included layout.
     */
    @NonNull
    public final com.app.yasermall.databinding.HorizontalRowLayoutBinding horizontalRowLayout;
    /**
     * The TabLayout and ViewPager2 are separate views; this class does nothing to link them.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout imageTabLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 imagesPager;
    /**
     * A nested binding of type LineLayoutBinding.
     */
    @NonNull
    public final com.app.yasermall.databinding.LineLayoutBinding lineLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceLabelTV;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceTV;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView productNameTV;
    /**
     * A nested binding of type FullPageProgressLayoutBinding, the same type the other fragment
     * bindings use.
     */
    @NonNull
    public final com.app.yasermall.databinding.FullPageProgressLayoutBinding progressLayout;
    /**
     * The only AppCompatImageButton among the fields.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton shareIB;

  /**
   * The views are taken in name order, already cast to the declared types. _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  protected FragmentProductBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.app.yasermall.databinding.AddToCartButtonLayoutBinding addToCartLayout
      , android.widget.FrameLayout bannersLayout
      , androidx.appcompat.widget.AppCompatTextView brandNameTV
      , android.widget.LinearLayout container
      , com.app.yasermall.databinding.CustomToolbarWithLikeBinding customToolbar
      , android.widget.LinearLayout descriptionLayout
      , androidx.appcompat.widget.AppCompatTextView descriptionTV
      , androidx.appcompat.widget.AppCompatTextView disPriceTV
      , androidx.appcompat.widget.AppCompatTextView discountTV
      , com.app.yasermall.databinding.HorizontalRowLayoutBinding horizontalRowLayout
      , com.google.android.material.tabs.TabLayout imageTabLayout
      , androidx.viewpager2.widget.ViewPager2 imagesPager
      , com.app.yasermall.databinding.LineLayoutBinding lineLayout
      , androidx.appcompat.widget.AppCompatTextView priceLabelTV
      , androidx.appcompat.widget.AppCompatTextView priceTV
      , androidx.appcompat.widget.AppCompatTextView productNameTV
      , com.app.yasermall.databinding.FullPageProgressLayoutBinding progressLayout
      , androidx.appcompat.widget.AppCompatImageButton shareIB
      ) {
    // Each argument is stored without any check, so a null passed here stays in its @NonNull
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartLayout = addToCartLayout;
    this.bannersLayout = bannersLayout;
    this.brandNameTV = brandNameTV;
    this.container = container;
    this.customToolbar = customToolbar;
    this.descriptionLayout = descriptionLayout;
    this.descriptionTV = descriptionTV;
    this.disPriceTV = disPriceTV;
    this.discountTV = discountTV;
    this.horizontalRowLayout = horizontalRowLayout;
    this.imageTabLayout = imageTabLayout;
    this.imagesPager = imagesPager;
    this.lineLayout = lineLayout;
    this.priceLabelTV = priceLabelTV;
    this.priceTV = priceTV;
    this.productNameTV = productNameTV;
    this.progressLayout = progressLayout;
    this.shareIB = shareIB;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the default in DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentProductBinding>inflateInternal(inflater, R.layout.fragment_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated view without a parent and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentProductBinding>inflateInternal(inflater, R.layout.fragment_product, null, false, component);
  }

  public static FragmentProductBinding bind(@NonNull View view) {
    // Reuses the component-taking overload with the default component, in the same way the inflate
    // overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast depends on the layout id choosing this
    // binding type.
    return (FragmentProductBinding)bind(component, view, R.layout.fragment_product);
  }
}
