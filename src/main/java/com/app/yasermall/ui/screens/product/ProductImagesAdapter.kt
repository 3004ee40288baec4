/*
 * Feeds a ViewPager2 one page per entry of the given image list, so the page count follows the
 * list's size.
 */
package com.app.yasermall.ui.screens.product

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.yasermall.ui.screens.homeScreen.data.model.Image

/**
 * One ImagePagerItemFragment per product image; tapping a page posts FullImageAction.
 */
class ProductImagesAdapter(fragment: Fragment, private val images: List<Image>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return images.size
    }

    override fun createFragment(position: Int): Fragment {
        // Each page is given only the image's thumb value.
        return ImagePagerItemFragment.newInstance(images[position].thumb)
    }
}
