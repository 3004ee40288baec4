/*
 * Shows a banner section as an auto-advancing ViewPager2: the adapter comes from the section's
 * fragment and list, dot tabs mirror the pager, and PagerAutoAdvance runs a runnable that steps
 * through the pages in a loop.
 */
package com.app.yasermall.ui.screens.homeScreen.viewholders

import com.app.yasermall.databinding.BannerRowLayoutBinding
import com.app.yasermall.ui.screens.category.listeners.CategoryActions
import com.app.yasermall.ui.screens.homeScreen.BannerPagerAdapter
import com.app.yasermall.ui.screens.homeScreen.data.model.BannerSection
import com.google.android.material.tabs.TabLayoutMediator
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class BannerSectionViewHolder(private val binding: BannerRowLayoutBinding, actionCallback: CategoryActions?
) :
    BaseBindingViewHolder<BannerSection>(binding, actionCallback) {

    /**
     * Shared by every run of the runnable and kept across rebinds, since onBind never clears it.
     */
    private var currentPage = 0

    private val autoAdvance = PagerAutoAdvance(binding.root)

    override fun onBind(listItem: BannerSection) {
        setPagerAdapter(listItem)
    }

    private fun setPagerAdapter(listItem: BannerSection) {
        val pagerAdapter = BannerPagerAdapter(listItem.fragment, listItem.list)
        val viewPager = binding.viewPager
        viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabDots, viewPager) { _, _ -> }.attach()
        viewPager.offscreenPageLimit = 2
        val runnable = Runnable {
            // The wrap test is equality with the list size: with two banners the runs show 0 and
            // 1, then reset to 0 once currentPage reaches 2.
            if (currentPage == listItem.list.size) {
                currentPage = 0
            }
            binding.viewPager.setCurrentItem(currentPage++, true)
        }

        autoAdvance.start(runnable)
    }
}
