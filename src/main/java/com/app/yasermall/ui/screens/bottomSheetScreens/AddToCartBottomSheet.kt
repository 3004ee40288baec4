/*
 * Shows a bottom sheet where the user picks a product's options and its weight or quantity while a
 * running price updates. The sheet then either adds the item to the cart through CartsViewModel,
 * posts a cart update, or posts a replacement for an order item. Factory methods in the companion
 * put the product and the mode flags into the arguments, and onViewCreated reads them before it
 * builds the views, the option list and the starting price. The OptionActions overrides share
 * state in totalPrice, quantity, priceHashMap and the selected weight option, and each one
 * recomputes the total and refreshes the label. On click, isFromSuggestReplacement is checked
 * first and showChangeBtn second to pick the outgoing path.
 */
package com.app.yasermall.ui.screens.bottomSheetScreens

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.yasermall.R
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.AddToCartDialogWindowBinding
import com.app.yasermall.ui.base.BaseBottomSheetFragment
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.bottomSheetScreens.data.listeners.OptionActions
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.CartRequest
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.ReplaceItemRequest
import com.app.yasermall.ui.screens.cartscreen.data.CartsViewModel
import com.app.yasermall.ui.screens.cartscreen.data.CartsViewModelFactory
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOption
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOptionValue
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.TintUtils
import com.app.yasermall.utils.Utils
import com.app.yasermall.utils.eventbus.AddCartEventBus
import com.app.yasermall.utils.eventbus.CartCounterEventBus
import com.app.yasermall.utils.eventbus.ReplaceItemEventBus
import com.app.yasermall.utils.eventbus.UpdateCartEventBus
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.utils.ItemPaddingDecoration
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

/**
 * The adapter is built with this instance, so the OptionActions overrides below are the callbacks
 * through which selections, weights and notes reach the sheet's price state.
 */
class AddToCartBottomSheet : BaseBottomSheetFragment(), OptionActions {

    companion object {

        @JvmStatic
        fun show(context: Context, product: Product) {
            BaseFragment.showDialog(context, newInstance(product, false), TAG)
        }

        /**
         * Passing true opens the edit flow: the existing selections are kept and the button posts
         * an UpdateCartEventBus instead of calling the cart API.
         */
        fun show(context: Context, product: Product, showChangeBtn: Boolean) {
            BaseFragment.showDialog(context, newInstance(product, showChangeBtn), TAG)
        }

        /**
         * Opens the replacement flow, where orderProductId goes into the ReplaceItemRequest. This
         * path never stores CHANGE_BTN_KEY, so showChangeBtn reads back as false.
         */
        fun show(
            context: Context,
            product: Product,
            orderProductId: String?,
            isFromSuggestReplacement: Boolean
        ) {
            BaseFragment.showDialog(
                context,
                newInstance(product, orderProductId, isFromSuggestReplacement),
                TAG
            )
        }

        private const val PRODUCT_KEY = "product_key"
        private const val CHANGE_BTN_KEY = "show_change_btn"
        private const val IS_FROM_SUGGEST_REPLACEMENT_KEY = "isFromSuggestReplacement"
        private const val ORDER_PRODUCT_ID_KEY = "orderProductId"
        private const val TAG = "AddToCartBottomSheet"

        /**
         * The product travels as a Parcelable in the fragment arguments, so a recreated fragment
         * rebuilds the same sheet from them.
         */
        private fun newInstance(product: Product, showChangeBtn: Boolean): AddToCartBottomSheet {
            val addToCartBottomSheet = AddToCartBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable(PRODUCT_KEY, product)
            bundle.putBoolean(CHANGE_BTN_KEY, showChangeBtn)
            addToCartBottomSheet.arguments = bundle
            return addToCartBottomSheet
        }

        private fun newInstance(
            product: Product,
            orderProductId: String?,
            isFromSuggestReplacement: Boolean
        ): AddToCartBottomSheet {
            val addToCartBottomSheet = AddToCartBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable(PRODUCT_KEY, product)
            bundle.putBoolean(IS_FROM_SUGGEST_REPLACEMENT_KEY, isFromSuggestReplacement)
            bundle.putString(ORDER_PRODUCT_ID_KEY, orderProductId)
            addToCartBottomSheet.arguments = bundle
            return addToCartBottomSheet
        }
    }

    private lateinit var binding: AddToCartDialogWindowBinding
    private var product: Product = Product()
    private var options: ArrayList<ProductOption> = ArrayList()
    internal var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Maps a productOptionId to the value currently chosen for it. A later change first undoes the
     * old value's price from this map, and both request builders copy its entries.
     */
    private var priceHashMap: HashMap<String, ProductOptionValue> = HashMap()
    /**
     * Compared with a value's pricePrefix to decide whether that value's price is added to or
     * subtracted from the total; any other prefix has no effect.
     */
    private var PLUS_KEY = "+"
    private var MINUS_KEY = "-"
    /**
     * Current weight or quantity, and every option price is multiplied by it. It starts at 1.0 and
     * is replaced by the weight minimum or, in edit mode, by the stored cart quantity.
     */
    private var quantity: Double? = 1.0
    /**
     * Value chosen in the weight-type row. It is kept apart from priceHashMap and merged into
     * requests under productOptionID after the map entries, so it wins on a shared key.
     */
    private var selectedProductOptionValue: ProductOptionValue? = null
    private var productOptionID: String? = null
    /**
     * Lets sendMinWeight apply the starting weight option only once. Edit mode clears the flag in
     * showData so the stored quantity is not overwritten.
     */
    private var firstTime = true
    private var note: String? = null
    private var productOptionNote: ProductOption? = null
    /**
     * Running total. It stays null when no base price exists, because every update uses nullable
     * arithmetic.
     */
    private var totalPrice: Double? = null
    private var originalPrice: Double? = null
    /**
     * Unit price after the weight option's percentage markup. Weight changes multiply this value
     * rather than originalPrice.
     */
    private var originalWeightPrice: Double? = null
    private val adapter: GeneralBindingListAdapter by lazy {
        GeneralBindingListAdapter(context, this)
    }
    private var dialogManager: DialogManager? = null
    private var showChangeBtn = false
    private var isFromSuggestReplacement = false
    /**
     * Full display height in pixels; it is the basis for the peek heights and the expanded height.
     */
    var screenHeight = 0
    private var orderProductId: String? = null
    private lateinit var addToCartViewModel: CartsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddToCartDialogWindowBinding.inflate(createThemedInflater(inflater), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // Missing mode flags fall back to false, and a missing order id falls back to an empty
            // string.
            product = requireArguments().getParcelable(PRODUCT_KEY)!!
            showChangeBtn = requireArguments().getBoolean(CHANGE_BTN_KEY, false)
            orderProductId = requireArguments().getString(ORDER_PRODUCT_ID_KEY, "")
            isFromSuggestReplacement = requireArguments().getBoolean(IS_FROM_SUGGEST_REPLACEMENT_KEY, false)
        }

        // initField has to run first because it creates the view model and dialog manager the
        // click handler uses, and it clears selections outside edit mode before setupViews
        // collects them in edit mode. The adapter is attached before showData fills it.
        initField()
        setupViews()
        setupRecyclerView()
        showData()
        onClickOnAddCart()

        // The BottomSheetBehavior sits on the container's parent inside the CoordinatorLayout, so
        // it is read from that parent's layout params.
        val bottomSheetContainer: ConstraintLayout = binding.bottomSheetContainer
        val layoutParams = bottomSheetContainer.parent as View
        val params = layoutParams.layoutParams as CoordinatorLayout.LayoutParams
        bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>?
        screenHeight = mContext.resources.displayMetrics.heightPixels
        // Read once here, so the expanded height is the screen height minus this value.
        val statusBarHeight = statusBarHeight
        handleTheBottomSize()
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Expanding fills the screen below the status bar, collapsing shrinks the
                    // container back to the peek height, and hiding closes the dialog.
                    BottomSheetBehavior.STATE_EXPANDED -> bottomSheetContainer.layoutParams.height = screenHeight - statusBarHeight
                    BottomSheetBehavior.STATE_COLLAPSED -> bottomSheetContainer.layoutParams.height = bottomSheetBehavior!!.peekHeight
                    BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Outside edit mode every option value is unselected, so the sheet opens with nothing chosen.
     * In edit mode the flags are kept because getSelectedOptions reads them.
     */
    private fun resetTheProductData() {
        if (!showChangeBtn) {
            for (data in product.options.orEmpty()) {
                if (data.productOptionValue!!.isNotEmpty()) {
                    for (value in data.productOptionValue!!) {
                        value.isSelected = false
                    }
                }
            }
        }
    }

    /**
     * Sets the peek height from the option count. No options gives half the screen, exactly one
     * gives screen / 1.5 (a 1920 px screen gives 1280), and null or two or more gives the full
     * screen plus bottom padding. The container height is then matched to the peek height.
     */
    private fun handleTheBottomSize() {
        if (bottomSheetBehavior != null) {
            val optionsSize = product.options?.size
            if (optionsSize == null || optionsSize != 0) {
                if (optionsSize == null || optionsSize != 1) {
                    binding.bottomSheetContainer.setPadding(
                        0, 0, 0,
                        resources.getDimensionPixelSize(R.dimen.padding32)
                    )
                    bottomSheetBehavior!!.peekHeight = screenHeight
                } else {
                    bottomSheetBehavior!!.peekHeight = (screenHeight / 1.5).toInt()
                }
            } else {
                bottomSheetBehavior!!.peekHeight = screenHeight / 2
            }
            binding.bottomSheetContainer.layoutParams.height =
                bottomSheetBehavior!!.peekHeight
        }
    }

    private fun initField() {
        addToCartViewModel = getViewModel(CartsViewModel::class.java, CartsViewModelFactory())
        dialogManager = context?.let { DialogManager(it) }
        resetTheProductData()
    }

    private fun setupViews() {
        binding.headerLayout.bottomSheetClose.setOnClickListener {
            dismiss()
        }
        binding.headerLayout.dialogTitleTV.text = product.name ?: ""
        if (showChangeBtn) {
            binding.addToCartBtnLayout.addToCartBtn.text = getString(R.string.save_changes_label)
            binding.addToCartBtnLayout.addToCartBtn.background =
                context?.let { TintUtils.getDrawable(it, R.drawable.green_btn_background) }
            // In edit mode priceHashMap is rebuilt from the values already marked selected, so
            // later changes can undo their prices.
            product.options?.let { getSelectedOptions(it) }
        } else if (isFromSuggestReplacement) {
            binding.addToCartBtnLayout.addToCartBtn.text =
                getString(R.string.replace_item_label)
            binding.addToCartBtnLayout.addToCartBtn.background =
                context?.let { TintUtils.getDrawable(it, R.drawable.green_btn_background) }
        } else {
            binding.addToCartBtnLayout.addToCartBtn.text = getString(R.string.add_to_cart_label)
            binding.addToCartBtnLayout.addToCartBtn.background =
                context?.let { TintUtils.getDrawable(it, R.drawable.add_to_cart_btn_background) }
        }
    }

    /**
     * Rebuilds the adapter list from the product's options. A weighted product gets an extra
     * SELECT-type row carrying its weight at index 0. That row is labelled as weight in KG unless
     * the weight counts units or lives in options, in which case it is labelled as quantity.
     */
    private fun showData() {
        if (options.isNotEmpty()) options.clear()
        product.options?.let {
            options.addAll(it)
        }
        val option = ProductOption()
        if (product.weight != null) {
            quantity = product.weight?.min
            option.type = OptionType.SELECT_TYPE.id
            option.weight = product.weight
            if (showChangeBtn) {
                option.weight?.value = product.quantity
                quantity = product.quantity
                firstTime = false
            }
            option.name =
                if (!product.weight?.isQuantity!! && !product.weight?.weightInOptions!!) getString(R.string.weight_label, "KG")
                else getString(R.string.quantity_label)
            options.add(0, option)
        }
        adapter.updateList(options)
        // Unit price: edit mode divides the stored cart total by the stored quantity (total 12.0
        // at quantity 3.0 gives 4.0). Otherwise the special price is used when a formatted special
        // exists, and the regular price when it does not. The total is then the unit price ×
        // quantity.
        originalPrice = if (showChangeBtn) product.total?.div(quantity!!)
        else if (!TextUtils.isEmpty(product.formattedSpecial)) product.special
        else product.price
        originalWeightPrice = originalPrice
        totalPrice = originalPrice?.times(quantity!!)
        updatePrice()
    }

    private fun updatePrice() {
        binding.totalPriceTV.text = getString(R.string.jod_label, Utils.formatDecimalNumber(totalPrice))
    }

    private fun setupRecyclerView() {
        binding.baseRecyclerView.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AddToCartBottomSheet.context)
            adapter = this@AddToCartBottomSheet.adapter
            addItemDecoration(ItemPaddingDecoration(5))
        }
        adapter.setExtraParams(showChangeBtn)
    }

    /**
     * If the option already holds a value, that value's signed price is undone at the current
     * quantity. Picking the same value again deselects it; picking another value applies it and
     * stores it. Example: total 30, old "+" 2.0 at quantity 3 drops the total to 24, then a new
     * "+" 1.0 raises it to 27.
     */
    override fun changePrice(listItem: ProductOption, productOptionValue: ProductOptionValue) {
        super.changePrice(listItem, productOptionValue)
        if (priceHashMap.containsKey(listItem.productOptionId)) {
            val old = priceHashMap[listItem.productOptionId]
            if (PLUS_KEY == old!!.pricePrefix) totalPrice = totalPrice?.minus((old.price!!.times(quantity!!)))
            else if (MINUS_KEY == old.pricePrefix) totalPrice = totalPrice?.plus((old.price!!.times(quantity!!)))
            if (old.id == productOptionValue.id) {
                priceHashMap.remove(listItem.productOptionId)
            } else {
                plusMinusPrice(productOptionValue)
                listItem.productOptionId?.let { priceHashMap.put(it, productOptionValue) }
            }
            // When the old value had a related sub-option, its first entry's selection is also
            // dropped from the map and unselected. That sub-selection's price is undone at the
            // current quantity as well.
            if (old.relatedOption!! && old.optionValue!!.isNotEmpty()
            ) {
                // The nested option's key comes from the first nested value's productOptionId.
                val onSecond = priceHashMap[old.optionValue!![0].productOptionId]
                priceHashMap.remove(old.optionValue!![0].productOptionId)
                if (onSecond != null) {
                    onSecond.isSelected = false
                    if (PLUS_KEY == onSecond.pricePrefix) totalPrice = totalPrice?.minus((onSecond.price!!.times(quantity!!)))
                    else if (MINUS_KEY == onSecond.pricePrefix) totalPrice = totalPrice?.plus((onSecond.price!!.times(quantity!!)))
                }
            }
        } else {
            // First choice for this option: its signed price is applied and the value is
            // remembered for later undo.
            plusMinusPrice(productOptionValue)
            listItem.productOptionId?.let { priceHashMap.put(it, productOptionValue) }
        }
        updatePrice()
    }

    /**
     * Adds or subtracts price × quantity according to the prefix. A null total stays null.
     */
    private fun plusMinusPrice(productOptionValue: ProductOptionValue) {
        if (PLUS_KEY == productOptionValue.pricePrefix) {
            Log.d("AddToCartBottomSheet", "plus = " + productOptionValue.price!!)
            totalPrice = totalPrice?.plus(productOptionValue.price!!.times(quantity!!))
        } else if (MINUS_KEY == productOptionValue.pricePrefix) {
            totalPrice = totalPrice?.minus(productOptionValue.price!!.times(quantity!!))
            Log.d("AddToCartBottomSheet", "minus = " + productOptionValue.price!!)
        }
    }

    /**
     * Connectivity is checked first, then Utils.isClickAllowed. Replacement posts its event and
     * closes at once; add-to-cart shows progress and waits for the API; edit mode posts the cart
     * key with the quantity and closes.
     */
    private fun onClickOnAddCart() {
        binding.addToCartBtnLayout.addToCartBtn.setOnClickListener {
            if (isConnected()) {
                if (Utils.isClickAllowed()) {
                    if (isFromSuggestReplacement) {
                        EventBus.getDefault().post(
                            ReplaceItemEventBus(
                                getReplaceItemRequest()
                            )
                        )
                        dismiss()
                    } else if (!showChangeBtn) {
                        dialogManager?.showProgressDialog()
                        addToCart()
                    } else {
                        EventBus.getDefault().post(
                            product.key?.let {
                                // quantity.toString() renders the Double, so a quantity of 2.5 is
                                // sent as "2.5" and a whole 1.0 as "1.0".
                                UpdateCartEventBus(
                                    it, quantity.toString()
                                )
                            }
                        )
                        dismiss()
                    }
                }
            } else {
                // With no connection the error is shown on the dialog's own window and the sheet
                // stays open.
                dialog?.window?.decorView?.let {
                    SnackbarManager.showErrorSnackbar(
                        it,
                        getString(R.string.no_internet_connection_error)
                    )
                }
            }
        }
    }

    /**
     * The result is observed on the view lifecycle, and LOADING updates are ignored. Success posts
     * the cart events and closes the sheet. Failure shows the error and leaves the sheet open. The
     * progress dialog is dismissed on either outcome.
     */
    private fun addToCart() {
        addToCartViewModel.addToCart(cartRequest())?.observe(viewLifecycleOwner) { httpResult: Resource<*>? ->
            if (httpResult != null && httpResult.status != Status.LOADING) {
                if (httpResult.status == Status.SUCCESS && httpResult.data != null) {
                    EventBus.getDefault().post(AddCartEventBus())
                    // The counter step is the quantity truncated to Int when the weight counts
                    // units (3.0 gives 3). Otherwise each add counts as 1, so 2.5 kg counts as 1.
                    if (product.weight != null && (product.weight?.isQuantity!! || product.weight?.weightInOptions!!)
                    ) EventBus.getDefault().post(CartCounterEventBus(0, true, quantity!!.toInt()))
                    else EventBus.getDefault().post(CartCounterEventBus(0, true, 1))
                    dismiss()
                } else {
                    dialog?.window?.decorView?.let { SnackbarManager.showErrorSnackbar(it, httpResult.error) }
                }
                dialogManager?.dismissProgressDialog()
            }
        }
    }

    /**
     * Builds the options map from each tracked option id and its value id, then the weight
     * selection, then the note text under its option id. A later write replaces an earlier one for
     * the same key, and the note is sent only when it is non-empty.
     */
    private fun cartRequest(): CartRequest {
        val cartRequest = CartRequest()
        cartRequest.id = product.productId
        cartRequest.quantity = quantity!!
        for (data in priceHashMap.entries) {
            val getKey = data.key
            data.value.id?.let { cartRequest.options[getKey] = it }
        }
        if (!TextUtils.isEmpty(productOptionID) && selectedProductOptionValue != null)
            cartRequest.options[productOptionID!!] =
                selectedProductOptionValue?.id!!
        if (!TextUtils.isEmpty(note) && productOptionNote != null)
            cartRequest.options[productOptionNote?.productOptionId!!] = note!!
        return cartRequest
    }

    /**
     * Fills the same option keys as cartRequest, plus orderProductId. The options map is created
     * first when it is null.
     */
    private fun getReplaceItemRequest(): ReplaceItemRequest {
        val replaceItemRequest = ReplaceItemRequest()
        replaceItemRequest.orderProductId = orderProductId
        replaceItemRequest.id = product.productId
        replaceItemRequest.quantity = quantity!!
        if (replaceItemRequest.options == null)
            replaceItemRequest.options = HashMap()
        for (data in priceHashMap.entries) {
            val getKey = data.key
            data.value.id?.let {
                replaceItemRequest.options!![getKey] = it
            }
        }
        if (!TextUtils.isEmpty(productOptionID) && selectedProductOptionValue != null)
            replaceItemRequest.options!![productOptionID!!] =
                selectedProductOptionValue?.id!!
        if (!TextUtils.isEmpty(note) && productOptionNote != null)
            replaceItemRequest.options!![productOptionNote?.productOptionId!!] = note!!
        return replaceItemRequest
    }

    /**
     * For a selected value that has related nested options, the method recurses into those options
     * and records their selections instead of the parent value. Other selected values are recorded
     * under their own option id, so nesting of any depth is flattened into priceHashMap.
     */
    private fun getSelectedOptions(options: ArrayList<ProductOption>) {
        for (opt in options) {
            if (opt.productOptionValue!!.isNotEmpty()) {
                for (value in opt.productOptionValue!!) {
                    if (value.isSelected!!) {
                        if (value.relatedOption!!
                            && value.optionValue!!.isNotEmpty()
                        ) {
                            getSelectedOptions(value.optionValue!!)
                        } else {
                            opt.productOptionId?.let {
                                priceHashMap.put(
                                    it, value
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the latest note and its option are kept, so only one note reaches a request.
     */
    override fun getNote(productOption: ProductOption, note: String) {
        super.getNote(productOption, note)
        productOptionNote = productOption
        this.note = note
    }

    /**
     * The total is rebuilt from scratch: quantity becomes the new weight and the total becomes
     * originalWeightPrice × weight. Outside edit mode each tracked option is then re-added at that
     * weight. Example: unit 5.0, weight 2.0 and one "+" 1.0 option give 10 + 2 = 12.
     */
    override fun changePrice(listItem: ProductOption, weight: Double, isWeight: Boolean) {
        super.changePrice(listItem, weight, isWeight)
        quantity = weight
        totalPrice = originalWeightPrice?.times(quantity!!)
        if (!showChangeBtn) {
            for (data in priceHashMap.entries) {
                plusMinusPrice(data.value)
            }
        }
        updatePrice()
        handleTheBottomSize()
    }

    override fun changePrice(
        listItem: ProductOption,
        productOptionValue: ProductOptionValue,
        isWeight: Boolean
    ) {
        // Recomputes the marked-up unit price, multiplies it by the current quantity and records
        // this value as the weight selection for requests.
        super.changePrice(listItem, productOptionValue, isWeight)
        handleTotalPriceBasedOnWeight(productOptionValue)
        totalPrice = totalPrice?.times(quantity!!)
        productOptionID = listItem.productOptionId
        selectedProductOptionValue = productOptionValue
        // Outside the edit flow every tracked option is re-added after the total was rebuilt from
        // scratch; in the edit flow the unit price recovered from the stored total already
        // includes them.
        if (!showChangeBtn) {
            for (data in priceHashMap.entries) {
                plusMinusPrice(data.value)
            }
        }
        updatePrice()
        handleTheBottomSize()
    }

    // The option price is a percentage added on top of the original price
    private fun handleTotalPriceBasedOnWeight(productOptionValue: ProductOptionValue) {
        // Example: originalPrice 10.0 and option price 20 give 10 × 20 / 100 = 2, plus 10 makes
        // 12, which also becomes originalWeightPrice. A null originalPrice leaves both values
        // null.
        val weightPrice = originalPrice?.times(productOptionValue.price!!) ?: null
        totalPrice = weightPrice?.div(100)
        if (totalPrice != null && originalPrice != null)
            totalPrice = totalPrice?.plus(originalPrice!!)
        originalWeightPrice = totalPrice
    }

    /**
     * The first minimum-weight report sets the starting markup, the weight selection and the total
     * as unit × quantity. Later reports are ignored once firstTime is false.
     */
    override fun sendMinWeight(listItem: ProductOption, productOptionValue: ProductOptionValue) {
        super.sendMinWeight(listItem, productOptionValue)
        if (firstTime) {
            handleTotalPriceBasedOnWeight(productOptionValue)
            productOptionID = listItem.productOptionId
            selectedProductOptionValue = productOptionValue
            totalPrice = totalPrice?.times(quantity!!)
            updatePrice()
            firstTime = false
        }
    }
}
