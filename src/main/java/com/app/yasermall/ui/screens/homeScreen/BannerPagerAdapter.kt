/*
 * ViewPager2 adapter holding one fragment page per banner of the given list; FragmentStateAdapter
 * asks for each page by its position.
 */
package com.app.yasermall.ui.screens.homeScreen

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.app.yasermall.ui.screens.homeScreen.banner.BannerFragment
import com.app.yasermall.ui.screens.homeScreen.data.model.Banner

/**
 * Builds one BannerFragment per banner, as AdsPagerAdapter does for ads.
 */
class BannerPagerAdapter(
    fragment: Fragment,
    private val items: List<Banner>
) : FragmentStateAdapter(fragment) {

    /**
     * The page count follows the list size, so an empty list shows no pages.
     */
    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): BannerFragment {
        return BannerFragment.newInstance(items[position])
    }

}
