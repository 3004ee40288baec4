/*
 * Shows one advertising banner as a rounded, center-cropped image page and opens a category or
 * product screen when it is tapped. The banner arrives as a Parcelable in the fragment arguments
 * written by newInstance, is read back in onCreate and is then used in onViewCreated for both the
 * image and the click target, so the fragment must be built through newInstance.
 */
package com.app.yasermall.ui.screens.homeScreen.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.yasermall.databinding.FragmentAdsLayoutBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.category.CategoryTabActivity
import com.app.yasermall.ui.screens.homeScreen.data.model.Banner
import com.app.yasermall.ui.screens.product.ProductActivity
import com.app.yasermall.utils.loadCenterCropRoundedImage

class AdsFragment : BaseFragment() {
    private lateinit var binding: FragmentAdsLayoutBinding

    private lateinit var banner: Banner

    /**
     * The !! throws if arguments exist without a banner under BANNER_ITEM; with no arguments at
     * all, banner stays unset and onViewCreated fails when it reads it.
     */
    private fun handleExtra() {
        this.arguments?.let {
            banner = it.getParcelable(BANNER_ITEM)!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleExtra()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentAdsLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // set image
        binding.adsIV.loadCenterCropRoundedImage(banner.image)
        // on ads click listener
        binding.adsIV.setOnClickListener {
            // Routing depends on the exact type string: "category" and "product" each open a
            // screen with banner.link, and any other value makes the tap do nothing.
            if (banner.type == "category") {
                CategoryTabActivity.startCategoryTabActivity(
                    mContext,
                    banner.link,
                    banner.categoryName,
                    !banner.isSubcategory
                )
            } else if (banner.type == "product") {
                ProductActivity.startProductActivity(
                    mContext,
                    banner.link
                )
            }
        }
    }

    companion object {
        const val TAG = "AdsFragment"
        const val BANNER_ITEM = "banner"

        fun newInstance(
            banner: Banner
        ) = AdsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(BANNER_ITEM, banner)
            }
        }
    }

}
