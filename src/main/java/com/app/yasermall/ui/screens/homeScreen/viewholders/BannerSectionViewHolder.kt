package com.app.yasermall.ui.screens.homeScreen.viewholders

import android.os.Handler
import android.view.View
import com.app.yasermall.databinding.BannerRowLayoutBinding
import com.app.yasermall.ui.screens.category.listeners.CategoryActions
import com.app.yasermall.ui.screens.homeScreen.BannerPagerAdapter
import com.app.yasermall.ui.screens.homeScreen.data.model.BannerSection
import com.google.android.material.tabs.TabLayoutMediator
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder
import java.util.Timer
import java.util.TimerTask

/**
 * Binds a banner section to a paged carousel with dot indicators that advances on its own.
 */
class BannerSectionViewHolder(private val binding: BannerRowLayoutBinding, actionCallback: CategoryActions?
) :
    BaseBindingViewHolder<BannerSection>(binding, actionCallback) {

    /**
     * Index of the next banner page; wraps to 0 once it reaches the list size.
     */
    private var currentPage = 0

    // The runnable is posted to this Handler because ViewPager2 must be touched on the UI
    // thread, not the Timer thread.
    private val handler = Handler()
    private var timer: Timer? = null
    private var tick: Runnable? = null

    init {
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                startTimer()
            }

            override fun onViewDetachedFromWindow(v: View) {
                stopTimer()
            }
        })
    }

    private fun startTimer() {
        val runnable = tick ?: return
        stopTimer()
        // Auto-advance the pager on the main thread every 3.5 seconds
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    handler.post(runnable)
                }
            }, 3500, 3500)
        }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
        tick?.let { handler.removeCallbacks(it) }
    }

    override fun onBind(listItem: BannerSection) {
        setPagerAdapter(listItem)
    }

    private fun setPagerAdapter(listItem: BannerSection) {
        val pagerAdapter = BannerPagerAdapter(listItem.fragment, listItem.list)
        val viewPager = binding.viewPager
        viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabDots, viewPager) { _, _ -> }.attach()
        viewPager.offscreenPageLimit = 2
        stopTimer()
        val runnable = Runnable {
            // With 4 banners the shown pages cycle 0, 1, 2, 3, 0 every 3.5 seconds.
            if (currentPage == listItem.list.size) {
                currentPage = 0
            }
            binding.viewPager.setCurrentItem(currentPage++, true)
        }

        tick = runnable
        if (binding.root.isAttachedToWindow) {
            startTimer()
        }
    }
}
