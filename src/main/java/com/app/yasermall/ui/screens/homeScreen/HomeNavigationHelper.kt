package com.app.yasermall.ui.screens.homeScreen

import android.view.Menu
import androidx.fragment.app.Fragment

import com.app.yasermall.databinding.ActivityHomeBinding
import com.app.yasermall.ui.base.BaseActivity
import com.app.yasermall.ui.screens.cartscreen.CartsFragment
import com.app.yasermall.ui.screens.category.CategoriesFragment
import com.app.yasermall.ui.screens.deals.DealsFragment
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeTabs
import com.app.yasermall.ui.screens.homeScreen.listeners.BottomNavigationCallback

/**
 * Runs the home screen's bottom navigation: one fragment per HomeTabs entry, created on first
 * selection and then attached or detached in the home container, so a tab loads again when
 * chosen, and the cart counter badge.
 */
class HomeNavigationHelper(
    private val activity: BaseActivity,
    private val binding: ActivityHomeBinding
) {
    private val bottomNavigationView = binding.homeLayout.bottomNavigationView

    private var cartCounter = 0

    /**
     * Builds the menu from HomeTabs; the icons are selectors on the checked state, so the
     * view's own tint is removed.
     */
    fun setup() {
        HomeTabs.values().forEachIndexed { index, tab ->
            bottomNavigationView.menu.add(Menu.NONE, tab.id, index, tab.textId).icon = tab.getIcon(activity)
        }
        bottomNavigationView.itemIconTintList = null
        bottomNavigationView.setOnItemSelectedListener {
            showTab(HomeTabs.from(it.itemId))
            true
        }
        bottomNavigationView.setOnItemReselectedListener {
            (findTabFragment(HomeTabs.from(it.itemId)) as? BottomNavigationCallback)?.onNavigationItemReselected()
        }
    }

    /**
     * The first tab is checked as soon as the menu is built, so its fragment is shown directly.
     */
    fun initPage() {
        showTab(HomeTabs.defaultValue())
    }

    /**
     * Selecting the current tab again counts as a reselection.
     */
    fun setBottomNavigationSelectedItem(tab: HomeTabs) {
        bottomNavigationView.selectedItemId = tab.id
    }

    fun increaseNotificationCounter(count: Int) {
        setNotificationCounter(cartCounter + count)
    }

    /**
     * The cart badge shows the counter and hides at zero.
     */
    fun setNotificationCounter(counter: Int) {
        cartCounter = counter
        bottomNavigationView.getOrCreateBadge(HomeTabs.CART.id).apply {
            number = counter
            isVisible = counter > 0
        }
    }

    /**
     * Fragments are found by the tab's name as tag, so those restored with the activity are reused.
     */
    private fun findTabFragment(tab: HomeTabs): Fragment? {
        return activity.supportFragmentManager.findFragmentByTag(tab.name)
    }

    private fun showTab(tab: HomeTabs) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        HomeTabs.values().filter { it != tab }.forEach { other ->
            findTabFragment(other)?.let { transaction.detach(it) }
        }
        val fragment = findTabFragment(tab)
        if (fragment == null) {
            transaction.add(binding.homeLayout.homeContainer.id, createFragment(tab), tab.name)
        } else {
            transaction.attach(fragment)
            (fragment as? BottomNavigationCallback)?.onNavigationItemReAttached()
        }
        // Run at once, so a following lookup by tag finds the fragment just added; the activity
        // hears tab events while stopped too, hence state loss is allowed.
        transaction.commitNowAllowingStateLoss()
    }

    private fun createFragment(tab: HomeTabs): Fragment {
        return when (tab) {
            HomeTabs.HOME -> HomeFragment.newInstance()
            HomeTabs.CATEGORIES -> CategoriesFragment.newInstance()
            HomeTabs.DEALS -> DealsFragment.newInstance()
            HomeTabs.CART -> CartsFragment.newInstance()
        }
    }
}
