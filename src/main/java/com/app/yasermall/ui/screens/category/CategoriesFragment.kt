/*
 * Shows product categories in a two-column grid and reports connectivity with a snackbar. The
 * binding is created in onCreateView. onViewCreated then obtains the ViewModel, attaches the
 * adapter and, only when online, asks for categories. The observer ignores loading states. On
 * success it pushes the categories into the adapter, otherwise it shows an error snackbar, and in
 * both cases it hides the progress overlay. NetwrokEventBus events are received once the fragment
 * registers with the event bus in onStart. They are turned into showing or dismissing a network
 * snackbar.
 */
package com.app.yasermall.ui.screens.category

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentCategoriesBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.category.data.CategoriesViewModel
import com.app.yasermall.ui.screens.category.data.CategoriesViewModelFactory
import com.app.yasermall.ui.screens.category.data.model.CategoriesResponse
import com.app.yasermall.ui.screens.category.listeners.CategoryActions
import com.app.yasermall.ui.screens.homeScreen.listeners.BottomNavigationCallback
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.eventbus.NetwrokEventBus
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.utils.ItemPaddingDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CategoriesFragment : BaseFragment(), CategoryActions, BottomNavigationCallback {

    /**
     * Stays null until onCreateView runs; every use asserts it with !!, so touching it earlier
     * throws.
     */
    private var binding: FragmentCategoriesBinding? = null
    /**
     * Assigned in onViewCreated, which must run before getAllCategories reads it.
     */
    private lateinit var categoriesViewModel: CategoriesViewModel
    /**
     * Holds the LiveData returned by the ViewModel.
     */
    private var getAllCategories: LiveData<*>? = null

    /**
     * Built on first access in setupRecyclerView and passed this fragment, which implements
     * CategoryActions.
     */
    private val adapter by lazy {
        GeneralBindingListAdapter(
            context, this
        )
    }

    companion object {
        const val TAG = "CategoriesFragment"
        fun newInstance(): CategoriesFragment {
            return CategoriesFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoriesViewModel = getViewModel(CategoriesViewModel::class.java, CategoriesViewModelFactory())
        setupRecyclerView()
        // When offline at this point no request is made here, and the grid stays empty.
        if (isConnected()) {
            getAllCategories()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoriesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun getAllCategories() {
        // The overlay is shown before the request and hidden only when a non-loading result
        // arrives.
        binding!!.progressLayout.root.visibility = View.VISIBLE
        getAllCategories = categoriesViewModel.getAllCategories()?.apply {
            observe(
                viewLifecycleOwner
            ) { resource ->
                if (resource != null && resource.status != Status.LOADING) {
                    if (resource.status == Status.SUCCESS && resource.data != null) {
                        // The data is loosely typed, so it is cast here; a different type would
                        // throw ClassCastException.
                        val response = resource.data as CategoriesResponse
                        showCategoriesData(response)
                        Log.d("userData ", "userData" + response)
                    } else {
                        SnackbarManager.showErrorSnackbar(
                            binding!!.container,
                            resource.error
                        )
                    }
                    binding!!.progressLayout.root.visibility = View.GONE
                }
            }
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = binding!!.baseRecyclerView.recyclerView
        // The span count of 2 gives two categories per row.
        val gridLayoutManager = GridLayoutManager(context, 2)
        recyclerView.apply {
            layoutManager = gridLayoutManager
            this.adapter = this@CategoriesFragment.adapter
            this.addItemDecoration(ItemPaddingDecoration(3))
        }
    }

    private fun showCategoriesData(categoriesResponse: CategoriesResponse) {
        // Replaces the whole adapter list with the response's categories.
        adapter.updateList(categoriesResponse.categories)
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        // Offline shows the network snackbar anchored to the container; online dismisses it.
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding!!.container)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }

    /**
     * Reselecting this tab does nothing.
     */
    override fun onNavigationItemReselected() {
    }

    /**
     * Delivered on the main thread, where view and snackbar calls must run; the event's content is
     * ignored and connectivity is read again via isConnected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetwrokEventBus) {
        onNetworkConnectivityChanged(isConnected())
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the event bus registration made in onStart.
        unregisterEventBus()
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
    }
}
