/*
 * Shows the shopper's cart: it loads the cart through CartsViewModel and then renders either an
 * empty state or the product list, item count, total and checkout button. Android calls
 * onCreateView first to inflate the binding. onViewCreated then creates the view model, sets up
 * the list, loads the cart and wires the checkout button. The view, delete and update calls each
 * return LiveData observed with viewLifecycleOwner, and every successful result goes through
 * showProductsData. That method stores the cart and coupon that checkout later reads. EventBus
 * events from other screens trigger quantity updates or full reloads, and registration is tied to
 * onStart and unregistration to view destruction.
 */
package com.app.yasermall.ui.screens.cartscreen

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.yasermall.R
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentCartsBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.bottomSheetScreens.AddToCartBottomSheet
import com.app.yasermall.ui.screens.cartscreen.data.CartsViewModel
import com.app.yasermall.ui.screens.cartscreen.data.CartsViewModelFactory
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CartsActions
import com.app.yasermall.ui.screens.cartscreen.data.model.Cart
import com.app.yasermall.ui.screens.cartscreen.data.model.CartList
import com.app.yasermall.ui.screens.cartscreen.data.model.Coupon
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponProccessEventBus
import com.app.yasermall.ui.screens.cartscreen.data.model.ReCallCartsEventBus
import com.app.yasermall.ui.screens.cartscreen.data.model.UpdateCartRequest
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeTabs
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.homeScreen.listeners.BottomNavigationCallback
import com.app.yasermall.ui.screens.orderHistory.OrderHistoryActivity
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.Utils
import com.app.yasermall.utils.eventbus.AddCartEventBus
import com.app.yasermall.utils.eventbus.CartCounterEventBus
import com.app.yasermall.utils.eventbus.UpdateCartEventBus
import com.app.yasermall.utils.eventbus.ViewAllEventBus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements CartsActions so the adapter's row actions come back here as deleteProduct and
 * editProduct.
 */
class CartsFragment : BaseFragment(), BottomNavigationCallback, CartsActions {

    /**
     * Set in onCreateView; every access below uses !!, so rendering and observers may only run
     * while the view exists.
     */
    private var binding: FragmentCartsBinding? = null
    private lateinit var cartsViewModel: CartsViewModel
    /**
     * Holds the LiveData from the latest getViewCart call and is replaced on each reload.
     */
    private var viewCartLiveData: LiveData<*>? = null
    /**
     * Last rendered cart, null until the first successful load; the checkout click reads it rather
     * than the UI.
     */
    private var cart: Cart? = null
    /**
     * Copied from the cart only in the non-empty branch of showProductsData, so an empty result
     * leaves the previous value in place.
     */
    private var coupon: Coupon? = null
    /**
     * Ids are rebuilt from the current cart on every checkout tap.
     */
    var productsIds: ArrayList<String> = ArrayList()

    /**
     * Lazy, so requireContext is first called on use, after the fragment is attached.
     */
    private val dialogManager: DialogManager by lazy {
        DialogManager(requireContext())
    }

    private val cartsAdapter: CartsAdapter by lazy {
        // The adapter receives this fragment as its CartsActions callback.
        CartsAdapter(context!!, this)
    }

    companion object {
        const val TAG = "CartsFragment"

        fun newInstance(): CartsFragment {
            return CartsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before getViewCart or any observer below runs.
        cartsViewModel = getViewModel(CartsViewModel::class.java, CartsViewModelFactory())
        setupRecyclerView()

        // When offline, the empty layout is shown without the texts and listeners that
        // showProductsData sets.
        if (isConnected()) {
            getViewCart()
        } else {
            binding!!.cartLayout.visibility = View.GONE
            binding!!.emptyLayout.root.visibility = View.VISIBLE
        }

        // Wired even when offline, because the click handler checks connectivity again on each
        // tap.
        clicksOnCheckoutBtn()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCartsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun getViewCart() {
        binding!!.progressLayout.root.visibility = View.VISIBLE
        // Each call observes a fresh LiveData; null or LOADING emissions are skipped, so the
        // progress layout stays visible until a SUCCESS or error arrives.
        viewCartLiveData = cartsViewModel.getViewCart()?.apply {
            observe(viewLifecycleOwner, Observer { it: Resource<*>? ->
                if (it == null || it.status === Status.LOADING)
                    return@Observer
                if (it.status === Status.SUCCESS && it.data != null)
                    // A SUCCESS with null data is treated like an error and shows it.eror's
                    // snackbar path.
                    showProductsData(it.data as Cart)
                else
                    SnackbarManager.showErrorSnackbar(binding!!.container, it.error)
                // Hidden after both success and error.
                binding!!.progressLayout.root.visibility = View.GONE
            })
        }
    }

    private fun setupRecyclerView() {
        binding!!.baseRecyclerView.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CartsFragment.context)
            adapter = cartsAdapter
            val dividerItemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            val dividerDrawable = ContextCompat.getDrawable(mContext, R.drawable.divider_shape)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            dividerDrawable?.let { dividerItemDecoration.setDrawable(it) }
            addItemDecoration(dividerItemDecoration)
        }
    }

    private fun showProductsData(cart: Cart) {
        this.cart = cart
        // A null or empty product list counts as an empty cart and resets the badge counter to 0.
        if (cart.products.isNullOrEmpty()) {
            binding!!.cartLayout.visibility = View.GONE
            binding!!.emptyLayout.root.visibility = View.VISIBLE
            binding!!.emptyLayout.emptyTextTV.text = getString(R.string.empty_cart_label)
            binding!!.emptyLayout.viewOrdersAction.text = getString(R.string.view_orders_label)
            binding!!.emptyLayout.viewOrdersAction.visibility = View.VISIBLE
            binding!!.emptyLayout.addToCartBtn.setOnClickListener {
                // Posts a request to switch to the HOME tab so another screen can handle
                // navigation.
                EventBus.getDefault().post(ViewAllEventBus(HomeTabs.HOME))
            }

            binding!!.emptyLayout.viewOrdersAction.setOnClickListener {
                // The order history opens only when Utils.isClickAllowed() returns true.
                if (Utils.isClickAllowed()) {
                    OrderHistoryActivity.startOrderHistoryActivity(mContext)
                }
            }
            EventBus.getDefault().post(CartCounterEventBus(0))
        } else {
            // A non-empty warning is shown as an error snackbar, but the cart is still rendered
            // below it.
            if (!TextUtils.isEmpty(cart.errorWarning)) {
                SnackbarManager.showErrorSnackbar(
                    requireContext(),
                    binding!!.container, cart.errorWarning
                )
            }
            binding!!.cartLayout.visibility = View.VISIBLE
            coupon = cart.coupon

            // The separate total-price section stays hidden, and the total appears in totalPriceTV
            // using the jod_label format.
            binding!!.totalPriceLayout.root.visibility = View.GONE
            binding!!.totalPriceTV.text =
                getString(R.string.jod_label, cart.totalPrice.toString())


            // totalProducts is converted with toInt() both to pick the plural form and as the
            // shown number, e.g. 3 gives the plural form for 3 with "3" inserted.
            binding!!.resultLayout.resultTV.text = resources.getQuantityString(
                R.plurals.count_items_label,
                cart.totalProducts.toInt(),
                cart.totalProducts.toInt().toString()
            )
            cartsAdapter.updateItemsData(cart.products)
            // The badge receives the same count shown in the result text.
            EventBus.getDefault().post(CartCounterEventBus(cart.totalProducts.toInt()))
            checkoutBtnView(cart)
        }
    }

    private fun clicksOnCheckoutBtn() {
        binding!!.addToCartBtn.setOnClickListener {
            if (isConnected()) {
                // An ineligible or not-yet-loaded cart makes the tap do nothing.
                if (cart != null && cart!!.checkoutEligible) {
                    val products = cart?.products
                    productsIds.clear()
                    if (products != null) {
                        for (product in products) {
                            // Products with an empty id are left out of the list passed to
                            // checkout.
                            if (product.productId!!.isNotEmpty())
                                productsIds.add(product.productId!!)
                        }
                    }

                    // Checkout receives both amounts from the last loaded cart, the stored coupon,
                    // the filtered ids and the cart itself.
                    CheckOutActivity.startCheckOutActivity(
                        mContext,
                        cart!!.totalPrice,
                        cart!!.subTotalAmount,
                        coupon,
                        productsIds,
                        cart
                    )
                }
            } else {
                // An offline tap only shows the network snackbar through the override below.
                onNetworkConnectivityChanged(isConnected())
            }
        }
    }


    override fun deleteProduct(productCart: Product) {
        showDeleteProductFromCart(productCart)
    }

    override fun editProduct(productCart: Product) {
        // Editing opens the bottom sheet only when stock is exactly true; false or null does
        // nothing.
        if (productCart.stock == true){
            context?.let {
                AddToCartBottomSheet.show(it, productCart, true)
            }
        }
    }

    private fun showDeleteProductFromCart(product: Product) {
        // Confirming removal does nothing if the product has no key.
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.remove_product_label))
            .setMessage(getString(R.string.msg_remove_product_label, product.name))
            .setPositiveButton(R.string.remove_label) { _, _ ->
                product.key?.let { deleteProductFromCart(it) }
            }
            .setNegativeButton(R.string.cancel_label) { _, _ ->
            }.show()
    }

    private fun deleteProductFromCart(key: String) {
        binding!!.progressLayout.root.visibility = View.VISIBLE
        cartsViewModel.deleteProductFromCart(key)?.observe(
            viewLifecycleOwner,
            Observer {
                if (it == null || it.status === Status.LOADING) return@Observer
                if (it.status === Status.SUCCESS && it.data != null) {
                    // The delete response wraps the updated cart in a CartList, and that cart is
                    // rendered the same way as a fresh load.
                    showProductsData((it.data as CartList).cart)
                } else SnackbarManager.showErrorSnackbar(binding!!.container, it.error)

                binding!!.progressLayout.root.visibility = View.GONE
            })
    }

    private fun updateCart(key: String, quantity: String) {
        binding!!.progressLayout.root.visibility = View.VISIBLE
        cartsViewModel.updateCart(getCartRequest(key, quantity))?.observe(
            viewLifecycleOwner,
            Observer {
                if (it == null || it.status === Status.LOADING) return@Observer
                // Dismisses the progress dialog opened by onEvent(UpdateCartEventBus), so both the
                // dialog and the inline progress layout clear on any final result.
                dialogManager.dismissProgressDialog()
                if (it.status === Status.SUCCESS && it.data != null) {
                    showProductsData((it.data as CartList).cart)
                } else SnackbarManager.showErrorSnackbar(binding!!.container, it.error)

                binding!!.progressLayout.root.visibility = View.GONE
            })
    }

    /**
     * Builds a request with a single entry mapping the key to the quantity, e.g. key "k1" and
     * quantity "2" give quantity["k1"] = "2".
     */
    private fun getCartRequest(key: String, quantity: String): UpdateCartRequest {
        val updateCartRequest = UpdateCartRequest()
        updateCartRequest.quantity[key] = quantity
        return updateCartRequest
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(updateCartEventBus: UpdateCartEventBus) {
        // An empty key is ignored, and no dialog is opened for it.
        if (updateCartEventBus.key.isNotEmpty()) {
            dialogManager.showProgressDialog()
            updateCart(updateCartEventBus.key, updateCartEventBus.quantity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(couponProccessEventBus: CouponProccessEventBus) {
        // Reloads only when the coupon actually changed and the device is online.
        if (couponProccessEventBus.isCouponChanged && isConnected()) getViewCart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(addCartEventBus: AddCartEventBus) {
        // Added products trigger a reload only while this fragment is visible and online.
        if (isVisible && isConnected()) {
            getViewCart()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart is paired with unregistration in onDestroyView, so events still
        // arrive while the fragment is stopped but its view is alive.
        registerEventBus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters together with the view, because the handlers above touch binding.
        unregisterEventBus()
    }

    /**
     * Also calls unregisterEventBus when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    /**
     * Reselecting this tab has no effect.
     */
    override fun onNavigationItemReselected() {

    }

    private fun checkoutBtnView(cart: Cart) {
        context?.let {
            // The third argument is the inverse of checkoutEligible; the click handler checks
            // eligibility separately.
            UiUtils.enableDisableGreenBtn(
                it, binding!!.addToCartBtn,
                !cart.checkoutEligible
            )
        }
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        // The base handling runs first, then the network snackbar is shown when offline or
        // dismissed when back online.
        super.onNetworkConnectivityChanged(isConnected)
        if (isConnected.not()) {
            SnackbarManager.showNetwrokSnackbar(binding!!.container)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(reCallCartsEventBus: ReCallCartsEventBus) {
        // Reloads only when the event asks for it and the device is online.
        if (reCallCartsEventBus.isReCallCarts && isConnected())
            getViewCart()
    }
}
