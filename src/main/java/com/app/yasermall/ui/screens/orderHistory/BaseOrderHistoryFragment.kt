/*
 * Shared base for order-history list screens: it inflates a layout holding a swipe-to-refresh
 * container and a recycler view, creates the order-history view model, and routes the refresh
 * gesture to getData, which subclasses override to load their list. onViewCreated runs initField,
 * pullToRefreshData and setupRecyclerView in that order, after onCreateView has assigned binding.
 * The event bus is registered in onStart and unregistered in onDestroy.
 */
package com.app.yasermall.ui.screens.orderHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.yasermall.databinding.FragmentOrderHistoryBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.orderHistory.data.OrderHistoryViewModel
import com.app.yasermall.ui.screens.orderHistory.data.OrderHistoryViewModelFactory
import com.app.yasermall.utils.TintUtils
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.utils.ItemPaddingDecoration

open class BaseOrderHistoryFragment : BaseFragment() {

    var binding: FragmentOrderHistoryBinding? = null

    lateinit var orderHistoryViewModel: OrderHistoryViewModel

    /**
     * Built on first access, which is in setupRecyclerView, so it uses the fragment's context as
     * it is at that point.
     */
    protected val adapter: GeneralBindingListAdapter by lazy {
        GeneralBindingListAdapter(context, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOrderHistoryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initField()
        pullToRefreshData()
        setupRecyclerView()
    }

    /**
     * The view model comes from the base class's getViewModel with a new factory, so it must run
     * before any subclass code uses orderHistoryViewModel.
     */
    private fun initField() {
        orderHistoryViewModel =
            getViewModel(OrderHistoryViewModel::class.java, OrderHistoryViewModelFactory())
    }

    private fun setupRecyclerView() {
        with(binding!!.baseRecyclerView.recyclerView) {
            // The qualified this points to the fragment's context, because inside with() an
            // unqualified receiver would be the RecyclerView.
            layoutManager = LinearLayoutManager(this@BaseOrderHistoryFragment.context)
            // The qualifier is needed here because, inside with(), the plain name adapter would be
            // the RecyclerView's own adapter property.
            adapter = this@BaseOrderHistoryFragment.adapter
            addItemDecoration(ItemPaddingDecoration(5))
        }
        adapter.setupLoadMore(null, false, 10, 0)
    }

    private fun pullToRefreshData() {
        context?.let {
            binding!!.swipeContainer.setColorSchemeColors(TintUtils.getAccentColor(it))
        }

        // Offline, the spinner is cleared straight away so it does not stay visible; online, it
        // stays on while getData runs.
        binding!!.swipeContainer.setOnRefreshListener {
            if (isConnected()) {
                with(binding!!) {
                    swipeContainer.isRefreshing = true
                    getData()
                }
            } else {
                binding!!.swipeContainer.isRefreshing = false
            }

        }
    }

    /**
     * Does nothing by default, so refreshing a plain instance loads nothing.
     */
    open fun getData() {
    }


    override fun onStart() {
        super.onStart()
        registerEventBus()
    }


    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

}
