/*
 * Displays one banner as a center-cropped image with no click handling. newInstance stores the
 * Banner as a Parcelable argument, onCreate restores it, onCreateView inflates the binding and
 * onViewCreated loads the image, so the banner is set before the view needs it.
 */
package com.app.yasermall.ui.screens.homeScreen.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.yasermall.databinding.FragmentBannerBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.homeScreen.data.model.Banner
import com.app.yasermall.utils.loadCenterCropImage

class BannerFragment : BaseFragment() {
    private lateinit var binding: FragmentBannerBinding

    private lateinit var banner: Banner

    /**
     * Relies on newInstance having put the banner: a missing key throws at !!, and missing
     * arguments leave banner unset until onViewCreated fails on it.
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

        binding = FragmentBannerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // set image
        binding.bannerIV.loadCenterCropImage(banner.image)
    }

    companion object {
        const val TAG = "BannerFragment"
        const val BANNER_ITEM = "banner"

        fun newInstance(banner: Banner) = BannerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(BANNER_ITEM, banner)
            }
        }
    }

}
