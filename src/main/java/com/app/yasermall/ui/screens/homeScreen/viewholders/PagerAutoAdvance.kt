package com.app.yasermall.ui.screens.homeScreen.viewholders

import android.os.Handler
import android.view.View
import java.util.Timer
import java.util.TimerTask

/**
 * Auto-advance of a carousel row every 3.5 seconds. The timer runs only while the row is on
 * screen, so a recycled or destroyed row is released, and starts again when the row comes back.
 */
class PagerAutoAdvance(private val root: View) {

    // The Handler uses the looper of the thread building the holder, so page changes posted here
    // run on the UI thread (ViewPager2 must be touched there) while the Timer ticks on its own thread.
    private val handler = Handler()
    private var timer: Timer? = null
    private var tick: Runnable? = null

    init {
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                startTimer()
            }

            override fun onViewDetachedFromWindow(v: View) {
                stopTimer()
            }
        })
    }

    /** Replaces the page change of an earlier bind; it runs while the row is attached. */
    fun start(runnable: Runnable) {
        stopTimer()
        tick = runnable
        if (root.isAttachedToWindow) {
            startTimer()
        }
    }

    private fun startTimer() {
        val runnable = tick ?: return
        stopTimer()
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
}
