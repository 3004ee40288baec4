/*
 * Central registry of the row kinds used by the generic list adapter across the home, search, cart
 * and checkout, address, order history, product replacement and bottom-sheet option screens. Each
 * entry pairs a view holder class with the layout it inflates and a label equal to the field name.
 * Because this is a Kotlin object, every entry is built together the first time any one of them is
 * read.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import com.app.yasermall.R
import com.app.yasermall.ui.screens.address.data.viewholder.AddressViewHolder
import com.app.yasermall.ui.screens.bottomSheetScreens.data.viewholder.CheckBoxViewHolder
import com.app.yasermall.ui.screens.bottomSheetScreens.data.viewholder.MainRadioOptionViewHolder
import com.app.yasermall.ui.screens.bottomSheetScreens.data.viewholder.RadioViewHolder
import com.app.yasermall.ui.screens.bottomSheetScreens.data.viewholder.SelectOptionViewHolder
import com.app.yasermall.ui.screens.bottomSheetScreens.data.viewholder.TextAreaOptionViewHolder
import com.app.yasermall.ui.screens.cartscreen.data.viewholder.AddAddressViewHolder
import com.app.yasermall.ui.screens.cartscreen.data.viewholder.CardOnDeliveryTypeViewHolder
import com.app.yasermall.ui.screens.cartscreen.data.viewholder.CheckoutAddressViewHolder
import com.app.yasermall.ui.screens.cartscreen.data.viewholder.DateSlotViewHolder
import com.app.yasermall.ui.screens.cartscreen.data.viewholder.DeliveryMethodViewHolder
import com.app.yasermall.ui.screens.cartscreen.data.viewholder.OrderSummeryItemViewHolder
import com.app.yasermall.ui.screens.cartscreen.data.viewholder.PaymentMethodViewHolder
import com.app.yasermall.ui.screens.cartscreen.data.viewholder.TimeSlotViewHolder
import com.app.yasermall.ui.screens.epaymnet.data.viewholder.CardViewHolder
import com.app.yasermall.ui.screens.epaymnet.data.viewholder.ExpiryDataViewHolder
import com.app.yasermall.ui.screens.homeScreen.viewholders.AdsViewHolder
import com.app.yasermall.ui.screens.homeScreen.viewholders.BannerSectionViewHolder
import com.app.yasermall.ui.screens.homeScreen.viewholders.CategoryViewHolder
import com.app.yasermall.ui.screens.homeScreen.viewholders.FallbackViewHolder
import com.app.yasermall.ui.screens.homeScreen.viewholders.HorizontalCatViewHolder
import com.app.yasermall.ui.screens.homeScreen.viewholders.MainHorizontalViewHolder
import com.app.yasermall.ui.screens.homeScreen.viewholders.ProductViewHolder
import com.app.yasermall.ui.screens.orderHistory.viewholder.OrderHistoryRowViewHolder
import com.app.yasermall.ui.screens.orderHistory.viewholder.OrderProductViewHolder
import com.app.yasermall.ui.screens.orderHistory.viewholder.OrderReplacementProductViewHolder
import com.app.yasermall.ui.screens.replaceProduct.data.viewholder.SuggestReplacementProductViewHolder
import com.app.yasermall.ui.screens.replaceProduct.data.viewholder.UnavailableProductViewHolder
import com.app.yasermall.ui.screens.search.viewHolder.SearchHistoryViewHolder
import com.app.yasermall.ui.screens.search.viewHolder.SearchViewHolder
import com.haizo.generaladapter.model.ListItemType
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

object ListItemTypes {

    /**
     * The banner row has its own layout. The next two entries share horizontal_row_layout and
     * differ only in holder class, so changing that layout affects both the hot-deals row and the
     * top-categories row.
     */
    val ITEM_BANNER= ListItemType(BannerSectionViewHolder::class.java,
            R.layout.banner_row_layout, "ITEM_BANNER")

    val ITEM_HOT_DEALS= ListItemType(MainHorizontalViewHolder::class.java,
            R.layout.horizontal_row_layout, "ITEM_HOT_DEALS")

    val ITEM_TOP_CATEGORIES= ListItemType(HorizontalCatViewHolder::class.java,
            R.layout.horizontal_row_layout, "ITEM_TOP_CATEGORIES")

    /**
     * Product cell inflated from grid_product_cell and bound by ProductViewHolder.
     */
    val ITEM_PRODUCT=  ListItemType(ProductViewHolder::class.java, R.layout.grid_product_cell, "ITEM_PRODUCT")

    /**
     * Order products and replacement products share product_order_cell, and only the holder and
     * label differ. Any view id that one holder looks up must still exist in that shared layout
     * for the other.
     */
    val ITEM_PRODUCT_ORDER=  ListItemType(OrderProductViewHolder::class.java, R.layout.product_order_cell, "ITEM_PRODUCT_ORDER")

    val ITEM_REPLACEMENT_PRODUCT_ORDER=  ListItemType(OrderReplacementProductViewHolder::class.java, R.layout.product_order_cell, "ITEM_REPLACEMENT_PRODUCT_ORDER")

    val ITEM_CATEGORY=  ListItemType(CategoryViewHolder::class.java, R.layout.category_cell, "ITEM_CATEGORY")

    /**
     * ITEM_SEARCH and ITEM_SEARCH_HISTORY both inflate search_layout with different holders, so
     * that layout has to satisfy both.
     */
    val ITEM_SEARCH=  ListItemType(SearchViewHolder::class.java, R.layout.search_layout, "ITEM_SEARCH")

    val ITEM_ADS=  ListItemType(AdsViewHolder::class.java, R.layout.ads_section_row_layout, "ITEM_ADS")

    val ITEM_SEARCH_HISTORY=  ListItemType(SearchHistoryViewHolder::class.java, R.layout.search_layout, "ITEM_SEARCH_HISTORY")

    /**
     * The five option types that follow each use their own layout, one per input style: main
     * radio, select, text area, radio and checkbox.
     */
    val ITEM_MAIN_RADIO_OPTION=  ListItemType(MainRadioOptionViewHolder::class.java, R.layout.main_radio_option_layout, "ITEM_MAIN_RADIO_OPTION")

    val ITEM_SELECT_OPTION=  ListItemType(SelectOptionViewHolder::class.java, R.layout.select_option_layout, "ITEM_SELECT_OPTION")

    val ITEM_TEXTAREA_OPTION=  ListItemType(TextAreaOptionViewHolder::class.java, R.layout.textarea_option_layout, "ITEM_TEXTAREA_OPTION")

    val ITEM_RADIO_OPTION=  ListItemType(RadioViewHolder::class.java, R.layout.radio_option_layout, "ITEM_RADIO_OPTION")

    val ITEM_CHECKBOX_OPTION=  ListItemType(CheckBoxViewHolder::class.java, R.layout.checkbox_option_layout, "ITEM_CHECKBOX_OPTION")

    val ITEM_FALLBACK_TYPE=  ListItemType(FallbackViewHolder::class.java, R.layout.item_fallback_type_layout, "ITEM_FALLBACK_TYPE")

    /**
     * checkout_bottom_sheet_row is reused by four types: date slot, time slot, card-on-delivery
     * type and expiry data. An edit to that layout has to suit all four holders.
     */
    val ITEM_DATE_SLOT=  ListItemType(DateSlotViewHolder::class.java, R.layout.checkout_bottom_sheet_row, "ITEM_DATE_SLOT")

    val ITEM_TIME_SLOT=  ListItemType(TimeSlotViewHolder::class.java, R.layout.checkout_bottom_sheet_row, "ITEM_TIME_SLOT")

    // AddressViewHolder is not a BaseBindingViewHolder, so GeneralBindingListAdapter cannot build rows of this type.
    @Suppress("UNCHECKED_CAST")
    val ITEM_ADDRESS=  ListItemType(AddressViewHolder::class.java as Class<out BaseBindingViewHolder<*>>, R.layout.address_cell_layout, "ITEM_ADDRESS")

    /**
     * Checkout address rows and the add-address row each have a dedicated layout, separate from
     * the address_cell_layout used by ITEM_ADDRESS.
     */
    val ITEM_GRID_ADDRESS=  ListItemType(CheckoutAddressViewHolder::class.java, R.layout.checkout_address_row_layout, "ITEM_GRID_ADDRESS")

    val ITEM_ADD_ADDRESS=  ListItemType(AddAddressViewHolder::class.java, R.layout.add_address_layout, "ITEM_ADD_ADDRESS")

    val ITEM_ORDER_HISTORY=  ListItemType(OrderHistoryRowViewHolder::class.java, R.layout.order_row_layout, "ITEM_ORDER_HISTORY")

    val ITEM_SUGGEST_REPLACEMENT_PRODUCT=  ListItemType(SuggestReplacementProductViewHolder::class.java, R.layout.product_row_with_actions, "ITEM_SUGGEST_REPLACEMENT_PRODUCT")

    val ITEM_ORDER_SUMMERY_ITEM=  ListItemType(OrderSummeryItemViewHolder::class.java, R.layout.checkout_product_item, "ITEM_ORDER_SUMMERY_ITEM")

    /**
     * Delivery method and payment method rows share checkout_radio_option_layout, so the two
     * holders depend on the same view structure.
     */
    val ITEM_DELIVERY_METHOD=  ListItemType(DeliveryMethodViewHolder::class.java, R.layout.checkout_radio_option_layout, "ITEM_DELIVERY_METHOD")
    val ITEM_PAYMENT_METHOD=  ListItemType(PaymentMethodViewHolder::class.java, R.layout.checkout_radio_option_layout, "ITEM_PAYMENT_METHOD")
    /**
     * Credit card rows use credit_card_layout with CardViewHolder.
     */
    val ITEM_CREDIT_CARD_METHOD=  ListItemType(CardViewHolder::class.java, R.layout.credit_card_layout, "ITEM_CREDIT_CARD_METHOD")


    /**
     * The label follows the field name rather than the holder name, as it does in every other
     * entry.
     */
    val ITEM_MAIN_PRODUCT_REPLACED=  ListItemType(UnavailableProductViewHolder::class.java, R.layout.unavailable_product_row, "ITEM_MAIN_PRODUCT_REPLACED")

    val ITEM_CARD_ON_DELIVERY_TYPE= ListItemType(CardOnDeliveryTypeViewHolder::class.java,R.layout.checkout_bottom_sheet_row,"ITEM_CARD_ON_DELIVERY_TYPE")

    /**
     * Unlike every other entry, this field lacks the ITEM_ prefix, and its label repeats the name
     * exactly as written.
     */
    val EXPIRY_DATA_SLOT =  ListItemType(ExpiryDataViewHolder::class.java, R.layout.checkout_bottom_sheet_row,"EXPIRY_DATA_SLOT")
}
