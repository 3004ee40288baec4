package com.app.yasermall.ui.screens.home

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.yasermall.R
import com.app.yasermall.TestSupport
import com.app.yasermall.TestSupport.settle
import com.app.yasermall.TestSupport.texts
import com.app.yasermall.await
import com.app.yasermall.ui.HomeGeneralActivity
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.CartRequest
import com.app.yasermall.ui.screens.cartscreen.data.CartsRepository
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeTabs
import com.app.yasermall.ui.screens.orderHistory.OrderHistoryActivity
import com.app.yasermall.ui.screens.wishlist.WishlistActivity
import com.app.yasermall.ui.screens.login.LoginGeneralActivity
import com.app.yasermall.utils.SessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The home shell: home tab list, bottom tabs with the cart badge, the drawer, logout; and the force-update dialog. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    private val controllers = mutableListOf<ActivityController<HomeGeneralActivity>>()

    /** Home screens left alive would still take the events of the next test's home screen. */
    @After
    fun destroyHomeScreens() = controllers.forEach { it.pause().stop().destroy() }

    private fun startHome() = Robolectric.buildActivity(HomeGeneralActivity::class.java).also { controllers += it }.setup().get()

    @Test
    fun homeTabListsSectionsTabsSwitchAndDrawerOpensScreens() {
        TestSupport.login("0795550401")
        CartsRepository().addToCart(CartRequest().apply { id = "105"; quantity = 2.0; options = hashMapOf("501" to "5011") }).await()
        val activity = startHome()
        settle()

        val list = activity.findViewById<RecyclerView>(R.id.baseRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 20000)
        // Banners, top categories and ads, then the four modules that have products.
        assertEquals(7, list.adapter!!.itemCount)
        val heads = listOf("Top categories", "Hot deals", "Featured", "Seasonal", "New arrivals")
        assertEquals(heads, texts(list).filter { it in heads })

        fun shown() = activity.supportFragmentManager.fragments.filter { !it.isHidden && it.tag in HomeTabs.values().map { t -> t.name } }.map { it.tag }
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(listOf("HOME"), shown())
        assertEquals(2, nav.getBadge(HomeTabs.CART.id)!!.number)
        for (tab in listOf(HomeTabs.CATEGORIES, HomeTabs.DEALS, HomeTabs.CART)) {
            nav.selectedItemId = tab.id
            settle()
            assertEquals(listOf(tab.name), shown())
        }
        // A product added while another tab is in front shows when the cart tab is chosen again.
        nav.selectedItemId = HomeTabs.HOME.id
        CartsRepository().addToCart(CartRequest().apply { id = "111"; quantity = 1.0 }).await()
        nav.selectedItemId = HomeTabs.CART.id
        settle()
        val cart = activity.supportFragmentManager.findFragmentByTag(HomeTabs.CART.name)!!.requireView()
        assertEquals(2, cart.findViewById<RecyclerView>(R.id.baseRecyclerView).adapter!!.itemCount)

        val drawer = activity.findViewById<NavigationView>(R.id.navView)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        drawer.menu.performIdentifierAction(R.id.nav_orders, 0)
        assertEquals(OrderHistoryActivity::class.java.name, app.nextStartedActivity.component!!.className)
        drawer.menu.performIdentifierAction(R.id.nav_wishlist, 0)
        assertEquals(WishlistActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    /** Log out from the drawer: after the confirmation the session ends and the login screen opens. */
    @Test
    fun drawerLogoutEndsTheSessionAndOpensLogin() {
        TestSupport.login("0795550402")
        val activity = startHome()
        settle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = HomeTabs.CART.id
        settle()
        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.nav_log_out, 0)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()

        assertEquals("", SessionManager.getAccessToken())
        assertEquals(LoginGeneralActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** While the back end answers 426, the screen's own call raises the store dialog. */
    @Test
    fun forceUpdateAnswerShowsNonCancelableDialog() {
        TestSupport.login()
        TestSupport.server.forceUpdate(true)
        val activity = try {
            Robolectric.buildActivity(WishlistActivity::class.java).setup().get().also { settle() }
        } finally {
            TestSupport.server.forceUpdate(false)
        }

        // Screens left resumed by earlier tests hear the same broadcast: this screen's dialog is the one whose context wraps it.
        fun Context.unwrapped(): Context = if (this is ContextWrapper && this !is Activity) baseContext.unwrapped() else this
        val dialog = ShadowDialog.getShownDialogs().single { it.context.unwrapped() == activity } as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=com.app.yasermall", shadowOf(activity).nextStartedActivity.dataString)
    }
}
