/*
 * Hosts the order-history tabs: it inflates a layout with a toolbar, a tab layout and a pager. It
 * fills the pager with one page per OrderTabType value and links the tabs to it through the pager
 * adapter. The toolbar's home button goes back through the activity, and a network snackbar
 * appears when connectivity is lost.
 */
package com.app.yasermall.ui.screens.orderHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentMainOrderHistoryBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.orderHistory.data.OrderTabPagerAdapter
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderTabType
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.google.android.material.tabs.TabLayout

class MainOrderHistoryFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    private lateinit var binding: FragmentMainOrderHistoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainOrderHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setAdapter()
        // With fixed mode the tabs share the bar's width instead of scrolling.
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    fun setupToolbar() {
        // Needed so that onOptionsItemSelected receives the toolbar's home item.
        setHasOptionsMenu(true)
        UiUtils.setupToolbar(
            mContext, binding.customToolbar.toolbar, R.drawable.ic_back, false, true
        )
        binding.customToolbar.titleTV.text = getString(R.string.order_histor_label)
    }

    private fun setAdapter() {
        // orderTabType is a property initializer, so it is already filled when this runs from
        // onViewCreated.
        orderTabPagerAdapter = OrderTabPagerAdapter(this, orderTabType)
        // Keeps one page on each side of the current one alive.
        binding.pager.offscreenPageLimit = 1
        binding.pager.adapter = orderTabPagerAdapter
        orderTabPagerAdapter.tapTitle(binding.tabLayout, binding.pager)
    }

    private val orderTabType: Array<OrderTabType> = OrderTabType.values()

    private lateinit var orderTabPagerAdapter: OrderTabPagerAdapter


    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding.container)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // android.R.id.home is the toolbar's navigation (up) button; it is consumed here, and
            // every other item goes to the superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    private fun onBackPressed() {
        activity?.onBackPressed()
    }

    companion object {
        const val TAG = "MainOrderHistoryFragment"

        /**
         * Takes no arguments, so every instance starts with the same tab set.
         */
        fun newInstance(): MainOrderHistoryFragment {
            return MainOrderHistoryFragment()
        }
    }
}
