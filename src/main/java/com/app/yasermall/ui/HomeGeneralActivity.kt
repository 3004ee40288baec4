/*
 * Hosts the home screen, with a side drawer and bottom tabs whose switching is handed to
 * HomeNavigationHelper. onCreate binds the layout, sets up the toolbar, the helper and the drawer
 * listener, and handles push notifications. It then reads the login flag and, shortly after, posts
 * one language-change event. The activity joins the default EventBus in onStart and leaves it only
 * in onDestroy, so it also gets events while stopped. Drawer items open other screens or switch to
 * the home tab and post language or logout events, and cart events update the helper's badge
 * counter.
 */
package com.app.yasermall.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import com.app.yasermall.R
import com.app.yasermall.databinding.ActivityHomeBinding
import com.app.yasermall.pushnotification.PushNotificationHelper
import com.app.yasermall.pushnotification.data.model.YaserOption
import com.app.yasermall.ui.base.BaseActivity
import com.app.yasermall.ui.screens.address.AddressesActivity
import com.app.yasermall.ui.screens.basicInfo.BasicInfoActivity
import com.app.yasermall.ui.screens.homeScreen.HomeNavigationHelper
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeTabs
import com.app.yasermall.ui.screens.loyaltyCard.LoyaltyCardActivity
import com.app.yasermall.ui.screens.manageCards.ManageCardsActivity
import com.app.yasermall.ui.screens.orderHistory.OrderHistoryActivity
import com.app.yasermall.ui.screens.privacyAndTerms.PrivacyActivity
import com.app.yasermall.ui.screens.privacyAndTerms.WebViewLink
import com.app.yasermall.ui.screens.search.SearchActivity
import com.app.yasermall.ui.screens.wishlist.WishlistActivity
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.eventbus.CartCounterEventBus
import com.app.yasermall.utils.eventbus.ChangeLanguageEventBus
import com.app.yasermall.utils.eventbus.LogoutEventBus
import com.app.yasermall.utils.eventbus.ViewAllEventBus
import com.google.android.material.navigation.NavigationView
import android.app.AlertDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeGeneralActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var binding: ActivityHomeBinding
    private lateinit var homeNavigationHelper: HomeNavigationHelper

    /**
     * Nullable like the fromLogin parameter of startHomeGeneralActivity. It is read from the
     * FROM_LOGIN extra and reset to false once the delayed event is posted, so this instance posts
     * that event at most once.
     */
    private var fromLogin: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)

        setupToolbar()

        // The helper takes the binding, so it must be built after setContentView has assigned it.
        homeNavigationHelper = HomeNavigationHelper(this, binding)
        homeNavigationHelper.setup()
        homeNavigationHelper.initPage()
        binding.navView.setNavigationItemSelectedListener(this)
        PushNotificationHelper.handelPushNotification(this)
        // When the extra is missing, getBoolean falls back to false and no event is posted.
        intent.extras?.let {
            fromLogin = it.getBoolean(FROM_LOGIN, false)
        }
        // The check runs 100 ms after onCreate, on the main looper. It posts false as the event
        // argument, while the drawer's language item posts true.
        Handler(mainLooper).postDelayed({
            if (fromLogin!!) {
                fromLogin = false
                EventBus.getDefault().post(ChangeLanguageEventBus(false))
            }
        }, 100)
    }

    override fun onStart() {
        super.onStart()
        // This pairs with unregisterEventBus in onDestroy; the guard inside keeps a second onStart
        // after a restart from registering twice.
        registerEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    private fun setupToolbar() {
        val toolbar = binding.homeLayout.customToolbar.toolbar
        UiUtils.setupToolbar(
            this,
            toolbar,
            R.drawable.ic_side_menu,
            false,
            true
        )
        binding.homeLayout.customToolbar.searchET.setOnClickListener {
            SearchActivity.startSearchActivity(this, null)
        }

        // change navigation drawer text color of the language item
        val itemLanguage = binding.navView.menu.findItem(R.id.nav_language_key)
        // The colour is set by giving the item's title a span, so the rest of the menu keeps the
        // theme's text colour.
        setTextColorForMenuItem(itemLanguage, R.color.secondary_color)
    }

    private fun registerEventBus() {
        // EventBus throws if the same subscriber is registered twice; the isRegistered check
        // prevents that.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ViewAllEventBus) {
        // Used to switch tabs when a view-all event names a target tab.
        homeNavigationHelper.setBottomNavigationSelectedItem(event.homeTabs)
    }

    private fun setTextColorForMenuItem(menuItem: MenuItem, @ColorRes color: Int) {
        // The span covers index 0 to the full length, so the whole title is coloured; a title
        // without text becomes an empty span.
        val spanString = SpannableString(menuItem.title.toString())

        spanString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, color)),
            0,
            spanString.length,
            0
        )

        menuItem.title = spanString
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.nav_addresses -> {
                AddressesActivity.startAddressesActivity(this)
            }

            R.id.nav_basic_information -> {
                BasicInfoActivity.startBasicInfoActivity(this)
            }

            R.id.nav_contact_us -> {
                PrivacyActivity.startPrivacyActivity(this, WebViewLink.CONTACT_US)
            }

            // The home tab is selected before the event is posted, so that tab's content is
            // showing when it handles the change.
            R.id.nav_language_key -> {
                homeNavigationHelper.setBottomNavigationSelectedItem(HomeTabs.HOME)
                EventBus.getDefault().post(ChangeLanguageEventBus(true))
            }

            R.id.nav_log_out -> {
                logout()
            }

            R.id.nav_loyalty_card -> {
                LoyaltyCardActivity.startWishlistActivity(this)
            }

            R.id.nav_manage_cards -> {
                ManageCardsActivity.startManageCardsActivity(this)
            }

            R.id.nav_orders -> {
                OrderHistoryActivity.startOrderHistoryActivity(this)
            }

            R.id.nav_privacy_policy -> {
                PrivacyActivity.startPrivacyActivity(this, WebViewLink.PRIVACY)
            }

            R.id.nav_terms_conditions -> {
                PrivacyActivity.startPrivacyActivity(this, WebViewLink.TERMS_AND_CONDITION)
            }

            R.id.nav_wishlist -> {
                WishlistActivity.startWishlistActivity(this)
            }
        }
        // The drawer closes for every selection, including ids that match no branch.
        binding.drawerLayout.closeDrawer(GravityCompat.START)

        // Returning false leaves the tapped item not shown as checked in the drawer.
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home button shows the side-menu icon from setupToolbar, so a tap opens
            // the drawer instead of going up.
            android.R.id.home -> {
                binding.drawerLayout.openDrawer(GravityCompat.START)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Logout waits for the user to confirm; the event is posted only on OK, from the home tab,
     * whose fragment handles it.
     */
    private fun logout() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.logout_label))
            .setPositiveButton(R.string.ok_label) { di, i ->
                homeNavigationHelper.setBottomNavigationSelectedItem(HomeTabs.HOME)
                EventBus.getDefault().post(LogoutEventBus(true))
                di.dismiss()
            }
            .setNegativeButton(R.string.cancel_label) { di, _ ->
                di.dismiss()
            }
            .show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CartCounterEventBus) {
        // When increaseCount is true, the badge grows by event.count; otherwise it is set outright
        // to event.counter.
        val increaseCount = event.increaseCount
        if (increaseCount) {
            homeNavigationHelper.increaseNotificationCounter(event.count)
        } else {
            homeNavigationHelper.setNotificationCounter(event.counter)
        }
    }

    companion object {
        private const val OPTIONS_EXTRA = "optionsExtra"
        const val FROM_LOGIN = "fromLogin"

        fun startHomeGeneralActivity(
            context: Context,
            fromLogin: Boolean? = false,
        ) {
            val intent = Intent(context, HomeGeneralActivity::class.java)
            // The extra holds the Boolean? given by the caller; onCreate reads it back with
            // getBoolean and a false default.
            intent.putExtra(FROM_LOGIN, fromLogin)
            BaseActivity.startActivityWithAnim(context, intent)
        }

        /**
         * This intent has no FROM_LOGIN extra, so the activity opened with it keeps fromLogin
         * false and posts no delayed language event.
         */
        fun getActivityIntent(context: Context?, options: YaserOption): Intent {
            val intent = Intent(context, HomeGeneralActivity::class.java)
            intent.putExtra(OPTIONS_EXTRA, options)
            return intent
        }

    }
}
