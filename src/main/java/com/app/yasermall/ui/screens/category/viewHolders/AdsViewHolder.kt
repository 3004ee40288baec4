/*
 * Binds a banner cell that loads the banner image with centre-crop rounded styling. A click opens
 * a category or product screen according to the banner's type. The banner is bound through its own
 * onBind overload, while the Product overload required by the base holder does nothing.
 */
package com.app.yasermall.ui.screens.category.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentAdsLayoutBinding
import com.app.yasermall.ui.base.BaseRecyclerViewHolder
import com.app.yasermall.ui.screens.category.CategoryTabActivity
import com.app.yasermall.ui.screens.homeScreen.data.model.Banner
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.ProductActivity
import com.app.yasermall.utils.loadCenterCropRoundedImage

class AdsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseRecyclerViewHolder<Product, FragmentAdsLayoutBinding>(
        DataBindingUtil.inflate(inflater, R.layout.fragment_ads_layout, parent, false)
    ) {

    fun onBind(banner: Banner) {
        val adsIV = binding.adsIV
        adsIV.loadCenterCropRoundedImage(banner.image)
        binding.adsIV.setOnClickListener {
            // The type strings are compared exactly. Any other type, including null, leaves the
            // click with no effect.
            if ("category" == banner.type) {
                CategoryTabActivity.startCategoryTabActivity(
                    context,
                    banner.link,
                    banner.categoryName,
                    !banner.isSubcategory
                )
            } else if ("product" == banner.type) {
                ProductActivity.startProductActivity(context, banner.link)
            }
        }
    }

    /**
     * This is left empty because banner cells get their data from onBind(Banner).
     */
    override fun onBind(item: Product) {}

}
