package com.app.yasermall.ui.screens

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.app.yasermall.R
import com.app.yasermall.TestSupport
import com.app.yasermall.TestSupport.settle
import com.app.yasermall.TestSupport.texts
import com.app.yasermall.await
import com.app.yasermall.ui.screens.address.AddressesActivity
import com.app.yasermall.ui.screens.basicInfo.BasicInfoActivity
import com.app.yasermall.ui.screens.basicInfo.EditBasicInfoFragment
import com.app.yasermall.ui.screens.category.CategoryTabActivity
import com.app.yasermall.ui.screens.loyaltyCard.LoyaltyCardActivity
import com.app.yasermall.ui.screens.orderHistory.OrderDetailedActivity
import com.app.yasermall.ui.screens.orderHistory.OrderHistoryActivity
import com.app.yasermall.ui.screens.orderHistory.data.OrderHistoryRepository
import com.app.yasermall.ui.screens.replaceProduct.OrderUpdateActivity
import com.app.yasermall.ui.screens.search.SearchActivity
import com.app.yasermall.ui.screens.viewallscreen.ViewAllActivity
import com.app.yasermall.ui.screens.wishlist.WishlistActivity
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import java.util.TimeZone

/** The screens the other screen tests don't open, each started the way the app starts it. */
@RunWith(RobolectricTestRunner::class)
class MoreScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val names = setOf("Bananas", "Red Apples", "Tomatoes", "Cucumbers", "Fresh Milk 1L", "Labneh 500g",
        "Halloumi Cheese", "Arabic Bread", "Croissant", "Chicken Breast", "Eggs 30 pcs")

    /** Calls the screen's own starter from an activity, then runs the activity it started. */
    private fun <A : Activity> open(starter: (Context) -> Unit): A {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        starter(host)
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle(20) }
    }

    private inline fun <reified T : View> first(view: View): T? = descendants(view).filterIsInstance<T>().firstOrNull()

    private fun descendants(view: View): Sequence<View> = sequenceOf(view) +
        if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { descendants(view.getChildAt(it)) } else emptySequence()

    /** The list laid out tall enough for every row. */
    private fun rows(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 20000)
    }

    private fun productNames(root: View) = texts(rows(first<RecyclerView>(root)!!)).filter { it in names }

    private fun fragment(activity: Activity, tag: String): Fragment =
        (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag)!!

    @Test
    fun categoryWithSubCategoriesShowsATabEachAndTheFirstTabsProducts() {
        TestSupport.login()
        val activity = open<CategoryTabActivity> { CategoryTabActivity.startCategoryTabActivity(it, "2", "Dairy & Eggs", true) }
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("All", "Milk", "Cheese"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        val page = pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment
        assertEquals(listOf("Fresh Milk 1L", "Labneh 500g", "Halloumi Cheese", "Eggs 30 pcs"), productNames(page.requireView()))
    }

    @Test
    fun viewAllListsTheModuleAndTheToggleSwitchesListAndGrid() {
        TestSupport.login()
        val activity = open<ViewAllActivity> { ViewAllActivity.startViewAllActivity(it, "featured", "Featured") }
        val list = first<RecyclerView>(activity.window.decorView)!!
        val featured = listOf("Bananas", "Tomatoes", "Fresh Milk 1L", "Halloumi Cheese", "Eggs 30 pcs")
        assertTrue(list.layoutManager is StaggeredGridLayoutManager)
        assertEquals(featured, productNames(list))

        activity.findViewById<View>(R.id.changeListViewIB).performClick()
        settle(20)
        assertTrue(list.layoutManager is LinearLayoutManager)
        assertEquals(featured, productNames(list))
    }

    /** New arrivals run to a second page, which the end of the first asks for. */
    @Test
    fun viewAllLoadsTheNextPageAtTheEndOfTheList() {
        TestSupport.login()
        val activity = open<ViewAllActivity> { ViewAllActivity.startViewAllActivity(it, "latest_product", "New arrivals") }
        rows(first(activity.window.decorView)!!) // the first page's end in view
        settle(20)
        assertEquals(names, productNames(activity.window.decorView).toSet())
    }

    @Test
    fun typingShowsSuggestionsAndEnterOpensTheResults() {
        TestSupport.login("0795550701")
        val activity = open<SearchActivity> { SearchActivity.startSearchActivity(it, null) }
        val search = activity.findViewById<TextView>(R.id.searchET)
        search.text = "ch"
        settle(20)
        assertEquals(listOf("Halloumi Cheese", "Chicken Breast"), texts(rows(first(fragment(activity, "SearchSuggestFragment").requireView())!!)))

        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        settle(20)
        assertEquals(listOf("Halloumi Cheese", "Chicken Breast"), productNames(fragment(activity, "SearchProductFragment").requireView()))
    }

    @Test
    fun wishlistScreenListsTheWishlist() {
        TestSupport.login()
        val activity = open<WishlistActivity> { WishlistActivity.startWishlistActivity(it) }
        assertEquals(listOf("Labneh 500g"), productNames(activity.window.decorView))
    }

    /** Read-only on the seeded customer, whose orders other tests add to and settle. */
    @Test
    fun orderHistoryShowsBothTabsAndAnOrderOpensItsDetails() {
        TestSupport.login()
        val activity = open<OrderHistoryActivity> { OrderHistoryActivity.startOrderHistoryActivity(it) }
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("All orders", "Unavailable items"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        fun page(position: Int) = rows(first<RecyclerView>(first<RecyclerView>(pager)!!.layoutManager!!.findViewByPosition(position)!!)!!)
        val list = page(0)
        val numbers = texts(list).filter { it.matches(Regex("#\\d+")) }
        assertEquals(listOf("#1003", "#1002", "#1001"), numbers.filter { it.drop(1).toInt() < 1004 })

        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { "#1001" in texts(it) }
        row.findViewById<View>(R.id.orderDetailsLayout).performClick()
        val detailsIntent = shadowOf(app).nextStartedActivity
        assertEquals(OrderDetailedActivity::class.java.name, detailsIntent.component!!.className)
        val details = Robolectric.buildActivity(OrderDetailedActivity::class.java, detailsIntent).setup().get()
        settle(20)
        val order = OrderHistoryRepository().getOrderByID("1001").await().data!!
        assertEquals(listOf("Bananas", "Fresh Milk 1L"), productNames(details.window.decorView))
        assertEquals(app.getString(R.string.total_amount_label, order.totalPrice.toString()),
            details.findViewById<TextView>(R.id.totalAmountLayout).text.toString())

        pager.currentItem = 1
        settle(20)
        val unavailable = OrderHistoryRepository().getOrdersUnavailable().await().data!!.orderData!!.map { "#${it.id}" }
        assertEquals(unavailable, texts(page(1)).filter { it.matches(Regex("#\\d+")) })
    }

    /** Its own sandbox, so its own server where order 1002 still waits on both lines. */
    @Test
    @Config(instrumentedPackages = ["com.app.yasermall.ui.screens.morescreens.ownserver"])
    fun orderUpdateListsTheUnavailableLines() {
        TestSupport.login()
        val activity = open<OrderUpdateActivity> { OrderUpdateActivity.startOrderUpdateActivity(it, "1002") }
        assertEquals(listOf("Chicken Breast", "Red Apples"), productNames(activity.window.decorView))
    }

    @Test
    fun basicInfoShowsTheCustomerAndEditOpensTheForm() {
        TestSupport.login()
        val activity = open<BasicInfoActivity> { BasicInfoActivity.startBasicInfoActivity(it) }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Sami", "Haddad", "0790000000", "sami@example.com", "1990-05-01")))

        activity.findViewById<View>(R.id.editTV).performClick()
        val edit = Robolectric.buildActivity(BasicInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle(20)
        val form = fragment(edit, "EditBasicInfoFragment")
        assertTrue(form is EditBasicInfoFragment)
        assertTrue(texts(form.requireView()).containsAll(listOf("Sami", "Haddad", "sami@example.com")))

        // The date dialog's OK keeps the picked birth date, here in a zone west of GMT.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val date = form.requireView().findViewById<View>(R.id.dateOfBirthLayout).findViewById<TextView>(R.id.basicInfoTV)
            date.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.okBtn).performClick()
            assertEquals("1990-05-01", date.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun loyaltyCardShowsThePointsAndTheCardNumbersQrCode() {
        TestSupport.login()
        val activity = open<LoyaltyCardActivity> { LoyaltyCardActivity.startWishlistActivity(it) }
        assertEquals("Sami Haddad", activity.findViewById<TextView>(R.id.customerNameTV).text.toString())
        // BasicInfo.balance is a Double, so the first commit's own text reads "120.0".
        assertEquals("120.0 points", activity.findViewById<TextView>(R.id.yourPointTV).text.toString())
        val qr = (activity.findViewById<ImageView>(R.id.scanIV).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals("YM00000001", read.text)
    }

    @Test
    fun addressesScreenListsTheAddresses() {
        TestSupport.login()
        val activity = open<AddressesActivity> { AddressesActivity.startAddressesActivity(it) }
        val list = rows(first(activity.window.decorView)!!)
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.addressTV).text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Home", "Parents")))
    }

    /** Losing the network reaches the screen through ConnectionManager's callback and broadcast. */
    @Test
    fun lostNetworkShowsTheNoNetworkSnackbar() {
        TestSupport.login()
        val activity = open<LoyaltyCardActivity> { LoyaltyCardActivity.startWishlistActivity(it) }
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        Thread.sleep(700) // ConnectionManager's debounce
        settle(20)
        assertTrue(app.getString(R.string.no_internet_connection_error) in texts(activity.window.decorView))
    }
}
