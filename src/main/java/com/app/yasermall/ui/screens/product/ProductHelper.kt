/*
 * Runs the product screen's network actions and sets up its shared buttons. Instance methods ask
 * ProductViewModel for a LiveData, store it in a field, observe it with the fragment as lifecycle
 * owner, and report results back through ProductActions, showing an error snackbar on failure. The
 * companion functions bind out-of-stock or add-to-cart styling and click handling to a cart
 * button. They also route wish-list icon clicks to the add or remove method based on the product's
 * current status.
 */
package com.app.yasermall.ui.screens.product

import android.content.Context
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.app.yasermall.R
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentProductBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.bottomSheetScreens.AddToCartBottomSheet
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.ProductViewModel
import com.app.yasermall.ui.screens.product.data.listeners.ProductActions
import com.app.yasermall.ui.screens.product.data.model.WishlistRequest
import com.app.yasermall.ui.screens.product.data.model.WishlistResult
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.TintUtils

/**
 * productViewModel may be null, in which case the network methods request nothing and observe
 * nothing.
 */
class ProductHelper(
    private val baseFragment: BaseFragment,
    var binding: FragmentProductBinding,
    private val productViewModel: ProductViewModel? = null,
    private val productActions: ProductActions,
)  {

    private var getUnavailableItemsLive: LiveData<*>? = null
    /**
     * Each field holds the LiveData of the latest request; each call replaces the field and adds a
     * new observer to the new source.
     */
    private var getProductCategory: LiveData<Resource<Product>>? = null
    private var addToWishList: LiveData<Resource<WishlistResult>>? = null

    /**
     *get product info
     */
    fun getProductInfo(productID: String) {
        // show progress
        productActions.showHideProgressLayout(true)

            getProductCategory = productViewModel?.getProductInfo(productID)
            getProductCategory?.observe(baseFragment) { res: Resource<Product?>? ->
                if (res == null || res.status == Status.LOADING) {
                    return@observe
                }
                // Success needs non-null data; a success with null data falls through to the error
                // snackbar with res.error.
                if (res.status == Status.SUCCESS && res.data != null) {
                    val data = res.data as Product
                    productActions.showProductData(data)
                } else {
                    SnackbarManager.showErrorSnackbar(binding.container, res.error)
                }
                // hide progress
                productActions.showHideProgressLayout(false)
            }
    }

    fun addToWishList(productID: String) {
        /**
         * new wish list response
         */
        addToWishList = productViewModel?.addToWishList(WishlistRequest(productID))
        // Any non-null data counts as success and marks the product as wish-listed through
        // wishListStatus(true).
        addToWishList?.observe(baseFragment) { res: Resource<*>? ->
            if (res == null || res.status == Status.LOADING) {
                return@observe
            }
            if (res.status == Status.SUCCESS && res.data != null) {
                productActions.wishListStatus(true)
            } else {
                SnackbarManager.showErrorSnackbar(binding.container, res.error)
            }
        }
    }
    fun removeToWishList(productID: String) {
        addToWishList = productViewModel?.removeToWishList(productID)
        // The removal reuses the addToWishList field, and success reports wishListStatus(false).
        addToWishList?.observe(baseFragment) { res: Resource<*>? ->
            if (res == null || res.status == Status.LOADING) {
                return@observe
            }
            if (res.status == Status.SUCCESS && res.data != null) {
                productActions.wishListStatus(false)
            } else {
                SnackbarManager.showErrorSnackbar(binding.container, res.error)
            }
        }
    }

    companion object {

        /**
         * handle Add To Cart Button state and listener
         *
         */
        fun handleAddToCartButton(
            context: Context,
            addToCartBtn: Button,
            product: Product,
            ifGrid : Boolean
        ) {
            // stock must be non-null or this throws; false gives a disabled look with the
            // out-of-stock label, true gives the active look with the add-to-cart label, and
            // ifGrid picks the grid layout drawable in either case.
            when (product.stock!!) {
                false -> {
                    // disabled button
                    addToCartBtn.background =
                        TintUtils.getDrawable(context,if (!ifGrid) R.drawable.add_to_cart_btn_background_disable else R.drawable.add_to_cart_btn_background_disable_grid_layout)
                    addToCartBtn.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.disabled_text_color
                        )
                    )
                    addToCartBtn.text = context.getString(R.string.out_of_stock_label)
                }
                true -> {
                    // enabled button
                    addToCartBtn.background = TintUtils.getDrawable(context,if (!ifGrid) R.drawable.add_to_cart_btn_background else R.drawable.add_to_cart_btn_background_grid_layout)
                    addToCartBtn.setTextColor(ContextCompat.getColor(context, R.color.white))
                    addToCartBtn.text = context.getString(R.string.add_to_cart_label)
                }
            }

            addToCartBtn.setOnClickListener {
                // Checks stock again at click time, so an out-of-stock product never opens the
                // add-to-cart sheet.
                if (product.stock == true) {
                    // show bottom sheet
                    AddToCartBottomSheet.show(context, product)
                }
            }
        }

        fun onClickWishList(
            productHelper : ProductHelper,
            addToWishlistIV: AppCompatImageView,
            product: Product
        ) {
            addToWishlistIV.setOnClickListener {
                // Reads wishlistStatus at click time, so the action follows the product's current
                // flag; both branches need productId to be non-null.
                if (!product.wishlistStatus!!) {
                    productHelper.addToWishList(product.productId!!)
                } else {
                    productHelper.removeToWishList(product.productId!!)
                }
            }
        }
    }
}
