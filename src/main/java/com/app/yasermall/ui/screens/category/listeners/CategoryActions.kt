/*
 * Callback contract for the category screens that builds on the adapter library's action callback.
 * Its three hooks have empty default bodies, so an implementer overrides only the ones it needs.
 */
package com.app.yasermall.ui.screens.category.listeners

import android.view.View
import com.app.yasermall.ui.screens.category.data.model.CategoriesResponse
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.model.ProductsList
import com.haizo.generaladapter.interfaces.BackwardActionCallback
import com.haizo.generaladapter.interfaces.BaseActionCallback
import com.haizo.generaladapter.model.ListItem

interface CategoryActions : BaseActionCallback {
    fun showSubCategory(categoriesResponse: CategoriesResponse) {}
    fun showProducts(productCategory: ProductsList) {}
    fun notifyItem(listItem: Product) {}

    /**
     * This override only forwards to the parent implementation and adds no behaviour of its own.
     */
    override fun onItemClicked(view: View, listItem: ListItem, position: Int, bwCallback: BackwardActionCallback) {
        super.onItemClicked(view, listItem, position, bwCallback)
    }
}
