/*
 * Feeds a ViewPager2 with one AdsFragment per banner, hosted by the given fragment; the page count
 * is the list size and each page is created from the banner at its position.
 */
package com.app.yasermall.ui.screens.homeScreen.banner.data

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.app.yasermall.ui.screens.homeScreen.banner.AdsFragment
import com.app.yasermall.ui.screens.homeScreen.data.model.Banner

class AdsPagerAdapter(
    fragment: Fragment,
    private val items: List<Banner>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): AdsFragment {
        return AdsFragment.newInstance(items[position])
    }

}
