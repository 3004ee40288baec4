/*
 * Turns a layout resource id and its inflated root view into the typed binding object for that
 * layout, and answers the reverse lookups the data binding library asks a mapper for.
 * getDataBinder converts the resource id to a compact internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP, splits the 147 internal ids into groups of 50, and passes each group
 * to one of three switch methods that check the root view's tag before building the binding.
 * getLayoutId maps a tag string back to a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString names the two property ids in InnerBrLookup. The constants, both lookup
 * tables and the switch cases must stay in step.
 */
package com.app.yasermall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.yasermall.databinding.ActivityHomeBindingImpl;
import com.app.yasermall.databinding.AddAddressLayoutBindingImpl;
import com.app.yasermall.databinding.AddItemLayoutBindingImpl;
import com.app.yasermall.databinding.AddNewCreditCardLayoutBindingImpl;
import com.app.yasermall.databinding.AddToCartButtonLayoutBindingImpl;
import com.app.yasermall.databinding.AddToCartDialogWindowBindingImpl;
import com.app.yasermall.databinding.AddToWishListLayoutBindingImpl;
import com.app.yasermall.databinding.AddressCellLayoutBindingImpl;
import com.app.yasermall.databinding.AddressesBottomSheetLayoutBindingImpl;
import com.app.yasermall.databinding.AdsDialogLayoutBindingImpl;
import com.app.yasermall.databinding.AdsSectionRowLayoutBindingImpl;
import com.app.yasermall.databinding.ApplyCouponLayoutBindingImpl;
import com.app.yasermall.databinding.BannerRowLayoutBindingImpl;
import com.app.yasermall.databinding.BaseListBottomsheetLayoutBindingImpl;
import com.app.yasermall.databinding.BaseProducatListBindingImpl;
import com.app.yasermall.databinding.BasicInfoCellBindingImpl;
import com.app.yasermall.databinding.BottomSheetHeaderLineViewBindingImpl;
import com.app.yasermall.databinding.BottomSheetHeaderViewBindingImpl;
import com.app.yasermall.databinding.CartCellBindingImpl;
import com.app.yasermall.databinding.CategoryCellBindingImpl;
import com.app.yasermall.databinding.CategoryTabLayoutBindingImpl;
import com.app.yasermall.databinding.CheckboxOptionLayoutBindingImpl;
import com.app.yasermall.databinding.CheckoutActionTypeLayoutBindingImpl;
import com.app.yasermall.databinding.CheckoutAddressRowLayoutBindingImpl;
import com.app.yasermall.databinding.CheckoutBottomSheetRowBindingImpl;
import com.app.yasermall.databinding.CheckoutProductItemBindingImpl;
import com.app.yasermall.databinding.CheckoutRadioOptionLayoutBindingImpl;
import com.app.yasermall.databinding.CheckoutSelectAddressLayoutBindingImpl;
import com.app.yasermall.databinding.CheckoutSelectedAddressViewBindingImpl;
import com.app.yasermall.databinding.CheckoutTitleAddItemLayoutBindingImpl;
import com.app.yasermall.databinding.CheckoutTotalAmountLayoutBindingImpl;
import com.app.yasermall.databinding.CityCellLayoutBindingImpl;
import com.app.yasermall.databinding.CreditCardLayoutBindingImpl;
import com.app.yasermall.databinding.CustomEditTextLayoutBindingImpl;
import com.app.yasermall.databinding.CustomPermissionDialogLayoutBindingImpl;
import com.app.yasermall.databinding.CustomToolbarBindingImpl;
import com.app.yasermall.databinding.CustomToolbarWithLikeBindingImpl;
import com.app.yasermall.databinding.CustomToolbarWithSearchBindingImpl;
import com.app.yasermall.databinding.CustomToolbarWithSearchMenuBindingImpl;
import com.app.yasermall.databinding.CustomToolbarWithSearchStaticMenuBindingImpl;
import com.app.yasermall.databinding.DateOfBirthDialogBindingImpl;
import com.app.yasermall.databinding.DateSlotsLayoutBindingImpl;
import com.app.yasermall.databinding.DeliveryMethodTypeLayoutBindingImpl;
import com.app.yasermall.databinding.EPaymentNoteLayoutBindingImpl;
import com.app.yasermall.databinding.EditDeleteItemLayoutBindingImpl;
import com.app.yasermall.databinding.EmptyScreenLayoutBindingImpl;
import com.app.yasermall.databinding.EmptySearchScreenLayoutBindingImpl;
import com.app.yasermall.databinding.EmptyTextScreenLayoutBindingImpl;
import com.app.yasermall.databinding.FragmentAddAddressBindingImpl;
import com.app.yasermall.databinding.FragmentAddMapAddressBindingImpl;
import com.app.yasermall.databinding.FragmentAddNewCreditCardBindingImpl;
import com.app.yasermall.databinding.FragmentAddressesBindingImpl;
import com.app.yasermall.databinding.FragmentAdsLayoutBindingImpl;
import com.app.yasermall.databinding.FragmentBannerBindingImpl;
import com.app.yasermall.databinding.FragmentBaseRecyclerviewBindingImpl;
import com.app.yasermall.databinding.FragmentBaseRecyclerviewWithRefreshBindingImpl;
import com.app.yasermall.databinding.FragmentBasicInfoBindingImpl;
import com.app.yasermall.databinding.FragmentBillingAddressBindingImpl;
import com.app.yasermall.databinding.FragmentCartsBindingImpl;
import com.app.yasermall.databinding.FragmentCategoriesBindingImpl;
import com.app.yasermall.databinding.FragmentCategoryProducatBindingImpl;
import com.app.yasermall.databinding.FragmentCategoryTabBindingImpl;
import com.app.yasermall.databinding.FragmentCheckoutBindingImpl;
import com.app.yasermall.databinding.FragmentDealsBindingImpl;
import com.app.yasermall.databinding.FragmentEPaymentBindingImpl;
import com.app.yasermall.databinding.FragmentFullImagesLayoutBindingImpl;
import com.app.yasermall.databinding.FragmentHomeBindingImpl;
import com.app.yasermall.databinding.FragmentImageBindingImpl;
import com.app.yasermall.databinding.FragmentLoginBindingImpl;
import com.app.yasermall.databinding.FragmentLoyaltyCardBindingImpl;
import com.app.yasermall.databinding.FragmentMainOrderHistoryBindingImpl;
import com.app.yasermall.databinding.FragmentManageCardsBindingImpl;
import com.app.yasermall.databinding.FragmentOrderDetailedBindingImpl;
import com.app.yasermall.databinding.FragmentOrderHistoryBindingImpl;
import com.app.yasermall.databinding.FragmentOrderUpdateLayoutBindingImpl;
import com.app.yasermall.databinding.FragmentPrivacyAndTermsBindingImpl;
import com.app.yasermall.databinding.FragmentProductBindingImpl;
import com.app.yasermall.databinding.FragmentSearchBindingImpl;
import com.app.yasermall.databinding.FragmentSearchProductBindingImpl;
import com.app.yasermall.databinding.FragmentSuccessFailedLayoutBindingImpl;
import com.app.yasermall.databinding.FragmentSuggestProductLayoutBindingImpl;
import com.app.yasermall.databinding.FragmentSuggestReplacementProductsLayoutBindingImpl;
import com.app.yasermall.databinding.FragmentVerifyBindingImpl;
import com.app.yasermall.databinding.FragmentViewAllScreenBindingImpl;
import com.app.yasermall.databinding.FragmentWishlistBindingImpl;
import com.app.yasermall.databinding.FullPageProgressLayoutBindingImpl;
import com.app.yasermall.databinding.GridProductCellBindingImpl;
import com.app.yasermall.databinding.HintOptionIncludeBindingImpl;
import com.app.yasermall.databinding.HorizontalRowLayoutBindingImpl;
import com.app.yasermall.databinding.ImageIncludeBindingImpl;
import com.app.yasermall.databinding.IncludeCheckoutTitleBindingImpl;
import com.app.yasermall.databinding.IncludeDateTimeLayoutBindingImpl;
import com.app.yasermall.databinding.IncludeHomeBindingImpl;
import com.app.yasermall.databinding.IncludePriceBlackColorBoldLayoutBindingImpl;
import com.app.yasermall.databinding.IncludePriceBlackColorLayoutBindingImpl;
import com.app.yasermall.databinding.IncludePriceLayoutBindingImpl;
import com.app.yasermall.databinding.ItemCartSwipeLayoutBindingImpl;
import com.app.yasermall.databinding.ItemFallbackTypeLayoutBindingImpl;
import com.app.yasermall.databinding.ItemsCountLayoutBindingImpl;
import com.app.yasermall.databinding.LayoutAuthVerifDigitBindingImpl;
import com.app.yasermall.databinding.LineLayoutBindingImpl;
import com.app.yasermall.databinding.LineViewBindingImpl;
import com.app.yasermall.databinding.ListPopupWindowLayoutBindingImpl;
import com.app.yasermall.databinding.ListProductCellBindingImpl;
import com.app.yasermall.databinding.ListViewWithTotalLayoutBindingImpl;
import com.app.yasermall.databinding.LoginTutorialIncludeBindingImpl;
import com.app.yasermall.databinding.LoginViewPagerContentBindingImpl;
import com.app.yasermall.databinding.MainRadioOptionLayoutBindingImpl;
import com.app.yasermall.databinding.NewCustomDialogLayoutBindingImpl;
import com.app.yasermall.databinding.NoCreditCardsLayoutBindingImpl;
import com.app.yasermall.databinding.OldResultLayoutBindingImpl;
import com.app.yasermall.databinding.OrderDataLayoutBindingImpl;
import com.app.yasermall.databinding.OrderDataRowLayoutBindingImpl;
import com.app.yasermall.databinding.OrderDateRowLayoutBindingImpl;
import com.app.yasermall.databinding.OrderDetailsActionLayoutBindingImpl;
import com.app.yasermall.databinding.OrderNumberLayoutBindingImpl;
import com.app.yasermall.databinding.OrderRowLayoutBindingImpl;
import com.app.yasermall.databinding.OrderStatusLabelLayoutBindingImpl;
import com.app.yasermall.databinding.OrderStatusLayoutBindingImpl;
import com.app.yasermall.databinding.OrderTotalPriceLabelLayoutBindingImpl;
import com.app.yasermall.databinding.PriceLayoutBindingImpl;
import com.app.yasermall.databinding.ProductBaseHeaderBindingImpl;
import com.app.yasermall.databinding.ProductBaseRowBindingImpl;
import com.app.yasermall.databinding.ProductDataRowBindingImpl;
import com.app.yasermall.databinding.ProductImageLayoutBindingImpl;
import com.app.yasermall.databinding.ProductOrderCellBindingImpl;
import com.app.yasermall.databinding.ProductRowWithActionsBindingImpl;
import com.app.yasermall.databinding.ProductTotalPriceLayoutBindingImpl;
import com.app.yasermall.databinding.ProgressDialogBindingImpl;
import com.app.yasermall.databinding.RadioOptionLayoutBindingImpl;
import com.app.yasermall.databinding.ResultLayoutBindingImpl;
import com.app.yasermall.databinding.SavedAddressesLayoutBindingImpl;
import com.app.yasermall.databinding.SearchBarLayoutBindingImpl;
import com.app.yasermall.databinding.SearchLayoutBindingImpl;
import com.app.yasermall.databinding.SecondaryColorLineViewBindingImpl;
import com.app.yasermall.databinding.SelectDateSlotsLayoutBindingImpl;
import com.app.yasermall.databinding.SelectItemLayoutBindingImpl;
import com.app.yasermall.databinding.SelectOnCardDeliveryTypeLayoutBindingImpl;
import com.app.yasermall.databinding.SelectOptionLayoutBindingImpl;
import com.app.yasermall.databinding.SortDialogWindowBindingImpl;
import com.app.yasermall.databinding.TextareaOptionLayoutBindingImpl;
import com.app.yasermall.databinding.TitleOptionIncludeBindingImpl;
import com.app.yasermall.databinding.TransparentFullPageProgressLayoutBindingImpl;
import com.app.yasermall.databinding.UnavailableProductRowBindingImpl;
import com.app.yasermall.databinding.ViewSnackbarSimpleBindingImpl;
import com.app.yasermall.databinding.WhiteCustomToolbarBindingImpl;
import com.app.yasermall.databinding.WhiteCustomToolbarWithEditButtonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers the same way and all tables are static.
 * Internal ids run from 1 to 147 in declaration order, with no gaps, and the group arithmetic in
 * getDataBinder depends on that.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The lowest internal id. Numbering starts at 1 because getDataBinder treats the 0 that
   * INTERNAL_LAYOUT_ID_LOOKUP returns for a missing key as an unknown layout. (1 - 1) / 50 = 0, so
   * this is case 1 of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  /**
   * Id 2: (2 - 1) / 50 = 0 routes it to internalGetViewDataBinding0, where it is case 2 of that
   * method's 50.
   */
  private static final int LAYOUT_ADDADDRESSLAYOUT = 2;

  /**
   * Id 3 gives (3 - 1) / 50 = 0, so its tag check, against "layout/add_item_layout_0", runs in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ADDITEMLAYOUT = 3;

  /**
   * Id 4: integer division 3 / 50 = 0 keeps it in the first group method, as case 4 there.
   */
  private static final int LAYOUT_ADDNEWCREDITCARDLAYOUT = 4;

  /**
   * Id 5 lands in group (5 - 1) / 50 = 0, so internalGetViewDataBinding0 builds
   * AddToCartButtonLayoutBindingImpl for it.
   */
  private static final int LAYOUT_ADDTOCARTBUTTONLAYOUT = 5;

  /**
   * Id 6: (6 - 1) / 50 = 0, so this is case 6 of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ADDTOCARTDIALOGWINDOW = 6;

  /**
   * Id 7 falls in group 0 because 6 / 50 = 0. A tag mismatch for this layout throws
   * IllegalArgumentException from that group's switch.
   */
  private static final int LAYOUT_ADDTOWISHLISTLAYOUT = 7;

  /**
   * Id 8: (8 - 1) / 50 = 0. It is declared before the addresses bottom sheet constant, and its
   * number must match its put into INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_ADDRESSCELLLAYOUT = 8;

  /**
   * Id 9 gives 8 / 50 = 0, so internalGetViewDataBinding0 handles it as case 9.
   */
  private static final int LAYOUT_ADDRESSESBOTTOMSHEETLAYOUT = 9;

  /**
   * Id 10: (10 - 1) / 50 = 0, so this is case 10 of the first group method.
   */
  private static final int LAYOUT_ADSDIALOGLAYOUT = 10;

  /**
   * Id 11 computes group 10 / 50 = 0, so it is checked against "layout/ads_section_row_layout_0"
   * in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ADSSECTIONROWLAYOUT = 11;

  /**
   * Id 12: (12 - 1) / 50 = 0 sends it to internalGetViewDataBinding0 as case 12.
   */
  private static final int LAYOUT_APPLYCOUPONLAYOUT = 12;

  /**
   * Id 13 is in group 0 because 12 / 50 rounds down to 0.
   */
  private static final int LAYOUT_BANNERROWLAYOUT = 13;

  /**
   * Id 14: (14 - 1) / 50 = 0, so this is case 14 of the first group, which builds
   * BaseListBottomsheetLayoutBindingImpl.
   */
  private static final int LAYOUT_BASELISTBOTTOMSHEETLAYOUT = 14;

  /**
   * Id 15 gives 14 / 50 = 0, so internalGetViewDataBinding0 checks this layout's tag.
   */
  private static final int LAYOUT_BASEPRODUCATLIST = 15;

  /**
   * Id 16: (16 - 1) / 50 = 0, so this is case 16 of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_BASICINFOCELL = 16;

  /**
   * Id 17 falls in group 16 / 50 = 0, and its expected tag is
   * "layout/bottom_sheet_header_line_view_0".
   */
  private static final int LAYOUT_BOTTOMSHEETHEADERLINEVIEW = 17;

  /**
   * Id 18: (18 - 1) / 50 = 0, so it is case 18 in the first group method.
   */
  private static final int LAYOUT_BOTTOMSHEETHEADERVIEW = 18;

  /**
   * Id 19 gives 18 / 50 = 0, so internalGetViewDataBinding0 builds CartCellBindingImpl for it.
   */
  private static final int LAYOUT_CARTCELL = 19;

  /**
   * Id 20: (20 - 1) / 50 = 0, so this is case 20 of group 0.
   */
  private static final int LAYOUT_CATEGORYCELL = 20;

  /**
   * Id 21 computes 20 / 50 = 0 and is handled as case 21 by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CATEGORYTABLAYOUT = 21;

  /**
   * Id 22: (22 - 1) / 50 = 0, so its tag is compared in the first group method.
   */
  private static final int LAYOUT_CHECKBOXOPTIONLAYOUT = 22;

  /**
   * Id 23 falls in group 22 / 50 = 0, as case 23 of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CHECKOUTACTIONTYPELAYOUT = 23;

  /**
   * Id 24: (24 - 1) / 50 = 0, so this is case 24 in group 0.
   */
  private static final int LAYOUT_CHECKOUTADDRESSROWLAYOUT = 24;

  /**
   * Id 25, exactly halfway through group 0: 24 / 50 = 0.
   */
  private static final int LAYOUT_CHECKOUTBOTTOMSHEETROW = 25;

  /**
   * Id 26: (26 - 1) / 50 = 0, so internalGetViewDataBinding0 builds CheckoutProductItemBindingImpl
   * for it.
   */
  private static final int LAYOUT_CHECKOUTPRODUCTITEM = 26;

  /**
   * Id 27 gives 26 / 50 = 0, so this is case 27 of the first group method.
   */
  private static final int LAYOUT_CHECKOUTRADIOOPTIONLAYOUT = 27;

  /**
   * Id 28: (28 - 1) / 50 = 0. Its tag "layout/checkout_select_address_layout_0" differs from the
   * selected-address view's tag, so the two ids cannot collide in getLayoutId.
   */
  private static final int LAYOUT_CHECKOUTSELECTADDRESSLAYOUT = 28;

  /**
   * Id 29 falls in group 28 / 50 = 0, as case 29 of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CHECKOUTSELECTEDADDRESSVIEW = 29;

  /**
   * Id 30: (30 - 1) / 50 = 0, so this is case 30 in group 0.
   */
  private static final int LAYOUT_CHECKOUTTITLEADDITEMLAYOUT = 30;

  /**
   * Id 31 gives 30 / 50 = 0, so internalGetViewDataBinding0 checks its tag.
   */
  private static final int LAYOUT_CHECKOUTTOTALAMOUNTLAYOUT = 31;

  /**
   * Id 32: (32 - 1) / 50 = 0, so this is case 32 of the first group.
   */
  private static final int LAYOUT_CITYCELLLAYOUT = 32;

  /**
   * Id 33 computes 32 / 50 = 0 and builds CreditCardLayoutBindingImpl in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CREDITCARDLAYOUT = 33;

  /**
   * Id 34: (34 - 1) / 50 = 0, so this is case 34 in group 0.
   */
  private static final int LAYOUT_CUSTOMEDITTEXTLAYOUT = 34;

  /**
   * Id 35 falls in group 34 / 50 = 0, and its expected tag is
   * "layout/custom_permission_dialog_layout_0".
   */
  private static final int LAYOUT_CUSTOMPERMISSIONDIALOGLAYOUT = 35;

  /**
   * Id 36: (36 - 1) / 50 = 0. It is the first of five toolbar variants, numbered 36 to 40, all in
   * group 0.
   */
  private static final int LAYOUT_CUSTOMTOOLBAR = 36;

  /**
   * Id 37 gives 36 / 50 = 0, so this is case 37 of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CUSTOMTOOLBARWITHLIKE = 37;

  /**
   * Id 38: (38 - 1) / 50 = 0, so it is handled in the first group method.
   */
  private static final int LAYOUT_CUSTOMTOOLBARWITHSEARCH = 38;

  /**
   * Id 39 falls in group 38 / 50 = 0, as case 39.
   */
  private static final int LAYOUT_CUSTOMTOOLBARWITHSEARCHMENU = 39;

  /**
   * Id 40: (40 - 1) / 50 = 0. It closes the run of toolbar variants in group 0.
   */
  private static final int LAYOUT_CUSTOMTOOLBARWITHSEARCHSTATICMENU = 40;

  /**
   * Id 41 gives 40 / 50 = 0, so internalGetViewDataBinding0 builds DateOfBirthDialogBindingImpl
   * for it.
   */
  private static final int LAYOUT_DATEOFBIRTHDIALOG = 41;

  /**
   * Id 42: (42 - 1) / 50 = 0, so this is case 42 in the first group.
   */
  private static final int LAYOUT_DATESLOTSLAYOUT = 42;

  /**
   * Id 43 computes 42 / 50 = 0 and is checked against "layout/delivery_method_type_layout_0".
   */
  private static final int LAYOUT_DELIVERYMETHODTYPELAYOUT = 43;

  /**
   * Id 44: (44 - 1) / 50 = 0, so this is case 44 of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_EPAYMENTNOTELAYOUT = 44;

  /**
   * Id 45 falls in group 44 / 50 = 0 and builds EditDeleteItemLayoutBindingImpl there.
   */
  private static final int LAYOUT_EDITDELETEITEMLAYOUT = 45;

  /**
   * Id 46: (46 - 1) / 50 = 0, so this is case 46 in group 0.
   */
  private static final int LAYOUT_EMPTYSCREENLAYOUT = 46;

  /**
   * Id 47 gives 46 / 50 = 0, so its tag check is in the first group method.
   */
  private static final int LAYOUT_EMPTYSEARCHSCREENLAYOUT = 47;

  /**
   * Id 48: (48 - 1) / 50 = 0, so this is case 48 of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_EMPTYTEXTSCREENLAYOUT = 48;

  /**
   * Id 49 gives 48 / 50 = 0, second to last in group 0.
   */
  private static final int LAYOUT_FRAGMENTADDADDRESS = 49;

  /**
   * Id 50 is the last id of group 0: (50 - 1) / 50 = 49 / 50 = 0. Without the subtraction, 50 / 50
   * would be 1 and this layout would be sent to the wrong method.
   */
  private static final int LAYOUT_FRAGMENTADDMAPADDRESS = 50;

  /**
   * Id 51 opens group 1: (51 - 1) / 50 = 1, so internalGetViewDataBinding1 handles it as that
   * method's first case.
   */
  private static final int LAYOUT_FRAGMENTADDNEWCREDITCARD = 51;

  /**
   * Id 52: 51 / 50 = 1, so this is case 2 of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTADDRESSES = 52;

  /**
   * Id 53 gives (53 - 1) / 50 = 1, and its expected tag is "layout/fragment_ads_layout_0".
   */
  private static final int LAYOUT_FRAGMENTADSLAYOUT = 53;

  /**
   * Id 54: 53 / 50 = 1, so this is case 4 of group 1.
   */
  private static final int LAYOUT_FRAGMENTBANNER = 54;

  /**
   * Id 55 falls in group (55 - 1) / 50 = 1, as case 5 of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTBASERECYCLERVIEW = 55;

  /**
   * Id 56: 55 / 50 = 1, so this is case 6 in group 1, which builds
   * FragmentBaseRecyclerviewWithRefreshBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTBASERECYCLERVIEWWITHREFRESH = 56;

  /**
   * Id 57 gives (57 - 1) / 50 = 1, case 7 of the second group method.
   */
  private static final int LAYOUT_FRAGMENTBASICINFO = 57;

  /**
   * Id 58: 57 / 50 = 1, so internalGetViewDataBinding1 checks this layout's tag.
   */
  private static final int LAYOUT_FRAGMENTBILLINGADDRESS = 58;

  /**
   * Id 59 falls in group (59 - 1) / 50 = 1, case 9 there.
   */
  private static final int LAYOUT_FRAGMENTCARTS = 59;

  /**
   * Id 60: 59 / 50 = 1, so this is case 10 of group 1.
   */
  private static final int LAYOUT_FRAGMENTCATEGORIES = 60;

  /**
   * Id 61 gives (61 - 1) / 50 = 1, and its expected tag is "layout/fragment_category_producat_0".
   */
  private static final int LAYOUT_FRAGMENTCATEGORYPRODUCAT = 61;

  /**
   * Id 62: 61 / 50 = 1, so this is case 12 of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTCATEGORYTAB = 62;

  /**
   * Id 63 falls in group (63 - 1) / 50 = 1 and builds FragmentCheckoutBindingImpl there.
   */
  private static final int LAYOUT_FRAGMENTCHECKOUT = 63;

  /**
   * Id 64: 63 / 50 = 1, so this is case 14 in group 1.
   */
  private static final int LAYOUT_FRAGMENTDEALS = 64;

  /**
   * Id 65 gives (65 - 1) / 50 = 1, case 15 of the second group method.
   */
  private static final int LAYOUT_FRAGMENTEPAYMENT = 65;

  /**
   * Id 66: 65 / 50 = 1, so internalGetViewDataBinding1 compares its tag.
   */
  private static final int LAYOUT_FRAGMENTFULLIMAGESLAYOUT = 66;

  /**
   * Id 67 falls in group (67 - 1) / 50 = 1, case 17 there.
   */
  private static final int LAYOUT_FRAGMENTHOME = 67;

  /**
   * Id 68: 67 / 50 = 1, so this is case 18 of group 1.
   */
  private static final int LAYOUT_FRAGMENTIMAGE = 68;

  /**
   * Id 69 gives (69 - 1) / 50 = 1 and builds FragmentLoginBindingImpl in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 69;

  /**
   * Id 70: 69 / 50 = 1, so this is case 20 of the second group.
   */
  private static final int LAYOUT_FRAGMENTLOYALTYCARD = 70;

  /**
   * Id 71 falls in group (71 - 1) / 50 = 1, as case 21.
   */
  private static final int LAYOUT_FRAGMENTMAINORDERHISTORY = 71;

  /**
   * Id 72: 71 / 50 = 1, and its expected tag is "layout/fragment_manage_cards_0".
   */
  private static final int LAYOUT_FRAGMENTMANAGECARDS = 72;

  /**
   * Id 73 gives (73 - 1) / 50 = 1, case 23 of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTORDERDETAILED = 73;

  /**
   * Id 74: 73 / 50 = 1, so this is case 24 in group 1.
   */
  private static final int LAYOUT_FRAGMENTORDERHISTORY = 74;

  /**
   * Id 75, the middle of group 1: (75 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTORDERUPDATELAYOUT = 75;

  /**
   * Id 76: 75 / 50 = 1, so internalGetViewDataBinding1 builds FragmentPrivacyAndTermsBindingImpl
   * for it.
   */
  private static final int LAYOUT_FRAGMENTPRIVACYANDTERMS = 76;

  /**
   * Id 77 falls in group (77 - 1) / 50 = 1, as case 27.
   */
  private static final int LAYOUT_FRAGMENTPRODUCT = 77;

  /**
   * Id 78: 77 / 50 = 1, so this is case 28 of the second group method.
   */
  private static final int LAYOUT_FRAGMENTSEARCH = 78;

  /**
   * Id 79 gives (79 - 1) / 50 = 1, and its tag "layout/fragment_search_product_0" is distinct from
   * the plain search fragment's.
   */
  private static final int LAYOUT_FRAGMENTSEARCHPRODUCT = 79;

  /**
   * Id 80: 79 / 50 = 1, so this is case 30 in group 1.
   */
  private static final int LAYOUT_FRAGMENTSUCCESSFAILEDLAYOUT = 80;

  /**
   * Id 81 falls in group (81 - 1) / 50 = 1, case 31 of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTSUGGESTPRODUCTLAYOUT = 81;

  /**
   * Id 82: 81 / 50 = 1, so this is case 32 of group 1.
   */
  private static final int LAYOUT_FRAGMENTSUGGESTREPLACEMENTPRODUCTSLAYOUT = 82;

  /**
   * Id 83 gives (83 - 1) / 50 = 1 and builds FragmentVerifyBindingImpl there.
   */
  private static final int LAYOUT_FRAGMENTVERIFY = 83;

  /**
   * Id 84: 83 / 50 = 1, so this is case 34 of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTVIEWALLSCREEN = 84;

  /**
   * Id 85 falls in group (85 - 1) / 50 = 1, as case 35.
   */
  private static final int LAYOUT_FRAGMENTWISHLIST = 85;

  /**
   * Id 86: 85 / 50 = 1, and its expected tag is "layout/full_page_progress_layout_0".
   */
  private static final int LAYOUT_FULLPAGEPROGRESSLAYOUT = 86;

  /**
   * Id 87 gives (87 - 1) / 50 = 1, case 37 of the second group method.
   */
  private static final int LAYOUT_GRIDPRODUCTCELL = 87;

  /**
   * Id 88: 87 / 50 = 1, so this is case 38 in group 1.
   */
  private static final int LAYOUT_HINTOPTIONINCLUDE = 88;

  /**
   * Id 89 falls in group (89 - 1) / 50 = 1 and builds HorizontalRowLayoutBindingImpl.
   */
  private static final int LAYOUT_HORIZONTALROWLAYOUT = 89;

  /**
   * Id 90: 89 / 50 = 1, so this is case 40 of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_IMAGEINCLUDE = 90;

  /**
   * Id 91 gives (91 - 1) / 50 = 1, case 41 there.
   */
  private static final int LAYOUT_INCLUDECHECKOUTTITLE = 91;

  /**
   * Id 92: 91 / 50 = 1, so internalGetViewDataBinding1 checks this layout's tag.
   */
  private static final int LAYOUT_INCLUDEDATETIMELAYOUT = 92;

  /**
   * Id 93 falls in group (93 - 1) / 50 = 1, as case 43.
   */
  private static final int LAYOUT_INCLUDEHOME = 93;

  /**
   * Id 94: 93 / 50 = 1. It is the first of three price include variants, 94 to 96, all in group 1.
   */
  private static final int LAYOUT_INCLUDEPRICEBLACKCOLORBOLDLAYOUT = 94;

  /**
   * Id 95 gives (95 - 1) / 50 = 1, case 45 of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_INCLUDEPRICEBLACKCOLORLAYOUT = 95;

  /**
   * Id 96: 95 / 50 = 1, so this is case 46 in group 1.
   */
  private static final int LAYOUT_INCLUDEPRICELAYOUT = 96;

  /**
   * Id 97 falls in group (97 - 1) / 50 = 1 and builds ItemCartSwipeLayoutBindingImpl.
   */
  private static final int LAYOUT_ITEMCARTSWIPELAYOUT = 97;

  /**
   * Id 98: 97 / 50 = 1, so this is case 48 of the second group method.
   */
  private static final int LAYOUT_ITEMFALLBACKTYPELAYOUT = 98;

  /**
   * Id 99 gives (99 - 1) / 50 = 1, second to last in group 1.
   */
  private static final int LAYOUT_ITEMSCOUNTLAYOUT = 99;

  /**
   * Id 100 closes group 1: (100 - 1) / 50 = 99 / 50 = 1. Id 101 is the first value for which the
   * quotient reaches 2.
   */
  private static final int LAYOUT_LAYOUTAUTHVERIFDIGIT = 100;

  /**
   * Id 101 opens group 2: (101 - 1) / 50 = 2, so internalGetViewDataBinding2 handles it first.
   */
  private static final int LAYOUT_LINELAYOUT = 101;

  /**
   * Id 102: 101 / 50 = 2, so this is case 2 of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LINEVIEW = 102;

  /**
   * Id 103 gives (103 - 1) / 50 = 2, and its expected tag is "layout/list_popup_window_layout_0".
   */
  private static final int LAYOUT_LISTPOPUPWINDOWLAYOUT = 103;

  /**
   * Id 104: 103 / 50 = 2, so this is case 4 in group 2.
   */
  private static final int LAYOUT_LISTPRODUCTCELL = 104;

  /**
   * Id 105 falls in group (105 - 1) / 50 = 2 and builds ListViewWithTotalLayoutBindingImpl there.
   */
  private static final int LAYOUT_LISTVIEWWITHTOTALLAYOUT = 105;

  /**
   * Id 106: 105 / 50 = 2, so this is case 6 of the third group method.
   */
  private static final int LAYOUT_LOGINTUTORIALINCLUDE = 106;

  /**
   * Id 107 gives (107 - 1) / 50 = 2, case 7 of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LOGINVIEWPAGERCONTENT = 107;

  /**
   * Id 108: 107 / 50 = 2, so its tag is compared in group 2.
   */
  private static final int LAYOUT_MAINRADIOOPTIONLAYOUT = 108;

  /**
   * Id 109 falls in group (109 - 1) / 50 = 2, as case 9.
   */
  private static final int LAYOUT_NEWCUSTOMDIALOGLAYOUT = 109;

  /**
   * Id 110: 109 / 50 = 2, so this is case 10 of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_NOCREDITCARDSLAYOUT = 110;

  /**
   * Id 111 gives (111 - 1) / 50 = 2, and its expected tag is "layout/old_result_layout_0",
   * separate from result_layout's id 131.
   */
  private static final int LAYOUT_OLDRESULTLAYOUT = 111;

  /**
   * Id 112: 111 / 50 = 2. It starts a run of order layouts numbered 112 to 120 in group 2.
   */
  private static final int LAYOUT_ORDERDATALAYOUT = 112;

  /**
   * Id 113 falls in group (113 - 1) / 50 = 2, case 13 there.
   */
  private static final int LAYOUT_ORDERDATAROWLAYOUT = 113;

  /**
   * Id 114: 113 / 50 = 2, so this is case 14 of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ORDERDATEROWLAYOUT = 114;

  /**
   * Id 115 gives (115 - 1) / 50 = 2 and builds OrderDetailsActionLayoutBindingImpl.
   */
  private static final int LAYOUT_ORDERDETAILSACTIONLAYOUT = 115;

  /**
   * Id 116: 115 / 50 = 2, so this is case 16 in group 2.
   */
  private static final int LAYOUT_ORDERNUMBERLAYOUT = 116;

  /**
   * Id 117 falls in group (117 - 1) / 50 = 2, case 17 of the third group method.
   */
  private static final int LAYOUT_ORDERROWLAYOUT = 117;

  /**
   * Id 118: 117 / 50 = 2, and its expected tag is "layout/order_status_label_layout_0".
   */
  private static final int LAYOUT_ORDERSTATUSLABELLAYOUT = 118;

  /**
   * Id 119 gives (119 - 1) / 50 = 2, case 19 of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ORDERSTATUSLAYOUT = 119;

  /**
   * Id 120: 119 / 50 = 2, the last of the order run, case 20 in group 2.
   */
  private static final int LAYOUT_ORDERTOTALPRICELABELLAYOUT = 120;

  /**
   * Id 121 falls in group (121 - 1) / 50 = 2 and builds PriceLayoutBindingImpl there.
   */
  private static final int LAYOUT_PRICELAYOUT = 121;

  /**
   * Id 122: 121 / 50 = 2. It starts the product layouts, 122 to 128.
   */
  private static final int LAYOUT_PRODUCTBASEHEADER = 122;

  /**
   * Id 123 gives (123 - 1) / 50 = 2, case 23 of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_PRODUCTBASEROW = 123;

  /**
   * Id 124: 123 / 50 = 2, so this is case 24 in group 2.
   */
  private static final int LAYOUT_PRODUCTDATAROW = 124;

  /**
   * Id 125, the middle of group 2's range: (125 - 1) / 50 = 2.
   */
  private static final int LAYOUT_PRODUCTIMAGELAYOUT = 125;

  /**
   * Id 126: 125 / 50 = 2, and its expected tag is "layout/product_order_cell_0".
   */
  private static final int LAYOUT_PRODUCTORDERCELL = 126;

  /**
   * Id 127 gives (127 - 1) / 50 = 2, case 27 of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_PRODUCTROWWITHACTIONS = 127;

  /**
   * Id 128: 127 / 50 = 2, so this is case 28, the last product layout.
   */
  private static final int LAYOUT_PRODUCTTOTALPRICELAYOUT = 128;

  /**
   * Id 129 falls in group (129 - 1) / 50 = 2 and builds ProgressDialogBindingImpl.
   */
  private static final int LAYOUT_PROGRESSDIALOG = 129;

  /**
   * Id 130: 129 / 50 = 2, so this is case 30 of the third group method.
   */
  private static final int LAYOUT_RADIOOPTIONLAYOUT = 130;

  /**
   * Id 131 gives (131 - 1) / 50 = 2. Its tag "layout/result_layout_0" is matched exactly, so
   * old_result_layout's tag cannot satisfy it.
   */
  private static final int LAYOUT_RESULTLAYOUT = 131;

  /**
   * Id 132: 131 / 50 = 2, case 32 of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_SAVEDADDRESSESLAYOUT = 132;

  /**
   * Id 133 falls in group (133 - 1) / 50 = 2, as case 33.
   */
  private static final int LAYOUT_SEARCHBARLAYOUT = 133;

  /**
   * Id 134: 133 / 50 = 2, and its expected tag is "layout/search_layout_0".
   */
  private static final int LAYOUT_SEARCHLAYOUT = 134;

  /**
   * Id 135 gives (135 - 1) / 50 = 2, case 35 in group 2.
   */
  private static final int LAYOUT_SECONDARYCOLORLINEVIEW = 135;

  /**
   * Id 136: 135 / 50 = 2, so internalGetViewDataBinding2 builds SelectDateSlotsLayoutBindingImpl.
   */
  private static final int LAYOUT_SELECTDATESLOTSLAYOUT = 136;

  /**
   * Id 137 falls in group (137 - 1) / 50 = 2, case 37 there.
   */
  private static final int LAYOUT_SELECTITEMLAYOUT = 137;

  /**
   * Id 138: 137 / 50 = 2, so this is case 38 of the third group method.
   */
  private static final int LAYOUT_SELECTONCARDDELIVERYTYPELAYOUT = 138;

  /**
   * Id 139 gives (139 - 1) / 50 = 2, case 39 of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_SELECTOPTIONLAYOUT = 139;

  /**
   * Id 140: 139 / 50 = 2, and its expected tag is "layout/sort_dialog_window_0".
   */
  private static final int LAYOUT_SORTDIALOGWINDOW = 140;

  /**
   * Id 141 falls in group (141 - 1) / 50 = 2, as case 41.
   */
  private static final int LAYOUT_TEXTAREAOPTIONLAYOUT = 141;

  /**
   * Id 142: 141 / 50 = 2, so this is case 42 in group 2.
   */
  private static final int LAYOUT_TITLEOPTIONINCLUDE = 142;

  /**
   * Id 143 gives (143 - 1) / 50 = 2 and builds TransparentFullPageProgressLayoutBindingImpl.
   */
  private static final int LAYOUT_TRANSPARENTFULLPAGEPROGRESSLAYOUT = 143;

  /**
   * Id 144: 143 / 50 = 2, case 44 of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_UNAVAILABLEPRODUCTROW = 144;

  /**
   * Id 145 falls in group (145 - 1) / 50 = 2, as case 45.
   */
  private static final int LAYOUT_VIEWSNACKBARSIMPLE = 145;

  /**
   * Id 146: 145 / 50 = 2, second to last overall.
   */
  private static final int LAYOUT_WHITECUSTOMTOOLBAR = 146;

  /**
   * The highest id, 147: (147 - 1) / 50 = 2. Group 2 has room up to id 150; id 151 would compute
   * group 3, which getDataBinder's switch has no case for, so such a layout would silently get
   * null.
   */
  private static final int LAYOUT_WHITECUSTOMTOOLBARWITHEDITBUTTON = 147;

  /**
   * Maps each R.layout resource id to its internal id. The initial capacity of 147 matches the
   * number of puts below, so the array does not grow during class initialization. Resource ids are
   * not small consecutive integers, so a sparse map keyed by them stands in for direct array
   * indexing. A key that was never put reads back as 0, which getDataBinder treats as "not a
   * layout of this mapper".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(147);

  static {
    // Runs once, when the class is initialized, so the table is complete before any getDataBinder
    // call reads it. Each put pairs a resource id with the constant of the same layout; putting
    // the same resource id twice would keep only the later constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_address_layout, LAYOUT_ADDADDRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_item_layout, LAYOUT_ADDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_new_credit_card_layout, LAYOUT_ADDNEWCREDITCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_to_cart_button_layout, LAYOUT_ADDTOCARTBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_to_cart_dialog_window, LAYOUT_ADDTOCARTDIALOGWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_to_wish_list_layout, LAYOUT_ADDTOWISHLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_cell_layout, LAYOUT_ADDRESSCELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addresses_bottom_sheet_layout, LAYOUT_ADDRESSESBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_dialog_layout, LAYOUT_ADSDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_section_row_layout, LAYOUT_ADSSECTIONROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apply_coupon_layout, LAYOUT_APPLYCOUPONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_row_layout, LAYOUT_BANNERROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_list_bottomsheet_layout, LAYOUT_BASELISTBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_producat_list, LAYOUT_BASEPRODUCATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_info_cell, LAYOUT_BASICINFOCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_header_line_view, LAYOUT_BOTTOMSHEETHEADERLINEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_header_view, LAYOUT_BOTTOMSHEETHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_cell, LAYOUT_CARTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_cell, LAYOUT_CATEGORYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_tab_layout, LAYOUT_CATEGORYTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkbox_option_layout, LAYOUT_CHECKBOXOPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_action_type_layout, LAYOUT_CHECKOUTACTIONTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_address_row_layout, LAYOUT_CHECKOUTADDRESSROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_bottom_sheet_row, LAYOUT_CHECKOUTBOTTOMSHEETROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_product_item, LAYOUT_CHECKOUTPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_radio_option_layout, LAYOUT_CHECKOUTRADIOOPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_select_address_layout, LAYOUT_CHECKOUTSELECTADDRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_selected_address_view, LAYOUT_CHECKOUTSELECTEDADDRESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_title_add_item_layout, LAYOUT_CHECKOUTTITLEADDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_total_amount_layout, LAYOUT_CHECKOUTTOTALAMOUNTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_cell_layout, LAYOUT_CITYCELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_layout, LAYOUT_CREDITCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_edit_text_layout, LAYOUT_CUSTOMEDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_permission_dialog_layout, LAYOUT_CUSTOMPERMISSIONDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar, LAYOUT_CUSTOMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar_with_like, LAYOUT_CUSTOMTOOLBARWITHLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar_with_search, LAYOUT_CUSTOMTOOLBARWITHSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar_with_search_menu, LAYOUT_CUSTOMTOOLBARWITHSEARCHMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar_with_search_static_menu, LAYOUT_CUSTOMTOOLBARWITHSEARCHSTATICMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_of_birth_dialog, LAYOUT_DATEOFBIRTHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_slots_layout, LAYOUT_DATESLOTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_method_type_layout, LAYOUT_DELIVERYMETHODTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e_payment_note_layout, LAYOUT_EPAYMENTNOTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_delete_item_layout, LAYOUT_EDITDELETEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_screen_layout, LAYOUT_EMPTYSCREENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_search_screen_layout, LAYOUT_EMPTYSEARCHSCREENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_text_screen_layout, LAYOUT_EMPTYTEXTSCREENLAYOUT);
    // Id 49 is paired here; together with the next put it fills the last two slots that route to
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_address, LAYOUT_FRAGMENTADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_map_address, LAYOUT_FRAGMENTADDMAPADDRESS);
    // The first resource id that maps into group 1, since internal id 51 gives (51 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_new_credit_card, LAYOUT_FRAGMENTADDNEWCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_addresses, LAYOUT_FRAGMENTADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ads_layout, LAYOUT_FRAGMENTADSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_banner, LAYOUT_FRAGMENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_recyclerview, LAYOUT_FRAGMENTBASERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_recyclerview_with_refresh, LAYOUT_FRAGMENTBASERECYCLERVIEWWITHREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_basic_info, LAYOUT_FRAGMENTBASICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_billing_address, LAYOUT_FRAGMENTBILLINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_carts, LAYOUT_FRAGMENTCARTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_producat, LAYOUT_FRAGMENTCATEGORYPRODUCAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_tab, LAYOUT_FRAGMENTCATEGORYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout, LAYOUT_FRAGMENTCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deals, LAYOUT_FRAGMENTDEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_e_payment, LAYOUT_FRAGMENTEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_images_layout, LAYOUT_FRAGMENTFULLIMAGESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_card, LAYOUT_FRAGMENTLOYALTYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_order_history, LAYOUT_FRAGMENTMAINORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_cards, LAYOUT_FRAGMENTMANAGECARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detailed, LAYOUT_FRAGMENTORDERDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_history, LAYOUT_FRAGMENTORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_update_layout, LAYOUT_FRAGMENTORDERUPDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_and_terms, LAYOUT_FRAGMENTPRIVACYANDTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product, LAYOUT_FRAGMENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_product, LAYOUT_FRAGMENTSEARCHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_success_failed_layout, LAYOUT_FRAGMENTSUCCESSFAILEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suggest_product_layout, LAYOUT_FRAGMENTSUGGESTPRODUCTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suggest_replacement_products_layout, LAYOUT_FRAGMENTSUGGESTREPLACEMENTPRODUCTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify, LAYOUT_FRAGMENTVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_all_screen, LAYOUT_FRAGMENTVIEWALLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wishlist, LAYOUT_FRAGMENTWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_page_progress_layout, LAYOUT_FULLPAGEPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_product_cell, LAYOUT_GRIDPRODUCTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hint_option_include, LAYOUT_HINTOPTIONINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_row_layout, LAYOUT_HORIZONTALROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_include, LAYOUT_IMAGEINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_checkout_title, LAYOUT_INCLUDECHECKOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_date_time_layout, LAYOUT_INCLUDEDATETIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_home, LAYOUT_INCLUDEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_price_black_color_bold_layout, LAYOUT_INCLUDEPRICEBLACKCOLORBOLDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_price_black_color_layout, LAYOUT_INCLUDEPRICEBLACKCOLORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_price_layout, LAYOUT_INCLUDEPRICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_swipe_layout, LAYOUT_ITEMCARTSWIPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fallback_type_layout, LAYOUT_ITEMFALLBACKTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_count_layout, LAYOUT_ITEMSCOUNTLAYOUT);
    // Last pairing that routes to internalGetViewDataBinding1; the following put maps into group
    // 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_auth_verif_digit, LAYOUT_LAYOUTAUTHVERIFDIGIT);
    // From here on, every internal id is 101 or higher and divides into group 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_layout, LAYOUT_LINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_view, LAYOUT_LINEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_popup_window_layout, LAYOUT_LISTPOPUPWINDOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_product_cell, LAYOUT_LISTPRODUCTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_view_with_total_layout, LAYOUT_LISTVIEWWITHTOTALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_tutorial_include, LAYOUT_LOGINTUTORIALINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_view_pager_content, LAYOUT_LOGINVIEWPAGERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_radio_option_layout, LAYOUT_MAINRADIOOPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_custom_dialog_layout, LAYOUT_NEWCUSTOMDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_credit_cards_layout, LAYOUT_NOCREDITCARDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.old_result_layout, LAYOUT_OLDRESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_data_layout, LAYOUT_ORDERDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_data_row_layout, LAYOUT_ORDERDATAROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_date_row_layout, LAYOUT_ORDERDATEROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_action_layout, LAYOUT_ORDERDETAILSACTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_number_layout, LAYOUT_ORDERNUMBERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_row_layout, LAYOUT_ORDERROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_label_layout, LAYOUT_ORDERSTATUSLABELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_layout, LAYOUT_ORDERSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_total_price_label_layout, LAYOUT_ORDERTOTALPRICELABELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_layout, LAYOUT_PRICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_base_header, LAYOUT_PRODUCTBASEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_base_row, LAYOUT_PRODUCTBASEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_data_row, LAYOUT_PRODUCTDATAROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_image_layout, LAYOUT_PRODUCTIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_order_cell, LAYOUT_PRODUCTORDERCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_row_with_actions, LAYOUT_PRODUCTROWWITHACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_total_price_layout, LAYOUT_PRODUCTTOTALPRICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_dialog, LAYOUT_PROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_option_layout, LAYOUT_RADIOOPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_layout, LAYOUT_RESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.saved_addresses_layout, LAYOUT_SAVEDADDRESSESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar_layout, LAYOUT_SEARCHBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_layout, LAYOUT_SEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secondary_color_line_view, LAYOUT_SECONDARYCOLORLINEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_date_slots_layout, LAYOUT_SELECTDATESLOTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_item_layout, LAYOUT_SELECTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_on_card_delivery_type_layout, LAYOUT_SELECTONCARDDELIVERYTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_option_layout, LAYOUT_SELECTOPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sort_dialog_window, LAYOUT_SORTDIALOGWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.textarea_option_layout, LAYOUT_TEXTAREAOPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_option_include, LAYOUT_TITLEOPTIONINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transparent_full_page_progress_layout, LAYOUT_TRANSPARENTFULLPAGEPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unavailable_product_row, LAYOUT_UNAVAILABLEPRODUCTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_snackbar_simple, LAYOUT_VIEWSNACKBARSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.white_custom_toolbar, LAYOUT_WHITECUSTOMTOOLBAR);
    // Final put, which makes 147 entries to match the capacity and the highest constant. A layout
    // left out of this block would read as 0 and getDataBinder would return null for it, even if
    // its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.white_custom_toolbar_with_edit_button, LAYOUT_WHITECUSTOMTOOLBARWITHEDITBUTTON);
  }

  /**
   * Builds bindings for internal ids 1 through 50. For the matched id it compares the root view's
   * tag with the single tag string that layout expects, then constructs that binding class from
   * the component and view. A wrong tag throws IllegalArgumentException naming the layout and the
   * received tag. An id outside 1..50 matches no case and ends in null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYHOME: {
        // Calling equals on the literal rather than on tag lets the check accept any tag object: a
        // non-String tag simply fails the match and reaches the throw below.
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        // getDataBinder has already rejected a null tag, so the concatenation prints the tag's
        // toString value, which makes a mismatched tag visible in the message.
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDADDRESSLAYOUT: {
        // Same pattern for every case in this method: an exact, case-sensitive string match, then
        // construction, otherwise an exception; there is no fallback to a different binding class.
        if ("layout/add_address_layout_0".equals(tag)) {
          return new AddAddressLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_address_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDITEMLAYOUT: {
        if ("layout/add_item_layout_0".equals(tag)) {
          return new AddItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDNEWCREDITCARDLAYOUT: {
        if ("layout/add_new_credit_card_layout_0".equals(tag)) {
          return new AddNewCreditCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_new_credit_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDTOCARTBUTTONLAYOUT: {
        if ("layout/add_to_cart_button_layout_0".equals(tag)) {
          return new AddToCartButtonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_to_cart_button_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDTOCARTDIALOGWINDOW: {
        if ("layout/add_to_cart_dialog_window_0".equals(tag)) {
          return new AddToCartDialogWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_to_cart_dialog_window is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDTOWISHLISTLAYOUT: {
        if ("layout/add_to_wish_list_layout_0".equals(tag)) {
          return new AddToWishListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_to_wish_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSCELLLAYOUT: {
        if ("layout/address_cell_layout_0".equals(tag)) {
          return new AddressCellLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for address_cell_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSESBOTTOMSHEETLAYOUT: {
        if ("layout/addresses_bottom_sheet_layout_0".equals(tag)) {
          return new AddressesBottomSheetLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for addresses_bottom_sheet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADSDIALOGLAYOUT: {
        if ("layout/ads_dialog_layout_0".equals(tag)) {
          return new AdsDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ads_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADSSECTIONROWLAYOUT: {
        if ("layout/ads_section_row_layout_0".equals(tag)) {
          return new AdsSectionRowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ads_section_row_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLYCOUPONLAYOUT: {
        if ("layout/apply_coupon_layout_0".equals(tag)) {
          return new ApplyCouponLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for apply_coupon_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERROWLAYOUT: {
        if ("layout/banner_row_layout_0".equals(tag)) {
          return new BannerRowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_row_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BASELISTBOTTOMSHEETLAYOUT: {
        if ("layout/base_list_bottomsheet_layout_0".equals(tag)) {
          return new BaseListBottomsheetLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_list_bottomsheet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEPRODUCATLIST: {
        // The tag string carries the layout name exactly as written, so renaming the layout
        // resource means changing this literal, the message, the resource-id put and the
        // InnerLayoutIdLookup key together.
        if ("layout/base_producat_list_0".equals(tag)) {
          return new BaseProducatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_producat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BASICINFOCELL: {
        if ("layout/basic_info_cell_0".equals(tag)) {
          return new BasicInfoCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for basic_info_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETHEADERLINEVIEW: {
        if ("layout/bottom_sheet_header_line_view_0".equals(tag)) {
          return new BottomSheetHeaderLineViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_header_line_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETHEADERVIEW: {
        if ("layout/bottom_sheet_header_view_0".equals(tag)) {
          return new BottomSheetHeaderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTCELL: {
        if ("layout/cart_cell_0".equals(tag)) {
          return new CartCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYCELL: {
        if ("layout/category_cell_0".equals(tag)) {
          return new CategoryCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYTABLAYOUT: {
        if ("layout/category_tab_layout_0".equals(tag)) {
          return new CategoryTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKBOXOPTIONLAYOUT: {
        if ("layout/checkbox_option_layout_0".equals(tag)) {
          return new CheckboxOptionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkbox_option_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTACTIONTYPELAYOUT: {
        if ("layout/checkout_action_type_layout_0".equals(tag)) {
          return new CheckoutActionTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_action_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTADDRESSROWLAYOUT: {
        if ("layout/checkout_address_row_layout_0".equals(tag)) {
          return new CheckoutAddressRowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_address_row_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTBOTTOMSHEETROW: {
        if ("layout/checkout_bottom_sheet_row_0".equals(tag)) {
          return new CheckoutBottomSheetRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_bottom_sheet_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTPRODUCTITEM: {
        if ("layout/checkout_product_item_0".equals(tag)) {
          return new CheckoutProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTRADIOOPTIONLAYOUT: {
        if ("layout/checkout_radio_option_layout_0".equals(tag)) {
          return new CheckoutRadioOptionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_radio_option_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTSELECTADDRESSLAYOUT: {
        if ("layout/checkout_select_address_layout_0".equals(tag)) {
          return new CheckoutSelectAddressLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_select_address_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTSELECTEDADDRESSVIEW: {
        if ("layout/checkout_selected_address_view_0".equals(tag)) {
          return new CheckoutSelectedAddressViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_selected_address_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTTITLEADDITEMLAYOUT: {
        if ("layout/checkout_title_add_item_layout_0".equals(tag)) {
          return new CheckoutTitleAddItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_title_add_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTTOTALAMOUNTLAYOUT: {
        if ("layout/checkout_total_amount_layout_0".equals(tag)) {
          return new CheckoutTotalAmountLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_total_amount_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CITYCELLLAYOUT: {
        if ("layout/city_cell_layout_0".equals(tag)) {
          return new CityCellLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for city_cell_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CREDITCARDLAYOUT: {
        if ("layout/credit_card_layout_0".equals(tag)) {
          return new CreditCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for credit_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMEDITTEXTLAYOUT: {
        if ("layout/custom_edit_text_layout_0".equals(tag)) {
          return new CustomEditTextLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_edit_text_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMPERMISSIONDIALOGLAYOUT: {
        if ("layout/custom_permission_dialog_layout_0".equals(tag)) {
          return new CustomPermissionDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_permission_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTOOLBAR: {
        if ("layout/custom_toolbar_0".equals(tag)) {
          return new CustomToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTOOLBARWITHLIKE: {
        if ("layout/custom_toolbar_with_like_0".equals(tag)) {
          return new CustomToolbarWithLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_toolbar_with_like is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTOOLBARWITHSEARCH: {
        if ("layout/custom_toolbar_with_search_0".equals(tag)) {
          return new CustomToolbarWithSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_toolbar_with_search is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTOOLBARWITHSEARCHMENU: {
        if ("layout/custom_toolbar_with_search_menu_0".equals(tag)) {
          return new CustomToolbarWithSearchMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_toolbar_with_search_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTOOLBARWITHSEARCHSTATICMENU: {
        if ("layout/custom_toolbar_with_search_static_menu_0".equals(tag)) {
          return new CustomToolbarWithSearchStaticMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_toolbar_with_search_static_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_DATEOFBIRTHDIALOG: {
        if ("layout/date_of_birth_dialog_0".equals(tag)) {
          return new DateOfBirthDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for date_of_birth_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DATESLOTSLAYOUT: {
        if ("layout/date_slots_layout_0".equals(tag)) {
          return new DateSlotsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for date_slots_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DELIVERYMETHODTYPELAYOUT: {
        if ("layout/delivery_method_type_layout_0".equals(tag)) {
          return new DeliveryMethodTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for delivery_method_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EPAYMENTNOTELAYOUT: {
        if ("layout/e_payment_note_layout_0".equals(tag)) {
          return new EPaymentNoteLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for e_payment_note_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITDELETEITEMLAYOUT: {
        if ("layout/edit_delete_item_layout_0".equals(tag)) {
          return new EditDeleteItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_delete_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYSCREENLAYOUT: {
        if ("layout/empty_screen_layout_0".equals(tag)) {
          return new EmptyScreenLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_screen_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYSEARCHSCREENLAYOUT: {
        if ("layout/empty_search_screen_layout_0".equals(tag)) {
          return new EmptySearchScreenLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_search_screen_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYTEXTSCREENLAYOUT: {
        if ("layout/empty_text_screen_layout_0".equals(tag)) {
          return new EmptyTextScreenLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_text_screen_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDADDRESS: {
        if ("layout/fragment_add_address_0".equals(tag)) {
          return new FragmentAddAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDMAPADDRESS: {
        // Last case of this method: internal id 50, because (50 - 1) / 50 = 0. Id 51 is sent to
        // internalGetViewDataBinding1 instead.
        if ("layout/fragment_add_map_address_0".equals(tag)) {
          return new FragmentAddMapAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_map_address is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case here. getDataBinder sends only ids 1..50 to this
    // method, so this happens only if a constant is moved to a different group without moving its
    // case.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 through 100, with the same check-tag-then-construct steps
   * as the first group. A case placed here for an id outside 51..100 would never be reached,
   * because getDataBinder's division sends that id elsewhere.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTADDNEWCREDITCARD: {
        // First case of this method; internal id 51 is the smallest value for which (id - 1) / 50
        // equals 1.
        if ("layout/fragment_add_new_credit_card_0".equals(tag)) {
          return new FragmentAddNewCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_new_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSES: {
        if ("layout/fragment_addresses_0".equals(tag)) {
          return new FragmentAddressesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_addresses is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADSLAYOUT: {
        if ("layout/fragment_ads_layout_0".equals(tag)) {
          return new FragmentAdsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ads_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANNER: {
        if ("layout/fragment_banner_0".equals(tag)) {
          return new FragmentBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASERECYCLERVIEW: {
        if ("layout/fragment_base_recyclerview_0".equals(tag)) {
          return new FragmentBaseRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_recyclerview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASERECYCLERVIEWWITHREFRESH: {
        if ("layout/fragment_base_recyclerview_with_refresh_0".equals(tag)) {
          return new FragmentBaseRecyclerviewWithRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_recyclerview_with_refresh is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASICINFO: {
        if ("layout/fragment_basic_info_0".equals(tag)) {
          return new FragmentBasicInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basic_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBILLINGADDRESS: {
        if ("layout/fragment_billing_address_0".equals(tag)) {
          return new FragmentBillingAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_billing_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARTS: {
        if ("layout/fragment_carts_0".equals(tag)) {
          return new FragmentCartsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_carts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORIES: {
        if ("layout/fragment_categories_0".equals(tag)) {
          return new FragmentCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORYPRODUCAT: {
        if ("layout/fragment_category_producat_0".equals(tag)) {
          return new FragmentCategoryProducatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_producat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORYTAB: {
        if ("layout/fragment_category_tab_0".equals(tag)) {
          return new FragmentCategoryTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKOUT: {
        if ("layout/fragment_checkout_0".equals(tag)) {
          return new FragmentCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEALS: {
        if ("layout/fragment_deals_0".equals(tag)) {
          return new FragmentDealsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deals is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEPAYMENT: {
        if ("layout/fragment_e_payment_0".equals(tag)) {
          return new FragmentEPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_e_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFULLIMAGESLAYOUT: {
        if ("layout/fragment_full_images_layout_0".equals(tag)) {
          return new FragmentFullImagesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_full_images_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        // A tag from another layout, even a similar one such as "layout/include_home_0", fails
        // this exact match and throws instead of building the wrong binding.
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGE: {
        if ("layout/fragment_image_0".equals(tag)) {
          return new FragmentImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOYALTYCARD: {
        if ("layout/fragment_loyalty_card_0".equals(tag)) {
          return new FragmentLoyaltyCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINORDERHISTORY: {
        if ("layout/fragment_main_order_history_0".equals(tag)) {
          return new FragmentMainOrderHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_order_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGECARDS: {
        if ("layout/fragment_manage_cards_0".equals(tag)) {
          return new FragmentManageCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERDETAILED: {
        if ("layout/fragment_order_detailed_0".equals(tag)) {
          return new FragmentOrderDetailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detailed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERHISTORY: {
        if ("layout/fragment_order_history_0".equals(tag)) {
          return new FragmentOrderHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERUPDATELAYOUT: {
        if ("layout/fragment_order_update_layout_0".equals(tag)) {
          return new FragmentOrderUpdateLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_update_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVACYANDTERMS: {
        if ("layout/fragment_privacy_and_terms_0".equals(tag)) {
          return new FragmentPrivacyAndTermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_and_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCT: {
        if ("layout/fragment_product_0".equals(tag)) {
          return new FragmentProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPRODUCT: {
        if ("layout/fragment_search_product_0".equals(tag)) {
          return new FragmentSearchProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUCCESSFAILEDLAYOUT: {
        if ("layout/fragment_success_failed_layout_0".equals(tag)) {
          return new FragmentSuccessFailedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_success_failed_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUGGESTPRODUCTLAYOUT: {
        if ("layout/fragment_suggest_product_layout_0".equals(tag)) {
          return new FragmentSuggestProductLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suggest_product_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUGGESTREPLACEMENTPRODUCTSLAYOUT: {
        if ("layout/fragment_suggest_replacement_products_layout_0".equals(tag)) {
          return new FragmentSuggestReplacementProductsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suggest_replacement_products_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFY: {
        if ("layout/fragment_verify_0".equals(tag)) {
          return new FragmentVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIEWALLSCREEN: {
        if ("layout/fragment_view_all_screen_0".equals(tag)) {
          return new FragmentViewAllScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_all_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWISHLIST: {
        if ("layout/fragment_wishlist_0".equals(tag)) {
          return new FragmentWishlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wishlist is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLPAGEPROGRESSLAYOUT: {
        if ("layout/full_page_progress_layout_0".equals(tag)) {
          return new FullPageProgressLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for full_page_progress_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDPRODUCTCELL: {
        if ("layout/grid_product_cell_0".equals(tag)) {
          return new GridProductCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_product_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_HINTOPTIONINCLUDE: {
        if ("layout/hint_option_include_0".equals(tag)) {
          return new HintOptionIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hint_option_include is invalid. Received: " + tag);
      }
      case  LAYOUT_HORIZONTALROWLAYOUT: {
        if ("layout/horizontal_row_layout_0".equals(tag)) {
          return new HorizontalRowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_row_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEINCLUDE: {
        if ("layout/image_include_0".equals(tag)) {
          return new ImageIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_include is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECHECKOUTTITLE: {
        if ("layout/include_checkout_title_0".equals(tag)) {
          return new IncludeCheckoutTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_checkout_title is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDATETIMELAYOUT: {
        if ("layout/include_date_time_layout_0".equals(tag)) {
          return new IncludeDateTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_date_time_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEHOME: {
        if ("layout/include_home_0".equals(tag)) {
          return new IncludeHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_home is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPRICEBLACKCOLORBOLDLAYOUT: {
        if ("layout/include_price_black_color_bold_layout_0".equals(tag)) {
          return new IncludePriceBlackColorBoldLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_price_black_color_bold_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPRICEBLACKCOLORLAYOUT: {
        if ("layout/include_price_black_color_layout_0".equals(tag)) {
          return new IncludePriceBlackColorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_price_black_color_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPRICELAYOUT: {
        if ("layout/include_price_layout_0".equals(tag)) {
          return new IncludePriceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_price_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARTSWIPELAYOUT: {
        if ("layout/item_cart_swipe_layout_0".equals(tag)) {
          return new ItemCartSwipeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_swipe_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFALLBACKTYPELAYOUT: {
        if ("layout/item_fallback_type_layout_0".equals(tag)) {
          return new ItemFallbackTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fallback_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCOUNTLAYOUT: {
        if ("layout/items_count_layout_0".equals(tag)) {
          return new ItemsCountLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for items_count_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAUTHVERIFDIGIT: {
        // Last case of this group: internal id 100, because 99 / 50 is 1 in integer division.
        if ("layout/layout_auth_verif_digit_0".equals(tag)) {
          return new LayoutAuthVerifDigitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_auth_verif_digit is invalid. Received: " + tag);
      }
    }
    // Only reached for an id without a case here, which getDataBinder never passes when the
    // constants and cases agree.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 through 147 with the same tag check. The range holds 47
   * layouts, leaving three unused slots (148 to 150) before the division would produce group 3.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_LINELAYOUT: {
        // First case of this method: internal id 101 gives (101 - 1) / 50 = 2.
        if ("layout/line_layout_0".equals(tag)) {
          return new LineLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for line_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LINEVIEW: {
        if ("layout/line_view_0".equals(tag)) {
          return new LineViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for line_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTPOPUPWINDOWLAYOUT: {
        if ("layout/list_popup_window_layout_0".equals(tag)) {
          return new ListPopupWindowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_popup_window_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTPRODUCTCELL: {
        if ("layout/list_product_cell_0".equals(tag)) {
          return new ListProductCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_product_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTVIEWWITHTOTALLAYOUT: {
        if ("layout/list_view_with_total_layout_0".equals(tag)) {
          return new ListViewWithTotalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_view_with_total_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINTUTORIALINCLUDE: {
        if ("layout/login_tutorial_include_0".equals(tag)) {
          return new LoginTutorialIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_tutorial_include is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINVIEWPAGERCONTENT: {
        if ("layout/login_view_pager_content_0".equals(tag)) {
          return new LoginViewPagerContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_view_pager_content is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINRADIOOPTIONLAYOUT: {
        if ("layout/main_radio_option_layout_0".equals(tag)) {
          return new MainRadioOptionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_radio_option_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWCUSTOMDIALOGLAYOUT: {
        if ("layout/new_custom_dialog_layout_0".equals(tag)) {
          return new NewCustomDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_custom_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOCREDITCARDSLAYOUT: {
        if ("layout/no_credit_cards_layout_0".equals(tag)) {
          return new NoCreditCardsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_credit_cards_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_OLDRESULTLAYOUT: {
        // old_result_layout and result_layout have separate cases and separate tags, so each tag
        // builds only its own binding class.
        if ("layout/old_result_layout_0".equals(tag)) {
          return new OldResultLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for old_result_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDATALAYOUT: {
        if ("layout/order_data_layout_0".equals(tag)) {
          return new OrderDataLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_data_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDATAROWLAYOUT: {
        if ("layout/order_data_row_layout_0".equals(tag)) {
          return new OrderDataRowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_data_row_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDATEROWLAYOUT: {
        if ("layout/order_date_row_layout_0".equals(tag)) {
          return new OrderDateRowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_date_row_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSACTIONLAYOUT: {
        if ("layout/order_details_action_layout_0".equals(tag)) {
          return new OrderDetailsActionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_action_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERNUMBERLAYOUT: {
        if ("layout/order_number_layout_0".equals(tag)) {
          return new OrderNumberLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_number_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERROWLAYOUT: {
        if ("layout/order_row_layout_0".equals(tag)) {
          return new OrderRowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_row_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSTATUSLABELLAYOUT: {
        if ("layout/order_status_label_layout_0".equals(tag)) {
          return new OrderStatusLabelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_status_label_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSTATUSLAYOUT: {
        if ("layout/order_status_layout_0".equals(tag)) {
          return new OrderStatusLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_status_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERTOTALPRICELABELLAYOUT: {
        if ("layout/order_total_price_label_layout_0".equals(tag)) {
          return new OrderTotalPriceLabelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_total_price_label_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRICELAYOUT: {
        if ("layout/price_layout_0".equals(tag)) {
          return new PriceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for price_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTBASEHEADER: {
        if ("layout/product_base_header_0".equals(tag)) {
          return new ProductBaseHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_base_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTBASEROW: {
        if ("layout/product_base_row_0".equals(tag)) {
          return new ProductBaseRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_base_row is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTDATAROW: {
        if ("layout/product_data_row_0".equals(tag)) {
          return new ProductDataRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_data_row is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTIMAGELAYOUT: {
        if ("layout/product_image_layout_0".equals(tag)) {
          return new ProductImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTORDERCELL: {
        if ("layout/product_order_cell_0".equals(tag)) {
          return new ProductOrderCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_order_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTROWWITHACTIONS: {
        if ("layout/product_row_with_actions_0".equals(tag)) {
          return new ProductRowWithActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_row_with_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTTOTALPRICELAYOUT: {
        if ("layout/product_total_price_layout_0".equals(tag)) {
          return new ProductTotalPriceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_total_price_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSDIALOG: {
        if ("layout/progress_dialog_0".equals(tag)) {
          return new ProgressDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_RADIOOPTIONLAYOUT: {
        if ("layout/radio_option_layout_0".equals(tag)) {
          return new RadioOptionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for radio_option_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RESULTLAYOUT: {
        if ("layout/result_layout_0".equals(tag)) {
          return new ResultLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for result_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVEDADDRESSESLAYOUT: {
        if ("layout/saved_addresses_layout_0".equals(tag)) {
          return new SavedAddressesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for saved_addresses_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHBARLAYOUT: {
        if ("layout/search_bar_layout_0".equals(tag)) {
          return new SearchBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_bar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLAYOUT: {
        if ("layout/search_layout_0".equals(tag)) {
          return new SearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SECONDARYCOLORLINEVIEW: {
        if ("layout/secondary_color_line_view_0".equals(tag)) {
          return new SecondaryColorLineViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for secondary_color_line_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTDATESLOTSLAYOUT: {
        if ("layout/select_date_slots_layout_0".equals(tag)) {
          return new SelectDateSlotsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_date_slots_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTITEMLAYOUT: {
        if ("layout/select_item_layout_0".equals(tag)) {
          return new SelectItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTONCARDDELIVERYTYPELAYOUT: {
        if ("layout/select_on_card_delivery_type_layout_0".equals(tag)) {
          return new SelectOnCardDeliveryTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_on_card_delivery_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTOPTIONLAYOUT: {
        if ("layout/select_option_layout_0".equals(tag)) {
          return new SelectOptionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_option_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SORTDIALOGWINDOW: {
        if ("layout/sort_dialog_window_0".equals(tag)) {
          return new SortDialogWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sort_dialog_window is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTAREAOPTIONLAYOUT: {
        if ("layout/textarea_option_layout_0".equals(tag)) {
          return new TextareaOptionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for textarea_option_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEOPTIONINCLUDE: {
        if ("layout/title_option_include_0".equals(tag)) {
          return new TitleOptionIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_option_include is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSPARENTFULLPAGEPROGRESSLAYOUT: {
        if ("layout/transparent_full_page_progress_layout_0".equals(tag)) {
          return new TransparentFullPageProgressLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transparent_full_page_progress_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_UNAVAILABLEPRODUCTROW: {
        if ("layout/unavailable_product_row_0".equals(tag)) {
          return new UnavailableProductRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for unavailable_product_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSNACKBARSIMPLE: {
        if ("layout/view_snackbar_simple_0".equals(tag)) {
          return new ViewSnackbarSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_snackbar_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_WHITECUSTOMTOOLBAR: {
        if ("layout/white_custom_toolbar_0".equals(tag)) {
          return new WhiteCustomToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for white_custom_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_WHITECUSTOMTOOLBARWITHEDITBUTTON: {
        // The highest internal id, 147; any layout added after it must also get a case in a group
        // method that getDataBinder can reach.
        if ("layout/white_custom_toolbar_with_edit_button_0".equals(tag)) {
          return new WhiteCustomToolbarWithEditButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for white_custom_toolbar_with_edit_button is invalid. Received: " + tag);
      }
    }
    // Only reached for an id without a case here. With the current constants every id from 101 to
    // 147 has a case.
    return null;
  }

  /**
   * Builds the binding for a layout inflated with a single root view. It looks up the internal id,
   * rejects a tagless view, picks a group method by integer division, and lets that method check
   * the tag and construct the binding. It returns null for any layoutId that was never put into
   * INTERNAL_LAYOUT_ID_LOOKUP, including 0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that is not present, so any resource id this mapper
    // does not know yields 0 here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal ids start at 1, so a positive value marks a known layout. The view is read only
    // inside this branch, so an unknown layout returns null without touching the view, even when
    // the view is null.
    if(internalId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails here with a plain RuntimeException,
        // before any group method runs. That lets the group methods assume a non-null tag in their
        // messages.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division maps ids 1..50 to 0, 51..100 to 1 and 101..147 to 2. For example, id 77
      // gives 76 / 50 = 1 and id 50 gives 49 / 50 = 0. Subtracting 1 first keeps each multiple of
      // 50 in the lower group.
      int group = (internalId - 1) / 50;
      // A group other than 0, 1 or 2 matches no case here and drops through to the final return
      // null.
      switch(group) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
      }
    }
    // Null signals that this mapper has no binding for layoutId; the single-view path returns it
    // for unknown layouts and for an id that no group method handles.
    return null;
  }

  /**
   * The overload for layouts inflated with several root views. Every path returns null. It returns
   * early for a null or empty array, and for a known layout it only checks that the first root
   * view has a tag, throwing RuntimeException if it does not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come before views[0] is read, so an empty array cannot cause
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: an unknown layoutId gives 0 and skips the tag
    // check.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the tag checks: it turns a root-view tag string such as "layout/cart_cell_0"
   * into that layout's R.layout resource id. Null and unknown tags both give 0, the same "not
   * found" value INTERNAL_LAYOUT_ID_LOOKUP produces.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns here, before InnerLayoutIdLookup is touched, so it does not trigger that
    // nested class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that class and fills its map. The
    // lookup is an exact, case-sensitive string match.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing a null Integer would throw NullPointerException, so an unknown tag is turned
    // into 0 before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a local property id into its name through InnerBrLookup. Only ids 0 and 1 have entries;
   * any other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules so their layouts and ids can be resolved alongside this
   * one. Each call builds a new list with new mapper instances, sized to 2 for its two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The data binding library's base-adapters mapper, written with its fully qualified name
    // because its simple name is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second dependency, also named DataBinderMapperImpl and so also written with its fully
    // qualified package name.
    result.add(new com.haizo.generaladapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property-id-to-name table in a nested class. Under Java's class initialization rules
   * its static block runs only when sKeys is first read, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below, so the sparse array does not grow.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Keys are put in ascending order, 0 then 1, so each put appends to SparseArray's sorted key
      // array rather than shifting existing entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "addressResponse");
    }
  }

  /**
   * Maps each root-view tag string to its R.layout resource id for getLayoutId. The keys are the
   * same literals the group methods compare against, so any tag accepted by getDataBinder also
   * resolves here. It is filled on first access, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 147 up to 256 and, at the default load factor of
     * 0.75, resizes only after 192 entries, so the 147 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(147);

    static {
      // Entries follow the same layout order as the internal-id constants. A tag missing from this
      // block would make getLayoutId return 0 for that layout, even though getDataBinder could
      // still build its binding.
      sKeys.put("layout/activity_home_0", com.app.yasermall.R.layout.activity_home);
      sKeys.put("layout/add_address_layout_0", com.app.yasermall.R.layout.add_address_layout);
      sKeys.put("layout/add_item_layout_0", com.app.yasermall.R.layout.add_item_layout);
      sKeys.put("layout/add_new_credit_card_layout_0", com.app.yasermall.R.layout.add_new_credit_card_layout);
      sKeys.put("layout/add_to_cart_button_layout_0", com.app.yasermall.R.layout.add_to_cart_button_layout);
      sKeys.put("layout/add_to_cart_dialog_window_0", com.app.yasermall.R.layout.add_to_cart_dialog_window);
      sKeys.put("layout/add_to_wish_list_layout_0", com.app.yasermall.R.layout.add_to_wish_list_layout);
      sKeys.put("layout/address_cell_layout_0", com.app.yasermall.R.layout.address_cell_layout);
      sKeys.put("layout/addresses_bottom_sheet_layout_0", com.app.yasermall.R.layout.addresses_bottom_sheet_layout);
      sKeys.put("layout/ads_dialog_layout_0", com.app.yasermall.R.layout.ads_dialog_layout);
      sKeys.put("layout/ads_section_row_layout_0", com.app.yasermall.R.layout.ads_section_row_layout);
      sKeys.put("layout/apply_coupon_layout_0", com.app.yasermall.R.layout.apply_coupon_layout);
      sKeys.put("layout/banner_row_layout_0", com.app.yasermall.R.layout.banner_row_layout);
      sKeys.put("layout/base_list_bottomsheet_layout_0", com.app.yasermall.R.layout.base_list_bottomsheet_layout);
      sKeys.put("layout/base_producat_list_0", com.app.yasermall.R.layout.base_producat_list);
      sKeys.put("layout/basic_info_cell_0", com.app.yasermall.R.layout.basic_info_cell);
      sKeys.put("layout/bottom_sheet_header_line_view_0", com.app.yasermall.R.layout.bottom_sheet_header_line_view);
      sKeys.put("layout/bottom_sheet_header_view_0", com.app.yasermall.R.layout.bottom_sheet_header_view);
      sKeys.put("layout/cart_cell_0", com.app.yasermall.R.layout.cart_cell);
      sKeys.put("layout/category_cell_0", com.app.yasermall.R.layout.category_cell);
      sKeys.put("layout/category_tab_layout_0", com.app.yasermall.R.layout.category_tab_layout);
      sKeys.put("layout/checkbox_option_layout_0", com.app.yasermall.R.layout.checkbox_option_layout);
      sKeys.put("layout/checkout_action_type_layout_0", com.app.yasermall.R.layout.checkout_action_type_layout);
      sKeys.put("layout/checkout_address_row_layout_0", com.app.yasermall.R.layout.checkout_address_row_layout);
      sKeys.put("layout/checkout_bottom_sheet_row_0", com.app.yasermall.R.layout.checkout_bottom_sheet_row);
      sKeys.put("layout/checkout_product_item_0", com.app.yasermall.R.layout.checkout_product_item);
      sKeys.put("layout/checkout_radio_option_layout_0", com.app.yasermall.R.layout.checkout_radio_option_layout);
      sKeys.put("layout/checkout_select_address_layout_0", com.app.yasermall.R.layout.checkout_select_address_layout);
      sKeys.put("layout/checkout_selected_address_view_0", com.app.yasermall.R.layout.checkout_selected_address_view);
      sKeys.put("layout/checkout_title_add_item_layout_0", com.app.yasermall.R.layout.checkout_title_add_item_layout);
      sKeys.put("layout/checkout_total_amount_layout_0", com.app.yasermall.R.layout.checkout_total_amount_layout);
      sKeys.put("layout/city_cell_layout_0", com.app.yasermall.R.layout.city_cell_layout);
      sKeys.put("layout/credit_card_layout_0", com.app.yasermall.R.layout.credit_card_layout);
      sKeys.put("layout/custom_edit_text_layout_0", com.app.yasermall.R.layout.custom_edit_text_layout);
      sKeys.put("layout/custom_permission_dialog_layout_0", com.app.yasermall.R.layout.custom_permission_dialog_layout);
      sKeys.put("layout/custom_toolbar_0", com.app.yasermall.R.layout.custom_toolbar);
      sKeys.put("layout/custom_toolbar_with_like_0", com.app.yasermall.R.layout.custom_toolbar_with_like);
      sKeys.put("layout/custom_toolbar_with_search_0", com.app.yasermall.R.layout.custom_toolbar_with_search);
      sKeys.put("layout/custom_toolbar_with_search_menu_0", com.app.yasermall.R.layout.custom_toolbar_with_search_menu);
      sKeys.put("layout/custom_toolbar_with_search_static_menu_0", com.app.yasermall.R.layout.custom_toolbar_with_search_static_menu);
      sKeys.put("layout/date_of_birth_dialog_0", com.app.yasermall.R.layout.date_of_birth_dialog);
      sKeys.put("layout/date_slots_layout_0", com.app.yasermall.R.layout.date_slots_layout);
      sKeys.put("layout/delivery_method_type_layout_0", com.app.yasermall.R.layout.delivery_method_type_layout);
      sKeys.put("layout/e_payment_note_layout_0", com.app.yasermall.R.layout.e_payment_note_layout);
      sKeys.put("layout/edit_delete_item_layout_0", com.app.yasermall.R.layout.edit_delete_item_layout);
      sKeys.put("layout/empty_screen_layout_0", com.app.yasermall.R.layout.empty_screen_layout);
      sKeys.put("layout/empty_search_screen_layout_0", com.app.yasermall.R.layout.empty_search_screen_layout);
      sKeys.put("layout/empty_text_screen_layout_0", com.app.yasermall.R.layout.empty_text_screen_layout);
      sKeys.put("layout/fragment_add_address_0", com.app.yasermall.R.layout.fragment_add_address);
      // Tags whose layouts sit on either side of the group boundary at internal ids 50 and 51
      // appear next to each other here; this map has no grouping and resolves every tag in one
      // lookup.
      sKeys.put("layout/fragment_add_map_address_0", com.app.yasermall.R.layout.fragment_add_map_address);
      sKeys.put("layout/fragment_add_new_credit_card_0", com.app.yasermall.R.layout.fragment_add_new_credit_card);
      sKeys.put("layout/fragment_addresses_0", com.app.yasermall.R.layout.fragment_addresses);
      sKeys.put("layout/fragment_ads_layout_0", com.app.yasermall.R.layout.fragment_ads_layout);
      sKeys.put("layout/fragment_banner_0", com.app.yasermall.R.layout.fragment_banner);
      sKeys.put("layout/fragment_base_recyclerview_0", com.app.yasermall.R.layout.fragment_base_recyclerview);
      sKeys.put("layout/fragment_base_recyclerview_with_refresh_0", com.app.yasermall.R.layout.fragment_base_recyclerview_with_refresh);
      sKeys.put("layout/fragment_basic_info_0", com.app.yasermall.R.layout.fragment_basic_info);
      sKeys.put("layout/fragment_billing_address_0", com.app.yasermall.R.layout.fragment_billing_address);
      sKeys.put("layout/fragment_carts_0", com.app.yasermall.R.layout.fragment_carts);
      sKeys.put("layout/fragment_categories_0", com.app.yasermall.R.layout.fragment_categories);
      sKeys.put("layout/fragment_category_producat_0", com.app.yasermall.R.layout.fragment_category_producat);
      sKeys.put("layout/fragment_category_tab_0", com.app.yasermall.R.layout.fragment_category_tab);
      sKeys.put("layout/fragment_checkout_0", com.app.yasermall.R.layout.fragment_checkout);
      sKeys.put("layout/fragment_deals_0", com.app.yasermall.R.layout.fragment_deals);
      sKeys.put("layout/fragment_e_payment_0", com.app.yasermall.R.layout.fragment_e_payment);
      sKeys.put("layout/fragment_full_images_layout_0", com.app.yasermall.R.layout.fragment_full_images_layout);
      sKeys.put("layout/fragment_home_0", com.app.yasermall.R.layout.fragment_home);
      sKeys.put("layout/fragment_image_0", com.app.yasermall.R.layout.fragment_image);
      sKeys.put("layout/fragment_login_0", com.app.yasermall.R.layout.fragment_login);
      sKeys.put("layout/fragment_loyalty_card_0", com.app.yasermall.R.layout.fragment_loyalty_card);
      sKeys.put("layout/fragment_main_order_history_0", com.app.yasermall.R.layout.fragment_main_order_history);
      sKeys.put("layout/fragment_manage_cards_0", com.app.yasermall.R.layout.fragment_manage_cards);
      sKeys.put("layout/fragment_order_detailed_0", com.app.yasermall.R.layout.fragment_order_detailed);
      sKeys.put("layout/fragment_order_history_0", com.app.yasermall.R.layout.fragment_order_history);
      sKeys.put("layout/fragment_order_update_layout_0", com.app.yasermall.R.layout.fragment_order_update_layout);
      sKeys.put("layout/fragment_privacy_and_terms_0", com.app.yasermall.R.layout.fragment_privacy_and_terms);
      sKeys.put("layout/fragment_product_0", com.app.yasermall.R.layout.fragment_product);
      sKeys.put("layout/fragment_search_0", com.app.yasermall.R.layout.fragment_search);
      sKeys.put("layout/fragment_search_product_0", com.app.yasermall.R.layout.fragment_search_product);
      sKeys.put("layout/fragment_success_failed_layout_0", com.app.yasermall.R.layout.fragment_success_failed_layout);
      sKeys.put("layout/fragment_suggest_product_layout_0", com.app.yasermall.R.layout.fragment_suggest_product_layout);
      sKeys.put("layout/fragment_suggest_replacement_products_layout_0", com.app.yasermall.R.layout.fragment_suggest_replacement_products_layout);
      sKeys.put("layout/fragment_verify_0", com.app.yasermall.R.layout.fragment_verify);
      sKeys.put("layout/fragment_view_all_screen_0", com.app.yasermall.R.layout.fragment_view_all_screen);
      sKeys.put("layout/fragment_wishlist_0", com.app.yasermall.R.layout.fragment_wishlist);
      sKeys.put("layout/full_page_progress_layout_0", com.app.yasermall.R.layout.full_page_progress_layout);
      sKeys.put("layout/grid_product_cell_0", com.app.yasermall.R.layout.grid_product_cell);
      sKeys.put("layout/hint_option_include_0", com.app.yasermall.R.layout.hint_option_include);
      sKeys.put("layout/horizontal_row_layout_0", com.app.yasermall.R.layout.horizontal_row_layout);
      sKeys.put("layout/image_include_0", com.app.yasermall.R.layout.image_include);
      sKeys.put("layout/include_checkout_title_0", com.app.yasermall.R.layout.include_checkout_title);
      sKeys.put("layout/include_date_time_layout_0", com.app.yasermall.R.layout.include_date_time_layout);
      sKeys.put("layout/include_home_0", com.app.yasermall.R.layout.include_home);
      sKeys.put("layout/include_price_black_color_bold_layout_0", com.app.yasermall.R.layout.include_price_black_color_bold_layout);
      sKeys.put("layout/include_price_black_color_layout_0", com.app.yasermall.R.layout.include_price_black_color_layout);
      sKeys.put("layout/include_price_layout_0", com.app.yasermall.R.layout.include_price_layout);
      sKeys.put("layout/item_cart_swipe_layout_0", com.app.yasermall.R.layout.item_cart_swipe_layout);
      sKeys.put("layout/item_fallback_type_layout_0", com.app.yasermall.R.layout.item_fallback_type_layout);
      sKeys.put("layout/items_count_layout_0", com.app.yasermall.R.layout.items_count_layout);
      // Each value is the resource id itself, not the internal id. getLayoutId returns this
      // number, and callers can pass it straight back to getDataBinder as layoutId.
      sKeys.put("layout/layout_auth_verif_digit_0", com.app.yasermall.R.layout.layout_auth_verif_digit);
      sKeys.put("layout/line_layout_0", com.app.yasermall.R.layout.line_layout);
      sKeys.put("layout/line_view_0", com.app.yasermall.R.layout.line_view);
      sKeys.put("layout/list_popup_window_layout_0", com.app.yasermall.R.layout.list_popup_window_layout);
      sKeys.put("layout/list_product_cell_0", com.app.yasermall.R.layout.list_product_cell);
      sKeys.put("layout/list_view_with_total_layout_0", com.app.yasermall.R.layout.list_view_with_total_layout);
      sKeys.put("layout/login_tutorial_include_0", com.app.yasermall.R.layout.login_tutorial_include);
      sKeys.put("layout/login_view_pager_content_0", com.app.yasermall.R.layout.login_view_pager_content);
      sKeys.put("layout/main_radio_option_layout_0", com.app.yasermall.R.layout.main_radio_option_layout);
      sKeys.put("layout/new_custom_dialog_layout_0", com.app.yasermall.R.layout.new_custom_dialog_layout);
      sKeys.put("layout/no_credit_cards_layout_0", com.app.yasermall.R.layout.no_credit_cards_layout);
      sKeys.put("layout/old_result_layout_0", com.app.yasermall.R.layout.old_result_layout);
      sKeys.put("layout/order_data_layout_0", com.app.yasermall.R.layout.order_data_layout);
      sKeys.put("layout/order_data_row_layout_0", com.app.yasermall.R.layout.order_data_row_layout);
      sKeys.put("layout/order_date_row_layout_0", com.app.yasermall.R.layout.order_date_row_layout);
      sKeys.put("layout/order_details_action_layout_0", com.app.yasermall.R.layout.order_details_action_layout);
      sKeys.put("layout/order_number_layout_0", com.app.yasermall.R.layout.order_number_layout);
      sKeys.put("layout/order_row_layout_0", com.app.yasermall.R.layout.order_row_layout);
      sKeys.put("layout/order_status_label_layout_0", com.app.yasermall.R.layout.order_status_label_layout);
      sKeys.put("layout/order_status_layout_0", com.app.yasermall.R.layout.order_status_layout);
      sKeys.put("layout/order_total_price_label_layout_0", com.app.yasermall.R.layout.order_total_price_label_layout);
      sKeys.put("layout/price_layout_0", com.app.yasermall.R.layout.price_layout);
      sKeys.put("layout/product_base_header_0", com.app.yasermall.R.layout.product_base_header);
      sKeys.put("layout/product_base_row_0", com.app.yasermall.R.layout.product_base_row);
      sKeys.put("layout/product_data_row_0", com.app.yasermall.R.layout.product_data_row);
      sKeys.put("layout/product_image_layout_0", com.app.yasermall.R.layout.product_image_layout);
      sKeys.put("layout/product_order_cell_0", com.app.yasermall.R.layout.product_order_cell);
      sKeys.put("layout/product_row_with_actions_0", com.app.yasermall.R.layout.product_row_with_actions);
      sKeys.put("layout/product_total_price_layout_0", com.app.yasermall.R.layout.product_total_price_layout);
      sKeys.put("layout/progress_dialog_0", com.app.yasermall.R.layout.progress_dialog);
      sKeys.put("layout/radio_option_layout_0", com.app.yasermall.R.layout.radio_option_layout);
      sKeys.put("layout/result_layout_0", com.app.yasermall.R.layout.result_layout);
      sKeys.put("layout/saved_addresses_layout_0", com.app.yasermall.R.layout.saved_addresses_layout);
      sKeys.put("layout/search_bar_layout_0", com.app.yasermall.R.layout.search_bar_layout);
      sKeys.put("layout/search_layout_0", com.app.yasermall.R.layout.search_layout);
      sKeys.put("layout/secondary_color_line_view_0", com.app.yasermall.R.layout.secondary_color_line_view);
      sKeys.put("layout/select_date_slots_layout_0", com.app.yasermall.R.layout.select_date_slots_layout);
      sKeys.put("layout/select_item_layout_0", com.app.yasermall.R.layout.select_item_layout);
      sKeys.put("layout/select_on_card_delivery_type_layout_0", com.app.yasermall.R.layout.select_on_card_delivery_type_layout);
      sKeys.put("layout/select_option_layout_0", com.app.yasermall.R.layout.select_option_layout);
      sKeys.put("layout/sort_dialog_window_0", com.app.yasermall.R.layout.sort_dialog_window);
      sKeys.put("layout/textarea_option_layout_0", com.app.yasermall.R.layout.textarea_option_layout);
      sKeys.put("layout/title_option_include_0", com.app.yasermall.R.layout.title_option_include);
      sKeys.put("layout/transparent_full_page_progress_layout_0", com.app.yasermall.R.layout.transparent_full_page_progress_layout);
      sKeys.put("layout/unavailable_product_row_0", com.app.yasermall.R.layout.unavailable_product_row);
      sKeys.put("layout/view_snackbar_simple_0", com.app.yasermall.R.layout.view_snackbar_simple);
      sKeys.put("layout/white_custom_toolbar_0", com.app.yasermall.R.layout.white_custom_toolbar);
      // The 147th and last entry, so this map, INTERNAL_LAYOUT_ID_LOOKUP and the constants all
      // cover the same 147 layouts. Adding a layout means adding it in all three places as well as
      // in a group method.
      sKeys.put("layout/white_custom_toolbar_with_edit_button_0", com.app.yasermall.R.layout.white_custom_toolbar_with_edit_button);
    }
  }
}
