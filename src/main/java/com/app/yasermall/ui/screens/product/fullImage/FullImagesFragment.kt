/*
 * Displays a swipeable gallery of images with a close button in the toolbar and dot indicators.
 * newInstance stores the list under "images", and onCreate and onViewCreated both read it back.
 * onViewCreated then sets up the toolbar and hands the list to a FullImagePagerAdapter, which
 * creates one page per image. The toolbar's home button is routed to the host activity's back
 * handling.
 */
package com.app.yasermall.ui.screens.product.fullImage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentFullImagesLayoutBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.homeScreen.data.model.Image
import com.app.yasermall.utils.UiUtils
import com.google.android.material.tabs.TabLayoutMediator

class FullImagesFragment : BaseFragment() {

    private lateinit var binding: FragmentFullImagesLayoutBinding
    private var images: ArrayList<Image>? = null

    private fun handleExtra() {
        arguments?.let {
            // Throws if the arguments lack the list. Null arguments leave images null, which
            // setPagerAdapter then rejects with its own !!.
            images = it.getParcelableArrayList("images")!!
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
        binding = FragmentFullImagesLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        handleExtra()
        setPagerAdapter(images)
    }


    private fun setupToolbar() {
        // Options-menu participation is turned on so that a tap on the toolbar's home button
        // reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        UiUtils.setupToolbar(
            requireContext(),
            binding.customToolbar.toolbar,
            R.drawable.ic_back_close,
            false,
            true
        )
        binding.customToolbar.lineLayout.root.visibility = View.GONE
    }

    private fun setPagerAdapter(listItem: ArrayList<Image>?) {
        val adapter = FullImagePagerAdapter(this, listItem!!)
        val viewPager = binding.viewPager
        viewPager.adapter = adapter
        val tabLayout = binding.tabDots
        // The empty tab configuration leaves each tab unlabeled. The mediator still adds one tab
        // per page, which gives one dot per image, and it keeps the selected dot in step with the
        // pager.
        val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { _, _ ->
        }
        tabLayoutMediator.attach()
        // Two pages on each side of the current one stay built, so swiping to a neighbour does not
        // recreate its fragment.
        viewPager.offscreenPageLimit = 2

    }


    companion object {

        const val TAG: String = "FullImagesFragment"

        fun newInstance(images: ArrayList<Image>): FullImagesFragment {
            val fragment = FullImagesFragment()
            val args = Bundle()
            args.putParcelableArrayList("images", images)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        // The null check skips the call once the fragment is detached, since requireActivity would
        // throw at that point.
        if (activity != null)
            requireActivity().onBackPressed()

    }


}
