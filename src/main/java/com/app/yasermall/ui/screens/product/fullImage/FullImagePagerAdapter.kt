/*
 * Supplies a ViewPager2 with one FullImageFragment per image. The page count is the list size, and
 * each position maps straight to the image at that index.
 */
package com.app.yasermall.ui.screens.product.fullImage

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.yasermall.ui.screens.homeScreen.data.model.Image

class FullImagePagerAdapter (fragment: Fragment, private val items: List<Image>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): FullImageFragment {
        return FullImageFragment.newInstance(items[position])
    }
}
