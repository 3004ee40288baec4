package com.app.yasermall.ui.screens.product

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.yasermall.R
import com.app.yasermall.TestSupport
import com.app.yasermall.TestSupport.settle
import com.app.yasermall.await
import com.app.yasermall.ui.screens.homeScreen.data.model.Image
import com.app.yasermall.ui.screens.product.fullImage.FullImagesActivity
import com.app.yasermall.ui.screens.wishlist.data.WishlistRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

    /**
     * Product 101 has two images: the pager shows both, loaded from the back end, and tapping a page opens them full screen.
     * The heart adds it, a second tap removes it; a related product opened from it opens its own
     * images, once.
     */
    @Test
    fun imagePagerShowsEachImageAndTapOpensFullImages() {
        TestSupport.login("0795550801")
        val app = RuntimeEnvironment.getApplication()
        val first = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.getActivityIntent(app, "101")).setup()
        val activity = first.get()
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(25) }

        val pager = activity.findViewById<ViewPager2>(R.id.imagesPager)
        assertEquals(2, pager.adapter!!.itemCount)
        // The first page's fragment view, inside the pager's item frame.
        fun tapImage(on: FragmentActivity) =
            ((on.findViewById<ViewPager2>(R.id.imagesPager).getChildAt(0) as RecyclerView).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        tapImage(activity)
        // The stand-in's image, not Glide's spinner placeholder.
        assertTrue((pager.getChildAt(0) as RecyclerView).getChildAt(0).findViewById<ImageView>(R.id.landingIV).drawable is BitmapDrawable)
        val full = shadowOf(app).nextStartedActivity
        assertEquals(FullImagesActivity::class.java.name, full.component!!.className)
        val base = TestSupport.server.baseUrl()
        assertEquals(listOf(base + "img/p101.png", base + "img/p101b.png"),
            full.getParcelableArrayListExtra<Image>("images")!!.map { it.thumb })

        fun wishlist() = WishlistRepository().getWishlist().await().data!!.wishlistData!!.map { it.productId }
        val heart = activity.findViewById<View>(R.id.customToolbar).findViewById<View>(R.id.addToWishlistIV)
        heart.performClick()
        settle()
        assertEquals(listOf("101"), wishlist())
        heart.performClick()
        settle()
        assertEquals(emptyList<String>(), wishlist())

        val related = activity.findViewById<View>(R.id.horizontalRowLayout).findViewById<RecyclerView>(R.id.recyclerView)
        related.getChildAt(0).findViewById<View>(R.id.imageLayout).performClick()
        first.pause().stop()
        val second = Robolectric.buildActivity(ProductActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        tapImage(second)
        assertEquals(listOf(base + "img/p102.png"),
            shadowOf(app).nextStartedActivity.getParcelableArrayListExtra<Image>("images")!!.map { it.thumb })
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
