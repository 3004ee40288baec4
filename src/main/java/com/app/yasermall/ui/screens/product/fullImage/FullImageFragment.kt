/*
 * Shows one image at full size as a single pager page. newInstance stores the Image in the
 * arguments under IMAGE. onCreate reads it back into image, and onViewCreated loads its thumb into
 * the image view, so the argument must be set before the view is built.
 */
package com.app.yasermall.ui.screens.product.fullImage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.yasermall.databinding.FragmentImageBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.homeScreen.data.model.Image
import com.app.yasermall.utils.loadImage

class FullImageFragment : BaseFragment() {


    private lateinit var binding: FragmentImageBinding
    private lateinit var image: Image


    private fun handleExtra() {
        arguments?.let {
            // The !! throws if the bundle holds no Image under IMAGE. When arguments is null, the
            // lateinit image stays unset, and onViewCreated then fails on first access.
            image = it.getParcelable(IMAGE)!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleExtra()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageIV.loadImage(image.thumb)

    }

    companion object {
        const val IMAGE = "image"

        const val TAG: String = "FullImageFragment"

        fun newInstance(image: Image): FullImageFragment {
            val fragment = FullImageFragment()
            val args = Bundle()
            args.putParcelable(IMAGE, image)
            fragment.arguments = args
            return fragment
        }
    }


}
