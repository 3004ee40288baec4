/*
 * Opens the replacement-suggestion screen for one ordered product. The caller packs a
 * ProductOrderResponse as the "ProductOrderResponse" Parcelable extra. When the base class asks
 * for its fragment, the activity reads it back and hands it to
 * SuggestReplacementProductFragment.newInstance.
 */
package com.app.yasermall.ui.screens.replaceProduct

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity
import com.app.yasermall.ui.screens.replaceProduct.data.ProductOrderResponse

class SuggestReplacementProductActivity : BaseGeneralActivity() {
    private var productOrderResponse: ProductOrderResponse? = null

    override fun getFragment(): Fragment {
        getProductOrderResponse(intent)
        return SuggestReplacementProductFragment.newInstance(productOrderResponse)
    }

    private fun getProductOrderResponse(intent: Intent?): ProductOrderResponse? {
        intent?.extras?.let {
            // If the extras hold no product, for example when the starter was given null,
            // getParcelable returns null and !! throws. With no extras at all, the field stays
            // null.
            productOrderResponse =
                it.getParcelable<ProductOrderResponse>("ProductOrderResponse")!!
        }
        return productOrderResponse
    }

    override fun getFragmentTag(): String {
        return "SuggestReplacementProductFragment"
    }

    companion object {
        fun startSuggestReplacementProductActivity(
            context: Context,
            productOrderResponse: ProductOrderResponse?
        ) {
            val intent = Intent(context, SuggestReplacementProductActivity::class.java)
            intent.putExtra(
                "ProductOrderResponse",
                productOrderResponse as Parcelable?
            )
            startActivityWithAnim(context, intent)
        }
    }
}
