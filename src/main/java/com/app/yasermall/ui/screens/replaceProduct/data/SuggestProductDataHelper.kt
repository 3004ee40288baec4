/*
 * Fills one suggested-product row: a header with the title and first image, plus quantity, price
 * with an optional discount, the total and a list of option rows. showProductDataHeader stores the
 * row's header binding in a field, and showImage draws into that field, so the header call decides
 * which row gets the image. Each show method either hides its layout when the data is missing or
 * shows it and writes text built from the context's string resources.
 */
package com.app.yasermall.ui.screens.replaceProduct.data

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.app.yasermall.R
import com.app.yasermall.databinding.ProductBaseHeaderBinding
import com.app.yasermall.databinding.ProductBaseRowBinding
import com.app.yasermall.databinding.ProductDataRowBinding
import com.app.yasermall.databinding.ProductTotalPriceLayoutBinding
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOption
import com.app.yasermall.ui.screens.product.data.listeners.ProductActions
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.Utils
import com.app.yasermall.utils.loadCenterCropRoundedImage

open class SuggestProductDataHelper(private val context: Context? = null, private val productActions: ProductActions?) {

    /**
     * Set by each showProductDataHeader call and kept until the next one; showImage reads it.
     */
    private var productHeaderBinding: ProductBaseHeaderBinding? = null

    fun showProductDataHeader(
        binding: ProductBaseRowBinding?,
        productResponse: ProductResponse?
    ) {
        // The header of the row passed in; the brand and image below are written into it too.
        productHeaderBinding = binding?.productRowHeader
        productHeaderBinding?.productTitleTV?.text = productResponse?.name
        showBrandName(productResponse?.manufacturer)
        val images = productResponse?.images
        // Only the first image is shown; a null or empty list writes nothing, so the image view
        // keeps whatever it showed before.
        if (!images.isNullOrEmpty())
            showImage(images[0])
    }

    fun showQuantity(qtyLayout: ProductDataRowBinding?, qty: Double?) {
        // Only exactly 0.0 hides the row; a null qty is still shown, and the template turns it
        // into the text null.
        if (qty == 0.0)
            qtyLayout?.root?.visibility = View.GONE
        else {
            qtyLayout?.root?.visibility = View.VISIBLE
            qtyLayout?.labelTV?.text = context?.getString(R.string.qty_label)
            qtyLayout?.valueTV?.text = context?.getString(R.string.qty_value_label, "$qty")
        }
    }

    fun showTotal(totalPriceLayout: ProductTotalPriceLayoutBinding?, total: String?) {
        totalPriceLayout?.totalValueTV?.text = context?.getString(R.string.jod_label, total)
    }

    fun showPrice(
        priceLayout: ProductDataRowBinding?,
        price: String?,
        discountPrice: Double? = null,
        weightName: String?
    ) {

        if (price.isNullOrEmpty())
            priceLayout?.root?.visibility = View.GONE
        else {
            priceLayout?.root?.visibility = View.VISIBLE
            priceLayout?.labelTV?.text =
                context?.getString(R.string.product_price_label, weightName)
            // Hidden first so that a view that earlier showed a discounted product does not keep
            // its old price visible.
            priceLayout?.oldValueTV?.visibility = View.GONE
            // For example, price "10" with discountPrice 7.5 shows the formatted 7.5 in red in
            // valueTV and 10 struck through in oldValueTV; without a discount, valueTV shows 10 in
            // the normal colour.
            if (discountPrice!=null){
                priceLayout?.oldValueTV?.visibility = View.VISIBLE
                priceLayout?.valueTV?.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                priceLayout?.valueTV?.text =  context?.getString(R.string.jod_label, Utils.formatDecimalNumber(discountPrice))
                // Assigning the flag replaces the view's other paint flags rather than adding to
                // them.
                priceLayout?.oldValueTV?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                priceLayout?.oldValueTV?.text = context?.getString(R.string.jod_label, price)
            }else{
                priceLayout?.valueTV?.setTextColor(
                    ContextCompat.getColor(context!!, R.color.light_black_color))
                priceLayout?.valueTV?.text = context?.getString(R.string.jod_label, price)

            }
        }

    }

    private fun showBrandName(brandName: String?) {
    }

    private fun showImage(image: String?) {
        productHeaderBinding?.productIV?.run {
            loadCenterCropRoundedImage(image)
        }
    }

    fun showOrderProductOption(
        bindingProduct: ProductBaseRowBinding?,
        options: List<ProductOption>?
    ) {
        val optionsLayout = bindingProduct?.optionsLayout
        if (options.isNullOrEmpty()) optionsLayout?.visibility = View.GONE
        else {
            optionsLayout?.visibility = View.VISIBLE
            // Drops rows from earlier calls so they do not pile up.
            optionsLayout?.removeAllViews()
            options.forEach { data ->
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Without a context, the top margin stays 0.
                context?.let {
                    params.topMargin = UiUtils.dpToPx(it, 8)
                }
                val layout = LayoutInflater.from(context)
                    .inflate(R.layout.product_data_row, optionsLayout, false)
                layout.layoutParams = params
                val layoutOptionBinding: ProductDataRowBinding? = DataBindingUtil.bind(layout)
                layoutOptionBinding?.labelTV?.text = data.name
                layoutOptionBinding?.valueTV?.text = data.value
                optionsLayout?.addView(layout)
            }
        }
    }

}
