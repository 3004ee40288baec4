/*
 * Shows one product's detail screen: it reads a product id from the arguments, asks ProductHelper
 * to load that product, and draws the result when ProductHelper calls back through
 * showProductData. The binding is made in onCreateView before onActivityCreated uses it.
 * productViewModel must exist before setupRecyclerView runs, because the adapter's extra params
 * include it. The loaded product is kept in a field that the add-to-cart click, the wishlist
 * callback, sharing and the full-image event all read, so add-to-cart and the gallery do nothing
 * until a product has arrived. The EventBus subscription starts in onStart and ends in onDestroy.
 */
package com.app.yasermall.ui.screens.product

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentProductBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.bottomSheetScreens.AddToCartBottomSheet
import com.app.yasermall.ui.screens.category.listeners.CategoryActions
import com.app.yasermall.ui.screens.homeScreen.data.model.Image
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.ProductHelper.Companion.onClickWishList
import com.app.yasermall.ui.screens.product.data.ProductViewModel
import com.app.yasermall.ui.screens.product.data.ProductViewModelFactory
import com.app.yasermall.ui.screens.product.data.listeners.ProductActions
import com.app.yasermall.ui.screens.product.fullImage.FullImagesActivity
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.TintUtils
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.Utils
import com.app.yasermall.utils.eventbus.FullImageAction
import com.app.yasermall.utils.eventbus.ProductActionEventBus
import com.google.android.material.tabs.TabLayoutMediator
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.utils.ItemPaddingDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductFragment : BaseFragment(), ProductActions, CategoryActions {
    private lateinit var binding: FragmentProductBinding
    private var product: Product? = null
    /**
     * Stays empty until the arguments supply an id. It is passed unchanged to getProductInfo.
     */
    private var productID: String = ""
    private lateinit var productViewModel: ProductViewModel
    private lateinit var productHelper: ProductHelper
    /**
     * Lazy, so the adapter is built on first use in setupRecyclerView, once the fragment has a
     * context.
     */
    private val adapter by lazy {
        GeneralBindingListAdapter(context, this)
    }
    /**
     * Ends with a slash, so appending productId in the share click forms the full product path.
     */
    private var PRODUCT_LINK: String = "https://www.store.example/product/"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        setupToolbar()
        if (arguments != null) {
            // If arguments exist but lack the "productID" key, the !! throws.
            productID = arguments?.getString("productID")!!
        }
        productViewModel = getViewModel(ProductViewModel::class.java, ProductViewModelFactory())
        productHelper = ProductHelper(this, binding, productViewModel, this)
        setupRecyclerView()
        // Fetches only when online. This fragment's own connectivity handler only toggles the
        // snackbar and does not request the product again.
        if (isConnected()) {
            productHelper.getProductInfo(productID)
        }
        binding.addToCartLayout.addToCartBtn.setOnClickListener {
            // A null product, or a stock that is null or false, makes the tap do nothing.
            if (product?.stock != null && product?.stock == true) {
                context?.let { context ->
                    AddToCartBottomSheet.show(context, product!!)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentProductBinding.inflate(inflater, container, false)
        // The lateinit binding is assigned here, and every later method depends on it.
        return binding.root
    }

    private fun setupToolbar() {
        UiUtils.setupToolbar(
            requireContext(),
            binding.customToolbar.toolbar,
            R.drawable.ic_back_white,
            false,
            true
        )
        // The header wishlist icon starts as inactive. showProductData and wishListStatus replace
        // it once the real status is known.
        binding.customToolbar.wishListLayout.addToWishlistIV.background =
            TintUtils.getDrawable(
                requireContext(),
                R.drawable.ic_add_to_wishlist_in_header
            )
    }

    private fun setupRecyclerView() {
        binding.horizontalRowLayout.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ProductFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = this@ProductFragment.adapter
            addItemDecoration(ItemPaddingDecoration(5))
        }
        adapter.setupLoadMore(null, threshold = 10)
        // Hands the view model and this fragment to the adapter as extra params, beside the
        // CategoryActions listener passed to the constructor.
        adapter.extraParams = arrayOf(
            productViewModel,
            this
        )
        // Asks the adapter to size items so that about two and a half of them fit across the
        // screen.
        context?.let { context -> adapter.setItemsToFitInScreen(context, 2.5f) }
    }


    private fun setUpAdapter(images: ArrayList<Image>) {
        // The guard checks product.images rather than the images argument. The only caller passes
        // product.images, so both refer to the same list.
        if (activity != null && (product?.images != null && product?.images?.isNotEmpty()!!)) {
            binding.apply {
                // The tab dots act as a page indicator, so one image hides them, while three
                // images show three dots.
                imageTabLayout.visibility = if (images.size == 1) View.GONE else View.VISIBLE
                imagesPager.adapter = ProductImagesAdapter(this@ProductFragment, images)
                // The tab configuration lambda is empty, so the tabs carry no text and only mirror
                // the pager position.
                TabLayoutMediator(
                    imageTabLayout,
                    imagesPager
                ) { _, _ -> }.attach()
            }
        }
    }

    override fun showProductData(product: Product) {
        super.showProductData(product)
        this.product = product
        binding.let { binding ->
            binding.productNameTV.text = product.name
            if (!TextUtils.isEmpty(product.manufacturer)) {
                binding.brandNameTV.text = product.manufacturer
                binding.brandNameTV.visibility = View.VISIBLE
            } else {
                binding.brandNameTV.visibility = View.GONE
            }

            // A non-empty formattedSpecial selects the discounted layout: special becomes the main
            // red price and price is struck through. For example, price 20 with special 15 shows
            // 15 in red and 20 crossed out. In this branch, special and discountRate must be
            // non-null.
            if (!TextUtils.isEmpty(product.formattedSpecial)) {
                binding.disPriceTV.text = getString(R.string.jod_label, "${product.special!!}")
                binding.priceTV.text = getString(R.string.jod_label, "${product.price}")
                binding.priceTV.visibility = View.VISIBLE
                // Assigning the flag replaces any other paint flags instead of adding to them.
                binding.priceTV.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.disPriceTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                // A discountRate of 0 hides the percentage badge, while 10 shows it with the value
                // 10.
                binding.discountTV.visibility = if(product.discountRate!! == 0) View.GONE else View.VISIBLE
                binding.discountTV.text = getString(R.string.percentage_label,  "${product.discountRate!!}")
            } else {
                // Without a special, the regular price takes the main slot in the normal colour,
                // and the struck-through price and badge are hidden.
                binding.disPriceTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_black_color))
                binding.disPriceTV.text = getString(R.string.jod_label, "${product.price}")
                binding.priceTV.visibility = View.GONE
                binding.discountTV.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(product.description)) {
                binding.descriptionLayout.visibility = View.VISIBLE
                binding.descriptionTV.text = product.description
            } else {
                binding.descriptionLayout.visibility = View.GONE
            }

            ProductHelper.handleAddToCartButton(
                requireContext(),
                binding.addToCartLayout.addToCartBtn,
                product,
                false
            )
            // Related products fill the horizontal row, and its "view all" link stays hidden. An
            // empty or null list hides both the row and its divider line.
            if (!product.relatedProducts.isNullOrEmpty()) {
                binding.horizontalRowLayout.root.visibility = View.VISIBLE
                binding.lineLayout.root.visibility = View.VISIBLE
                binding.horizontalRowLayout.viewAllTV.visibility = View.GONE
                adapter.updateList(product.relatedProducts)
                binding.horizontalRowLayout.titleLabelTV.text =
                    getString(R.string.related_items_label)
            } else {
                binding.lineLayout.root.visibility = View.GONE
                binding.horizontalRowLayout.root.visibility = View.GONE
            }

            // Hooks the header icon's click to productHelper, which later reports the result
            // through wishListStatus.
            onClickWishList(
                productHelper,
                binding.customToolbar.wishListLayout.addToWishlistIV,
                product
            )
            // wishlistStatus must be non-null here. It picks the active or inactive header icon.
            binding.customToolbar.wishListLayout.addToWishlistIV.background =
                TintUtils.getDrawable(
                    requireContext(),
                    if (product.wishlistStatus!!)
                        R.drawable.ic_add_to_wishlist_active
                    else
                        R.drawable.ic_add_to_wishlist_in_header
                )


            product.images?.let { setUpAdapter(it) }
            // Each share uses PRODUCT_LINK plus this product's productId.
            binding.shareIB.setOnClickListener {
                requireContext().let { context ->
                    Utils.shareProduct(
                        context,
                        PRODUCT_LINK + product.productId
                    )
                }
            }

            // The unit label shows only when the weight unit is non-blank after trimming. For
            // example, "kg" shows the label, while "  " hides it.
            if (product.weight != null && product.weight?.unit?.trim().isNullOrEmpty().not()) {
                binding.priceLabelTV.visibility = View.VISIBLE
                binding.priceLabelTV.text = requireContext().getString(R.string.unit_label, product.weight?.unit)
            }else{
                binding.priceLabelTV.visibility = View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's home arrow goes back through the activity.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        activity?.let {
            requireActivity().onBackPressed()
        }
    }

    override fun showHideProgressLayout(showProgress: Boolean) {
        super.showHideProgressLayout(showProgress)
        binding.progressLayout.root.visibility =
            if (showProgress)
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * Called with the wishlist outcome. It swaps the icon, posts the product with false, and then
     * stores the new status. The posted event carries the same product object, whose
     * wishlistStatus is updated only after the post.
     */
    override fun wishListStatus(isAdded: Boolean) {
        super.wishListStatus(isAdded)
        binding.customToolbar.wishListLayout.addToWishlistIV.background =
            TintUtils.getDrawable(
                requireContext(),
                if (isAdded)
                    R.drawable.ic_add_to_wishlist_active
                else
                    R.drawable.ic_add_to_wishlist_in_header
            )
        EventBus.getDefault().post(product?.let { ProductActionEventBus(it, false) })
        product?.wishlistStatus = isAdded
    }


    companion object {
        const val TAG = "ProductFragment"

        /**
         * Stores the id under "productID", the key that onActivityCreated reads.
         */
        fun newInstance(productID: String): ProductFragment {
            val fragment = ProductFragment()
            val bundle = Bundle()
            bundle.putString("productID", productID)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This handler is delivered on the main thread. It opens the full-screen gallery with the
     * current product's images, and does nothing before a product is loaded or while another
     * product page is in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FullImageAction) {
        if (isResumed) product?.images?.let { images -> FullImagesActivity.startFullImagesActivity(requireContext(), images) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with registration in onStart. The subscription outlives onStop, so onEvent
        // has to check isResumed.
        unregisterEventBus()
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        // Losing the connection shows a network snackbar on the container, and regaining it
        // dismisses the snackbar.
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding.container)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }
}
