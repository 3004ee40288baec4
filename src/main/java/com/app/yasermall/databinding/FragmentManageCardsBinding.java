/*
 * Holds the abstract binding for fragment_manage_cards, with final references to the root column,
 * a constraint container and four included layouts: toolbar, card list, empty state and loading
 * overlay. Each inflate overload ends in inflateInternal with R.layout.fragment_manage_cards, and
 * each bind overload wraps an existing root. Both use the default component unless one is passed.
 * A subclass supplies the values through the protected constructor.
 */
package com.app.yasermall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.R;

/**
 * Binding for fragment_manage_cards: the saved-card list, the no-cards state and a loading
 * overlay under a toolbar.
 */
public abstract class FragmentManageCardsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  /**
   * This is an included list-layout binding, not a RecyclerView. Code reaches the list through
   * this binding's own fields.
   */
  @NonNull
  public final FragmentBaseRecyclerviewBinding cardsRV;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomToolbarBinding customToolbar;

  /**
   * Uses the same progress include type as the other screens, but under the name loadingLayout
   * instead of progressLayout.
   */
  @NonNull
  public final FullPageProgressLayoutBinding loadingLayout;

  /**
   * Included empty-state layout for when there are no saved cards.
   */
  @NonNull
  public final NoCreditCardsLayoutBinding noCreditCardsLayout;

  /**
   * Parameters follow field-name order, and each one must match the type the subclass casts from
   * its slot.
   */
  protected FragmentManageCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetContainer, FragmentBaseRecyclerviewBinding cardsRV,
      LinearLayout container, CustomToolbarBinding customToolbar,
      FullPageProgressLayoutBinding loadingLayout, NoCreditCardsLayoutBinding noCreditCardsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.cardsRV = cardsRV;
    this.container = container;
    this.customToolbar = customToolbar;
    this.loadingLayout = loadingLayout;
    this.noCreditCardsLayout = noCreditCardsLayout;
  }

  @NonNull
  public static FragmentManageCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot decides whether the view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the manage-cards layout id fixed.
    return ViewDataBinding.<FragmentManageCardsBinding>inflateInternal(inflater, R.layout.fragment_manage_cards, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManageCardsBinding>inflateInternal(inflater, R.layout.fragment_manage_cards, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_manage_cards layout.
   */
  public static FragmentManageCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageCardsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentManageCardsBinding)bind(component, view, R.layout.fragment_manage_cards);
  }
}
