/*
 * Supplies the order-history ViewPager2 pages, one per entry in the given OrderTabType array, and
 * labels the matching TabLayout tabs. The pages live in the host fragment's child fragment manager
 * and follow its lifecycle.
 */
package com.app.yasermall.ui.screens.orderHistory.data

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.app.yasermall.ui.screens.orderHistory.OrderHistoryFragment
import com.app.yasermall.ui.screens.orderHistory.OrderUnavailableFragment
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderTabType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class OrderTabPagerAdapter(
    fragment: Fragment,
    private val orderTabType: Array<OrderTabType>
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    override fun getItemCount(): Int {
        return orderTabType.size
    }

    override fun createFragment(position: Int): Fragment {
        // Only the ALL_ORDERS id maps to the order history page; every other tab type, whatever
        // its id, gets the unavailable-orders page.
        return if (OrderTabType.ALL_ORDERS.id == orderTabType[position].id) {
            OrderHistoryFragment.newInstance()
        } else {
            OrderUnavailableFragment.newInstance()
        }
    }

    /**
     * TabLayoutMediator.attach needs the pager to already have its adapter set, so call this after
     * assigning the adapter; each tab's text is read from the string resource in that position's
     * title.
     */
    fun tapTitle(tabLayout: TabLayout, pager: ViewPager2) {
        TabLayoutMediator(
            tabLayout, pager
        ) { tab: TabLayout.Tab, position: Int -> tab.text = pager.context.getString(orderTabType[position].title) }
            .attach()
    }
}
