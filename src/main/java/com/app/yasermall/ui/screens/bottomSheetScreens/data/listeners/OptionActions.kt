/*
 * Declares the events that option rows report user choices through. Every method has an empty
 * default body, so an implementer overrides only the events it handles, and the rest do nothing.
 */
package com.app.yasermall.ui.screens.bottomSheetScreens.data.listeners

import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOption
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOptionValue
import com.haizo.generaladapter.interfaces.BaseActionCallback

interface OptionActions  : BaseActionCallback {

    fun changePrice(listItem : ProductOption,productOptionValue: ProductOptionValue) {
    }
    fun changePrice(listItem : ProductOption,productOptionValue: ProductOptionValue,isWeight: Boolean) {
    }
    fun getNote(productOption : ProductOption,note: String) {
    }
    /**
     * This overload carries a raw weight instead of a chosen option value.
     */
    fun changePrice(listItem : ProductOption,weight: Double,isWeight: Boolean) {
    }
    fun selectMainRadio(listItem : ProductOptionValue) {
    }
    fun mainItemSelected(listItem : ProductOptionValue) {
    }
    fun sendMinWeight(listItem : ProductOption,productOptionValue: ProductOptionValue) {
    }
}
