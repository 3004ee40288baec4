/*
 * Starts category requests through the view model and routes each result to the screen. It
 * observes the returned LiveData with the fragment as lifecycle owner. Successful data goes to
 * CategoryActions, and failures are shown as an error snackbar in the binding's container. The two
 * fields hold the LiveData from the latest call of each method.
 */
package com.app.yasermall.ui.screens.category.data

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentCategoryTabBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.category.listeners.CategoryActions
import com.app.yasermall.utils.SnackbarManager

class CategoriesHelper(private val baseFragment: BaseFragment, private val binding: FragmentCategoryTabBinding, private val categoriesViewModel: CategoriesViewModel, private val categoryActions: CategoryActions) {
    /**
     * Replaced on every call, and each call adds its own observer to the LiveData it gets back.
     */
    private var getSubCategories: LiveData<*>? = null
    private var getProductCategory: LiveData<*>? = null
    fun getSubCategories(categoryID: String) {
        getSubCategories = categoriesViewModel.getSubCategories(categoryID)
            ?.also { it.observe(baseFragment as LifecycleOwner, { response ->
            when {
                // Null and loading emissions are ignored, so nothing is shown while the request
                // runs.
                response == null || response.status === Status.LOADING -> {
                }
                // A success with null data falls to the else branch and is reported as an error
                // using response.error.
                response.status === Status.SUCCESS && response.data != null -> {
                    categoryActions.showSubCategory(response.data)
                }
                else -> {
                    SnackbarManager.showErrorSnackbar(
                        binding.container,
                        response.error)
                }
            }
        })

        }
    }

    /**
     * The defaults match the view model's: no sort, no order and page 1.
     */
    fun getProductCategory(categoryID: String, sort: String? = null, order: String? = null, page: Int= 1) {
        getProductCategory = categoriesViewModel.getProductCategory(categoryID,sort,order,page)
            ?. also { it.observe(baseFragment as LifecycleOwner, { response ->
                when {
                    response == null || response.status === Status.LOADING -> {
                    }
                    response.status === Status.SUCCESS && response.data != null -> {
                        categoryActions.showProducts(response.data)
                        Log.d("userData ", "userData" + response.data)

                    }
                    else -> {
                        SnackbarManager.showErrorSnackbar(
                            binding.container,
                            response.error)
                    }
                }
            })

            }

    }

}
