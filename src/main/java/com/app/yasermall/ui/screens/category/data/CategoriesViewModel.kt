/*
 * Passes calls from the category screens straight to CategoriesRepository. Each method forwards
 * its arguments unchanged and returns the repository's LiveData. The same repository is also
 * handed to BaseViewModel.
 */
package com.app.yasermall.ui.screens.category.data

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.category.data.model.CategoriesResponse
import com.app.yasermall.ui.screens.product.data.model.ProductsList

class CategoriesViewModel(private val categoriesRepository: CategoriesRepository): BaseViewModel(categoriesRepository) {
    fun getAllCategories(): LiveData<Resource<CategoriesResponse>> {
        return categoriesRepository.getAllCategories()
    }

    fun getSubCategories(categoryID: String): LiveData<Resource<CategoriesResponse>> {
        return categoriesRepository.getSubCategories(categoryID)
    }

    /**
     * Sort and order default to null and page to 1, so a caller can ask for the first page with
     * only a category ID.
     */
    fun getProductCategory(categoryID: String, sort:String? = null, order:String? = null, page:Int=1): LiveData<Resource<ProductsList>> {
        return categoriesRepository.getProductCategory(categoryID,sort,order,page)
    }
}
