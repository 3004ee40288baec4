package com.app.yasermall.ui.screens.product

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.yasermall.R
import com.app.yasermall.TestSupport
import com.app.yasermall.ui.screens.homeScreen.data.model.Image
import com.app.yasermall.ui.screens.product.fullImage.FullImagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductScreenTest {

    /** Product 101 has two images: the pager shows both, loaded from the back end, and tapping a page opens them full screen. */
    @Test
    fun imagePagerShowsEachImageAndTapOpensFullImages() {
        TestSupport.login()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.getActivityIntent(app, "101")).setup().get()
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(25) }

        val pager = activity.findViewById<ViewPager2>(R.id.imagesPager)
        assertEquals(2, pager.adapter!!.itemCount)
        // The first page's fragment view, inside the pager's item frame.
        val page = ((pager.getChildAt(0) as RecyclerView).getChildAt(0) as ViewGroup).getChildAt(0)
        // The stand-in's image, not Glide's spinner placeholder.
        assertTrue(page.findViewById<ImageView>(R.id.landingIV).drawable is BitmapDrawable)
        page.performClick()
        val full = shadowOf(app).nextStartedActivity
        assertEquals(FullImagesActivity::class.java.name, full.component!!.className)
        val base = TestSupport.server.baseUrl()
        assertEquals(listOf(base + "img/p101.png", base + "img/p101b.png"),
            full.getParcelableArrayListExtra<Image>("images")!!.map { it.thumb })
    }
}
