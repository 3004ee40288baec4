/*
 * Shows the user's wishlist as a list and removes entries as product events arrive. onCreateView
 * inflates the binding, and onViewCreated sets up the toolbar, view model and recycler before
 * getWishlist observes the load, toggling the progress layout and filling the adapter or showing
 * the empty page or an error snackbar. onEvent receives events through the bus registered in
 * onStart, may ask the server to remove an item, then calls syncProduct to drop the match from the
 * shared products list and adapter.
 */
package com.app.yasermall.ui.screens.wishlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.app.yasermall.R
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentWishlistBinding
import com.app.yasermall.ui.base.BaseListFragment
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.wishlist.data.WishlistViewModel
import com.app.yasermall.ui.screens.wishlist.data.WishlistViewModelFactory
import com.app.yasermall.ui.screens.wishlist.data.model.WishlistData
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.eventbus.ProductActionEventBus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WishlistFragment : BaseListFragment() {
    private var addToWishList: LiveData<*>? = null
    private var binding: FragmentWishlistBinding? = null
    private var getWishlistCategory: LiveData<*>? = null
    /**
     * Assigned in onViewCreated, which runs before onStart registers the bus, so onEvent reaches
     * removeToWishList only after it is set.
     */
    private lateinit var wishlistViewModel: WishlistViewModel


    companion object {
        const val TAG = "WishlistFragment"

        fun newInstance(): WishlistFragment {
            return WishlistFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        wishlistViewModel = getViewModel(WishlistViewModel::class.java, WishlistViewModelFactory())


        // binding is set in onCreateView, which runs before onViewCreated, so the !! holds here.
        val recyclerView: RecyclerView = binding?.baseRecyclerView?.recyclerView!!
        setupRecyclerView(recyclerView, true)
        productsAdapter.isListView = true



        // Without a connection no request is made, and neither showProductsData nor showEmptyPage
        // runs.
        if (isConnected()) {
            getWishlist()
        }


    }

    private fun setupToolbar() {
        // Needed so onOptionsItemSelected receives the toolbar's home item.
        setHasOptionsMenu(true)
        val context: Context = requireContext()
        val toolbar: Toolbar = binding!!.customToolbar.toolbar
        UiUtils.setupToolbar(
            context,
            toolbar,
            R.drawable.ic_back,
            false,
            true
        )

        binding!!.customToolbar.titleTV.text = getString(R.string.wishlist_label)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWishlistBinding.inflate(inflater, container, false)
        return binding?.root!!
    }


    private fun getWishlist() {


        // Hidden only when a non-LOADING result arrives, so it stays visible through LOADING or
        // null emissions.
        binding!!.progressLayout.root.visibility = View.VISIBLE
        getWishlistCategory = wishlistViewModel.getWishlist().apply {
            this.observe(viewLifecycleOwner,
                Observer {
                    if (it != null) {
                        if (!(it.status == Status.LOADING)) {
                            if (it.status == Status.SUCCESS && it.data != null) {
                                // The cast assumes data is WishlistData; showProductsData handles
                                // a null or empty list.
                                showProductsData((it.data as WishlistData).wishlistData)

                            } else {
                                // Reached for any non-LOADING status other than SUCCESS with data,
                                // including SUCCESS with null data.
                                SnackbarManager.showErrorSnackbar(binding?.container!!, it.error)
                            }

                            binding!!.progressLayout.root.visibility = View.GONE

                        }
                    }
                })
        }
    }

    private fun showProductsData(result: ArrayList<Product>?) {

        if (!result.isNullOrEmpty()) {
            // Kept as products so syncProduct can remove by index in step with adapter positions.
            products = result
            binding!!.emptyLayout.root.visibility = View.GONE
            binding!!.baseRecyclerView.root.visibility = View.VISIBLE
            productsAdapter.updateItemsData(result)
        } else {
            showEmptyPage()
        }
    }

    private fun showEmptyPage() {
        binding!!.baseRecyclerView.root.visibility = View.GONE
        binding!!.emptyLayout.root.visibility = View.VISIBLE
        binding!!.emptyLayout.emptyTextTV.text = getString(R.string.empty_wishlist_label)
        // The empty page's button only closes this screen.
        binding!!.emptyLayout.addToCartBtn.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        // The let skips the call when the fragment is detached, so requireActivity does not throw
        // here.
        activity?.let { requireActivity().onBackPressed() }
    }



    private fun syncProduct(product: Product) {
        // Requires products to be set by showProductsData first; the !! throws when it is null.
        products!!.let { products ->
            if (products.contains(product)) {
                val size = products.size
                for (i in 0 until size) {
                    // Example: a match at index 2 with wishlistStatus true removes index 2, and
                    // notifyItemRemoved(2) shifts the later rows up.
                    if (product.productId == products!![i].productId) {
                        // Removal happens only when wishlistStatus is true; the !! requires it to
                        // be non-null.
                        if (product.wishlistStatus!!) {
                            products!!.removeAt(i)
                            productsAdapter.notifyItemRemoved(i)
                        }

                        // Stopping at the first match matters because size was read before
                        // removeAt shortened the list.
                        break
                    }
                }
            }
        }

        // Shows the empty page once the last entry is removed.
        if (products.isNullOrEmpty()) {
            showEmptyPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with registration in onStart, so events still arrive while the fragment is stopped
        // but not destroyed.
        unregisterEventBus()
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    /**
     * Delivered on the main thread, so syncProduct can update the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProductActionEventBus) {
        val item = event.item
        // With callAPI the removal also goes to the server; the local list is synced either way.
        if (event.callAPI) {
            if (item.wishlistStatus!!) {
                removeToWishList(item.productId!!)
            }
        }

        syncProduct(item)
    }

    private fun removeToWishList(productID: String) {
        // Detaches the previous request's observer, so its late response shows no snackbar.
        removeAddressesObservers()
        addToWishList = wishlistViewModel.removeToWishList(productID)?.apply {
            // Observes with the fragment itself as owner, matching removeObservers(this) in
            // removeAddressesObservers.
            observe(this@WishlistFragment, Observer {
                if (it != null) {
                    if (!(it.status == Status.LOADING)) {
                        // A successful removal shows nothing; only a failure produces a snackbar.
                        if (!(it.status == Status.SUCCESS && it.data != null)) {
                            SnackbarManager.showErrorSnackbar(binding?.container!!, it.error)
                        }

                    }
                }
            })
        }
    }

    private fun removeAddressesObservers() {
        addToWishList?.let {
            if (it.hasObservers()) it.removeObservers(this)
        }
    }


}
