/*
 * Binds an ad section into a ViewPager2 with dot tabs and hands PagerAutoAdvance a runnable that
 * moves the pager to the next page, wrapping back to the first after the last.
 */
package com.app.yasermall.ui.screens.homeScreen.viewholders

import com.app.yasermall.databinding.AdsSectionRowLayoutBinding
import com.app.yasermall.ui.screens.homeScreen.banner.data.AdsPagerAdapter
import com.app.yasermall.ui.screens.homeScreen.data.model.AdsSection
import com.google.android.material.tabs.TabLayoutMediator
import com.haizo.generaladapter.interfaces.BaseActionCallback
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class AdsViewHolder(private val binding: AdsSectionRowLayoutBinding, private var actionCallback: BaseActionCallback?) :
    BaseBindingViewHolder<AdsSection>(binding, actionCallback) {

    /**
     * Index of the next page to show; onBind does not reset it, so it carries over when the holder
     * is rebound.
     */
    private var currentPage = 0

    private val autoAdvance = PagerAutoAdvance(binding.root)

    override fun onBind(listItem: AdsSection) {
        setPagerAdapter(listItem)
    }

    private fun setPagerAdapter(listItem: AdsSection) {
        val pagerAdapter = AdsPagerAdapter(listItem.fragment, listItem.list)
        val viewPager = binding.viewPager
        viewPager.adapter = pagerAdapter
        // The empty tab configurator creates one untitled tab per page, so the tabs act only as
        // position dots.
        TabLayoutMediator(binding.tabDots, viewPager) { _, _ -> }.attach()
        viewPager.offscreenPageLimit = 2
        val runnable = Runnable {
            // With three ads the runs show pages 0, 1 and 2; the fourth run finds 3, resets to 0,
            // and the post-increment leaves 1 for the next run.
            if (currentPage == listItem.list.size) {
                currentPage = 0
            }
            binding.viewPager.setCurrentItem(currentPage++, true)
        }

        autoAdvance.start(runnable)
    }
}
