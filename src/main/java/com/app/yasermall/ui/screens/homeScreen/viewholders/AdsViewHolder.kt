package com.app.yasermall.ui.screens.homeScreen.viewholders

import android.os.Handler
import android.view.View
import com.app.yasermall.databinding.AdsSectionRowLayoutBinding
import com.app.yasermall.ui.screens.homeScreen.banner.data.AdsPagerAdapter
import com.app.yasermall.ui.screens.homeScreen.data.model.AdsSection
import com.google.android.material.tabs.TabLayoutMediator
import com.haizo.generaladapter.interfaces.BaseActionCallback
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder
import java.util.Timer
import java.util.TimerTask

/**
 * Binds an ads section to a paged carousel with dot indicators that advances on its own.
 */
class AdsViewHolder(private val binding: AdsSectionRowLayoutBinding, private var actionCallback: BaseActionCallback?) :
    BaseBindingViewHolder<AdsSection>(binding, actionCallback) {

    /**
     * Index of the next page to show; shared by every auto-advance tick of this holder.
     */
    private var currentPage = 0

    // The Handler uses the looper of the thread building the holder, so page changes posted here
    // run on the UI thread while the Timer ticks on its own thread.
    private val handler = Handler()
    private var timer: Timer? = null
    private var tick: Runnable? = null

    init {
        // The timer runs only while the row is on screen, so a recycled or destroyed row is released.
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
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post(runnable)
            }

        }, 3500, 3500)
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
        tick?.let { handler.removeCallbacks(it) }
    }

    override fun onBind(listItem: AdsSection) {
        setPagerAdapter(listItem)
    }

    private fun setPagerAdapter(listItem: AdsSection) {
        val pagerAdapter = AdsPagerAdapter(listItem.fragment, listItem.list)
        val viewPager = binding.viewPager
        viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabDots, viewPager) { _, _ -> }.attach()
        viewPager.offscreenPageLimit = 2
        stopTimer()
        val runnable = Runnable {
            // Wraps back to the first page after the last one, e.g. with 3 ads the shown pages go
            // 0, 1, 2, 0.
            if (currentPage == listItem.list.size) {
                currentPage = 0
            }
            // Post-increment shows the current index, then moves on to the next.
            binding.viewPager.setCurrentItem(currentPage++, true)
        }

        tick = runnable
        if (binding.root.isAttachedToWindow) {
            startTimer()
        }
    }
}
