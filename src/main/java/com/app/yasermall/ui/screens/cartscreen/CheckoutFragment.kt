/*
 * Runs the checkout screen. It reads the cart total, an optional subtotal and coupon, product ids
 * and the cart from the fragment arguments. It then walks the user through address, delivery
 * method, date and time slot, payment method and card-on-delivery type, and finally submits
 * `checkoutRequest`. Server work goes through `CheckoutHelper`, which is built with this fragment
 * as both its actions and callback target; the overridden callback methods store the results and
 * refresh the views. Choices made in bottom sheets come back as EventBus events handled by the
 * `@Subscribe` methods. Each upstream choice clears the ones below it (address → delivery method →
 * slots and payment → card type), and `showError` re-validates after each change to enable or
 * disable the checkout button.
 */
package com.app.yasermall.ui.screens.cartscreen

import android.app.Dialog
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.yasermall.R
import com.app.yasermall.databinding.ApplyCouponLayoutBinding
import com.app.yasermall.databinding.FragmentCheckoutBinding
import com.app.yasermall.databinding.SavedAddressesLayoutBinding
import com.app.yasermall.databinding.SelectDateSlotsLayoutBinding
import com.app.yasermall.databinding.SelectItemLayoutBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.address.CustomDialog
import com.app.yasermall.ui.screens.address.OnClickMainActionListener
import com.app.yasermall.ui.screens.address.data.EditDataEventBus
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.address.mapAddress.MapAddressActivity
import com.app.yasermall.ui.screens.cartscreen.bottomsheet.AddressesBottomSheet
import com.app.yasermall.ui.screens.cartscreen.bottomsheet.CardOnDeliveryBottomSheet
import com.app.yasermall.ui.screens.cartscreen.bottomsheet.DateSlotsBottomSheet
import com.app.yasermall.ui.screens.cartscreen.bottomsheet.TimeSlotsBottomSheet
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutActions
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutCallback
import com.app.yasermall.ui.screens.cartscreen.data.model.CardOnDeliveryEventBus
import com.app.yasermall.ui.screens.cartscreen.data.model.CardOnDeliveryOption
import com.app.yasermall.ui.screens.cartscreen.data.model.CardOnDeliveryType
import com.app.yasermall.ui.screens.cartscreen.data.model.Cart
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutRequest
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutType
import com.app.yasermall.ui.screens.cartscreen.data.model.Coupon
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponProccessEventBus
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponRequest
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.DateSlots
import com.app.yasermall.ui.screens.cartscreen.data.model.DateTimeSlotsEventBus
import com.app.yasermall.ui.screens.cartscreen.data.model.DeliveryMethodType
import com.app.yasermall.ui.screens.cartscreen.data.model.DeliveryMethodTypeEnum
import com.app.yasermall.ui.screens.cartscreen.data.model.PaymentMethod
import com.app.yasermall.ui.screens.cartscreen.data.model.ReCallCartsEventBus
import com.app.yasermall.ui.screens.cartscreen.data.model.SelectedAddressEventBus
import com.app.yasermall.ui.screens.cartscreen.data.model.SlotsOption
import com.app.yasermall.ui.screens.cartscreen.data.model.TimeSlots
import com.app.yasermall.ui.screens.epaymnet.EpaymentActivity
import com.app.yasermall.ui.screens.epaymnet.data.EpaymentOption
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeTabs
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.FacebookLogger
import com.app.yasermall.utils.GlideImageUtils
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.TintUtils
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.Utils
import com.app.yasermall.utils.customviews.CustomTextView
import com.app.yasermall.utils.eventbus.CartCounterEventBus
import com.app.yasermall.utils.eventbus.ViewAllEventBus
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.utils.ItemPaddingDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements both listener interfaces and passes itself to the two list adapters and to
 * `CheckoutHelper`. Row clicks and server results therefore all land in this one object, which
 * owns every piece of checkout state.
 */
class CheckoutFragment : BaseFragment(), CheckoutActions, CheckoutCallback {

    private lateinit var dialogManager: DialogManager
    private lateinit var binding: FragmentCheckoutBinding

    /**
     * Coupon currently applied to the order, or null when none. It starts from the arguments, is
     * replaced in `applyCouponCallback` and is cleared in `removeCouponCallback`.
     */
    private var coupon: Coupon? = null
    /**
     * Last address list delivered to `showAdresses`; null until the first load arrives.
     */
    private var addressResponses: ArrayList<AddressResponse>? = null
    /**
     * Date and time slots for the selected NORMAL or PRIME delivery method; `resetDateSlots` sets
     * it back to null.
     */
    private var dateTimeSlots: DateSlots? = null
    /**
     * Date entry picked in the date sheet. The time picker opens only while this is non-null.
     */
    private var selectedTimeSlots: TimeSlots? = null
    private var selectedPaymentMethod: PaymentMethod? = null
    private var selectedDeliveryMethodType: DeliveryMethodType? = null
    /**
     * Base amount that fees are added to in `updateTotalValue`. `discountLayout` overwrites it
     * with `subTotal`.
     */
    private var totalPrice: Double? = null
    /**
     * Equals `totalPrice` unless a coupon came in the arguments, in which case it holds the
     * separate subtotal argument.
     */
    private var subTotal: Double? = null
    /**
     * Fees of the selected delivery method. `setupPriceView` resets both to null, and
     * `getDeliveryFees` fills them again.
     */
    private var serviceFeez: Double? = null
    private var deliveryFee: Double? = null
    private var selectedAddressResponse: AddressResponse? = null
    private var selectedCardOnDeliveryType: CardOnDeliveryType? = null
    private lateinit var checkoutHelper: CheckoutHelper
    /**
     * True while the code action button is in "remove" mode. `removePromoCodeAPI` reads it to
     * decide between clearing the field and applying the code.
     */
    private var isRemoveCoupon: Boolean = false
    /**
     * When this equals "SUB_TOTAL", card payments get a note and a confirmation dialog that quote
     * `subTotal`.
     */
    private var paymentAmountType: String? = null

    private var cart: Cart? = null
    private var productsIds: ArrayList<String>? = null
    /**
     * Collects every user choice. Validation reads it, and `callCheckoutOrder` sends it.
     */
    private var checkoutRequest: CheckoutRequest = CheckoutRequest()
    private var couponRequest: CouponRequest = CouponRequest()
    /**
     * Reset to false before each submit. It is set to true only when the server answers an error
     * with a "cart" redirect.
     */
    private var isRedirectToCarts: Boolean = false
    /**
     * Delivery methods for the current address. Each row's `isSelected` flag is rewritten in place
     * when the user picks a method.
     */
    private var deliveryMethodTypes: ArrayList<DeliveryMethodType> = arrayListOf()

    /**
     * Both adapters get `this` as their second argument, so row clicks reach
     * `selectDeliveryMethodType` and `selectPaymentMethodType`. They are lazy because `context` is
     * only available once the fragment is attached.
     */
    private val paymentMethodAdapter by lazy { GeneralBindingListAdapter(context, this) }
    private val deliveryMethodsAdapter by lazy { GeneralBindingListAdapter(context, this) }

    companion object {
        const val TAG = "CheckoutFragment"

        /**
         * Builds the argument bundle that `getExtras` reads. The subtotal is stored only when it
         * is non-null, and `getExtras` reads it only when a coupon is present. Example:
         * `newInstance(20.0, 25.0, coupon)` gives `totalPrice` 20.0 and `subTotal` 25.0.
         * `newInstance(20.0)` gives 20.0 for both.
         */
        fun newInstance(
            totalPrice: Double,
            subTotalPrice: Double? = null,
            coupon: Coupon? = null,
            productsIds: ArrayList<String>? = null,
            cart: Cart? = null
        ): CheckoutFragment {
            val fragment = CheckoutFragment()
            val bundle = Bundle()
            bundle.putDouble("totalPrice", totalPrice)
            subTotalPrice?.let { bundle.putDouble("subTotalPrice", it) }
            bundle.putParcelable("coupon", coupon)
            bundle.putParcelable("cartData", cart)
            bundle.putStringArrayList("products_ids", productsIds)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * The binding is inflated in `onCreateView`, which runs before this method. `getExtras` must
     * run before `setupPriceView`, which prints `subTotal`. `init` must run before any
     * `checkoutHelper` call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setupToolbar()
        getExtras()
        init()
        // `paymentAmountType` stays null until `setPaymentAmountType` stores a value, so card
        // notes stay hidden until then.
        checkoutHelper.getPaymentAmountType()
        setupPriceView()
        setupNote()
        // Called without a delivery method, so the payment section starts hidden and
        // `checkoutRequest.paymentMethod` starts cleared.
        showChoosePaymentTypeLayout()
        setupRecyclerViewVertical(binding.chooseDeliveryMethodLayout.deliveryMethodsRV, deliveryMethodsAdapter)
        setupRecyclerViewVertical(binding.choosePaymentMethodLayout.deliveryMethodsRV, paymentMethodAdapter)
        clicksOnCheckoutBtn()
        // Silent validation: it disables the checkout button at start without showing a snackbar.
        disableEnableCheckoutBtnLayout()
        if (isConnected()) {
            checkoutHelper.getAddresses()
        }
        // The text watcher is registered before `setText(coupon.code)` below. That call fires the
        // watcher, which switches the button to "apply", so `enableRemoveButton` must run after it
        // to restore "remove" mode.
        handleApplyPromoCode()
        clicksApplyAction()
        // A coupon applied on the cart screen is shown pre-filled and locked. The discount is
        // computed now and the action button is set to remove it.
        coupon?.let { coupon ->
            binding.codeLayout.apply {
                discountLayout(coupon)
                codeET.setText(coupon.code)
                codeET.isEnabled = false
                root.visibility = View.VISIBLE
                codeLabelLayout.titleTV.text = getString(R.string.have_code)
            }
            enableRemoveButton()
        }
    }

    private fun getExtras() {
        arguments?.let {
            totalPrice = it.getDouble("totalPrice")
            // From API 33 the typed `getParcelable` overload is used. Older versions use the
            // untyped call with a safe cast, so a value of the wrong type becomes null.
            coupon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("coupon", Coupon::class.java)
            } else {
                it.getParcelable("coupon") as? Coupon
            }
            subTotal = if (coupon != null) {
                // `Bundle.getDouble` returns 0.0 when the key is missing, so a coupon without a
                // subtotal argument yields a subtotal of 0.0.
                it.getDouble("subTotalPrice")
            } else {
                totalPrice
            }
            productsIds = it.getStringArrayList("products_ids")
            cart = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("cartData", Cart::class.java)
            } else {
                it.getParcelable("cartData") as? Cart
            }
        }
    }

    private fun init() {
        dialogManager = DialogManager(mContext)
        // The fragment is passed twice: once as the owner and once as the callback target for
        // results.
        checkoutHelper = CheckoutHelper(this, binding, dialogManager, this)
        // Shipping defaults to DELIVERY; `getDeliveryFees` shows fees only for that shipping
        // method.
        checkoutRequest.shippingMethod = CheckoutType.DELIVERY.id
    }

    /**
     * Puts the summary back to its no-fee state: the subtotal row is filled, the total is shown
     * without fees, and both fee rows are hidden with their values cleared. `resetDeliveryItem`
     * reuses this whenever a selection is dropped.
     */
    private fun setupPriceView() {
        binding.paymentSummaryLabel.titleTV.text = getString(R.string.payment_summary_label)
        binding.subTotalPriceLayout.priceLabel.text = getString(R.string.subtotal_label)
        binding.subTotalPriceLayout.totalPriceTV.text =
            getString(R.string.jod_label, subTotal.toString())
        updateTotalValue()
        binding.deliveryLayout.root.visibility = View.GONE
        binding.serviceFeesLayout.root.visibility = View.GONE
        deliveryFee = null
        serviceFeez = null
    }

    /**
     * Shows the delivery row. A null fee leaves its amount text and the total unchanged.
     */
    private fun setupDeliveryFeesView(deliveryFee: Double?) {
        binding.deliveryLayout.root.visibility = View.VISIBLE
        binding.deliveryLayout.priceLabel.text = getString(R.string.delivery_fee_label)
        showDeliveryFeesValue(deliveryFee)
    }

    private fun setupServiceFeesLayout(serviceFeez: Double?) {
        binding.serviceFeesLayout.root.visibility = View.VISIBLE
        binding.serviceFeesLayout.priceLabel.text = getString(R.string.service_fee_label)
        showServiceFeesValue(serviceFeez)
    }

    /**
     * Adds only the delivery fee to the total. `showServiceFeesValue` runs right after it and
     * overwrites the total with both fees when a service fee exists.
     */
    private fun showDeliveryFeesValue(deliveryFee: Double?) {
        deliveryFee?.let {
            binding.deliveryLayout.totalPriceTV.text =
                getString(R.string.jod_label, deliveryFee.toString())
            updateTotalValue(deliveryFee)
        }
    }

    /**
     * The total becomes `totalPrice` + delivery + service. Example: 20.0, 2.0 and 0.5 show 22.5. A
     * null or zero service fee hides the row and keeps the total `showDeliveryFeesValue` wrote
     * (20.0 + 2.0 = 22.0).
     */
    private fun showServiceFeesValue(serviceFeez: Double?) {
        if (serviceFeez == null || serviceFeez == 0.0) {
            binding.serviceFeesLayout.root.visibility = View.GONE
        } else {
            val totalFees = if (deliveryFee != null) {
                deliveryFee!! + serviceFeez
            } else {
                serviceFeez
            }
            binding.serviceFeesLayout.totalPriceTV.text =
                getString(R.string.jod_label, serviceFeez.toString())
            updateTotalValue(totalFees)
        }
    }

    /**
     * Writes the same formatted amount to the summary row and to the bottom bar. If `totalPrice`
     * is null the total shows 0.0 and the fees are ignored.
     */
    private fun updateTotalValue(fees: Double = 0.0) {
        val totalPrice = if (this.totalPrice != null) {
            this.totalPrice!! + fees
        } else {
            0.0
        }
        val formatedPrice = Utils.formatDecimalNumber(totalPrice)
        binding.totalPriceLayout.totalPriceTV.text = getString(R.string.jod_label, formatedPrice)
        binding.totalLayout.totalAmountLabel.text = getString(R.string.jod_label, formatedPrice)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCheckoutBinding.inflate(inflater, container, false)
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
        binding.customToolbar.titleTV.text = getString(R.string.checkout_label)
    }

    /**
     * The section is made visible first and hidden again when there are no payment methods.
     * Picking a delivery method clears every payment flag and the request's payment id, so the
     * user must choose a payment again. The cast assumes the list is an `ArrayList`.
     */
    private fun showChoosePaymentTypeLayout(deliveryMethodType: DeliveryMethodType? = null) {
        binding.choosePaymentMethodLayout.root.visibility = View.VISIBLE
        binding.choosePaymentMethodLayout.titleTypeTV.titleTV.text =
            getString(R.string.choose_payment_type_label)

        val paymentMethods = deliveryMethodType?.paymentMethods
        if (paymentMethods != null) {
            checkoutRequest.paymentMethod = null
            paymentMethods.map { it.isSelected = false }
            paymentMethodAdapter.updateList(paymentMethods as ArrayList<ListItem>)
        } else {
            hidePaymentMethodLayout()
        }
    }

    /**
     * Clears the card type as well as the payment id, so validation cannot pass with a card left
     * over from an earlier payment method.
     */
    private fun hidePaymentMethodLayout() {
        checkoutRequest.paymentMethod = null
        checkoutRequest.paymentCardTypeId = null
        binding.choosePaymentMethodLayout.root.visibility = View.GONE
    }

    /**
     * Old slots are cleared before the request, so a stale date or time cannot be submitted while
     * new slots load.
     */
    private fun getDateTime(methodName: String? = null) {
        resetDateSlots()
        dialogManager.showProgressDialog()
        checkoutHelper.getDateTime(methodName)
    }

    /**
     * Shows the delivery method list with the `isSelected` flags as they arrive from the server.
     */
    private fun showDeliveryMethods() {
        binding.chooseDeliveryMethodLayout.root.visibility = View.VISIBLE
        binding.chooseDeliveryMethodLayout.titleTypeTV.titleTV.text =
            getString(R.string.choose_type_label)
        deliveryMethodsAdapter.updateList(deliveryMethodTypes as ArrayList<ListItem>)
    }

    /**
     * If the applied coupon is bound to another delivery type, the user must first agree to remove
     * it. On confirm, `removeCouponCallback` applies the new method; on cancel, the old selection
     * stays. In both branches the code section is shown and the discount is recomputed for the
     * method that is selected at this moment.
     */
    override fun selectDeliveryMethodType(deliveryMethodType: DeliveryMethodType) {
        coupon?.let { coupon ->
            if (coupon.couponAppliedOnDeliveryType != deliveryMethodType.deliveryMethodId) {
                showCouponConfirmationDialog(deliveryMethodType)
            } else {
                updateDeliveryMethodData(deliveryMethodType)
            }
        } ?: updateDeliveryMethodData(deliveryMethodType)
        updateCodeLayout()
        coupon?.let { discountLayout(it) }
    }

    private fun updateCodeLayout() {
        binding.codeLayout.root.visibility = View.VISIBLE
        binding.codeLayout.codeLabelLayout.titleTV.text = getString(R.string.have_code)
    }

    /**
     * The order matters. The card type is reset first, then the method is stored, because
     * `getDeliveryFees` reads `selectedDeliveryMethodType`. Only NORMAL and PRIME load date slots;
     * every other type hides the slot section. The payment list is then rebuilt from this method.
     */
    private fun updateDeliveryMethodData(selectedDeliveryMethodType: DeliveryMethodType) {
        resetCardOnDeliveryType()
        this.selectedDeliveryMethodType = selectedDeliveryMethodType
        deliveryMethodTypes.map {
            it.isSelected = selectedDeliveryMethodType.deliveryMethodId == it.deliveryMethodId
        }
        deliveryMethodsAdapter.updateList(deliveryMethodTypes as ArrayList<ListItem>)
        if ((DeliveryMethodTypeEnum.NORMAL.id == selectedDeliveryMethodType.deliveryMethodId)
            || (DeliveryMethodTypeEnum.PRIME.id == selectedDeliveryMethodType.deliveryMethodId)
        ) {
            getDateTime(selectedDeliveryMethodType.type)
        } else {
            resetDateSlots()
        }
        showChoosePaymentTypeLayout(selectedDeliveryMethodType)
        getDeliveryFees()
    }

    /**
     * `resetCardOnDeliveryType` also clears `selectedPaymentMethod`, so it must run before the
     * assignment below. The card-type picker then appears only if the chosen method carries cards.
     */
    override fun selectPaymentMethodType(paymentMethod: PaymentMethod) {
        resetCardOnDeliveryType()
        this.checkoutRequest.paymentMethod = paymentMethod.id
        selectedPaymentMethod = paymentMethod
        disableEnableCheckoutBtnLayout()
        selectedDeliveryMethodType?.let {
            it.paymentMethods?.map { payment ->
                payment.isSelected = paymentMethod.id == payment.id
            }
        }
        paymentMethodAdapter.updateList(selectedDeliveryMethodType?.paymentMethods as ArrayList<ListItem?>?)
        setupCardOnDeliveryType(paymentMethod.cards)
    }

    /**
     * The note appears only when the amount type is "SUB_TOTAL" and the row is DEBIT_CREDIT_CARD,
     * and it quotes `subTotal`. Every other row hides the note, since list rows are reused.
     */
    override fun showNoteOnPaymentMethodType(
        noteTV: CustomTextView,
        paymentMethod: PaymentMethod
    ) {
        if (paymentAmountType == "SUB_TOTAL") {
            if (paymentMethod.id == CheckoutType.DEBIT_CREDIT_CARD.id) {
                noteTV.visibility = View.VISIBLE
                noteTV.text = mContext.getString(
                    R.string.confirm_payment_note_label,
                    subTotal.toString()
                )
            } else {
                noteTV.visibility = View.GONE
            }
        } else {
            noteTV.visibility = View.GONE
        }
    }

    /**
     * Adds one padding decoration on each call. Each list is set up once, in `onViewCreated`.
     */
    private fun setupRecyclerViewVertical(recyclerView: RecyclerView, adapter: GeneralBindingListAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )
        val spacingInPixels = 5
        recyclerView.addItemDecoration(ItemPaddingDecoration(0, spacingInPixels, 0))
        recyclerView.adapter = adapter
    }

    /**
     * Opens with the placeholder texts. The pickers are disabled when there are no slots.
     */
    private fun showDateTimeSlots() {
        binding.dateTimeLayout.dateTimeLabel.titleTV.text =
            getString(R.string.choose_date_slot_label)
        binding.dateTimeLayout.root.visibility = View.VISIBLE
        showDefaultDateTimeText()
        onClickDateSlot()
    }

    /**
     * Clears both request fields. For NORMAL and PRIME, validation then fails until the user picks
     * a date and a time again.
     */
    private fun resetDateSlots() {
        dateTimeSlots = null
        checkoutRequest.deliverydate = null
        selectedTimeSlots = null
        checkoutRequest.timeSlots = null
        binding.dateTimeLayout.root.visibility = View.GONE
    }

    /**
     * Copies the note text and the selected method's fees, id and distance into the request just
     * before it is sent. If no method is selected, these fields keep their earlier values.
     */
    private fun getCheckoutRequest() {
        checkoutRequest.comment = binding.noteLayout.textAreaET.text.toString()
        selectedDeliveryMethodType?.let {
            checkoutRequest.deliveryFees = it.deliveryFees
            checkoutRequest.serviceFees = it.serviceFees
            checkoutRequest.deliveryMethodId = it.deliveryMethodId
            checkoutRequest.distanceKm = it.distanceKm
        }
    }

    /**
     * Routes by payment type. Card payment with "SUB_TOTAL" asks for confirmation first, while
     * other card payments submit at once. CREDIT_CARD (card on delivery) always asks for
     * confirmation. Any other payment submits directly. Invalid input shows a snackbar through
     * `showError()`. When offline, the network snackbar is shown instead.
     */
    private fun clicksOnCheckoutBtn() {
        binding.totalLayout.addToCartBtn.setOnClickListener {
            if (isConnected()) {
                if (Utils.isClickAllowed() && showError()) {
                    if (CheckoutType.DEBIT_CREDIT_CARD.id == checkoutRequest.paymentMethod) {
                        if ("SUB_TOTAL" != paymentAmountType) {
                            callCheckoutOrder()
                        } else {
                            showPaymentConfirmation()
                        }
                    } else if (CheckoutType.CREDIT_CARD.id == checkoutRequest.paymentMethod) {
                        showCardOnDeliveryPaymentConfirmation()
                    } else {
                        callCheckoutOrder()
                    }
                }
            } else {
                onNetworkConnectivityChanged(isConnected())
            }
        }
    }

    /**
     * Shows progress before building and sending the request. The redirect flag is cleared so an
     * earlier failure does not carry over.
     */
    private fun callCheckoutOrder() {
        isRedirectToCarts = false
        dialogManager.showProgressDialog()
        getCheckoutRequest()
        checkoutHelper.callCheckoutOrder(checkoutRequest)
    }

    /**
     * Logs the purchase only when there is a total, at least one product id and an attached
     * activity.
     */
    private fun handlePurchaseEvent() {
        val facebookLogger = activity?.let { FacebookLogger(it) }
        if (totalPrice != null && productsIds != null && productsIds!!.isNotEmpty() && facebookLogger != null) {
            facebookLogger.handlePurchaseFacebookEvent(totalPrice!!, productsIds!!)
        }
    }

    /**
     * Validates without a snackbar. It is used after every selection change to refresh the button
     * state.
     */
    private fun disableEnableCheckoutBtnLayout(showError: Boolean = false) {
        showError(showError)
    }

    /**
     * Returns the first missing step as an error. The checks run in order: address, then delivery
     * method, then a time slot (NORMAL and PRIME only), then payment, then a card type when paying
     * CREDIT_CARD. Example: address set, EXPRESS, CREDIT_CARD with no card type gives
     * `card_on_delivery_type_error`. Any other delivery type passes once an address and a method
     * exist.
     */
    private fun showError(showError: Boolean = true): Boolean {
        var validInputs = false
        var message = ""
        if (checkoutRequest.address_id.isNullOrEmpty()) {
            message = getString(R.string.select_address_error)
        } else {
            selectedDeliveryMethodType?.let {
                if (it.deliveryMethodId == DeliveryMethodTypeEnum.NORMAL.id
                    || it.deliveryMethodId == DeliveryMethodTypeEnum.PRIME.id
                ) {
                    if (checkoutRequest.timeSlots.isNullOrEmpty()) {
                        message = getString(R.string.time_slots_error)
                    } else if (checkoutRequest.paymentMethod.isNullOrEmpty()) {
                        message = getString(R.string.payment_method_error)
                    } else if (checkoutRequest.paymentMethod == CheckoutType.CREDIT_CARD.id) {
                        if (checkoutRequest.paymentCardTypeId.isNullOrEmpty()) {
                            message = getString(R.string.card_on_delivery_type_error)
                        } else {
                            validInputs = true
                        }
                    } else {
                        validInputs = true
                    }
                } else if (it.deliveryMethodId == DeliveryMethodTypeEnum.EXPRESS.id) {
                    if (checkoutRequest.paymentMethod.isNullOrEmpty()) {
                        message = getString(R.string.payment_method_error)
                    } else if (checkoutRequest.paymentMethod == CheckoutType.CREDIT_CARD.id) {
                        if (checkoutRequest.paymentCardTypeId.isNullOrEmpty()) {
                            message = getString(R.string.card_on_delivery_type_error)
                        } else {
                            validInputs = true
                        }
                    } else {
                        validInputs = true
                    }
                } else {
                    validInputs = true
                }
            } ?: run {
                message = getString(R.string.delivery_method_error)
            }
        }

        // Passes `!validInputs`, so on every call the button's state follows the validation
        // result.
        context?.let {
            UiUtils.enabledDisabledButton(
                it,
                binding.totalLayout.addToCartBtn,
                true,
                !validInputs
            )
        }

        if (!validInputs && showError) {
            SnackbarManager.showErrorSnackbar(binding.container, message)
        }

        return validInputs
    }

    /**
     * Puts the action button back in "apply" mode. The flag only changes the text colour: enabled
     * when the field has text, grey otherwise.
     */
    private fun disableEnableApplyButton(isEnableBtn: Boolean = false) {
        binding.codeLayout.apply {
            codeActionBtn.text = getString(R.string.apply_action)
            isRemoveCoupon = false
            updateApplyButtonTextAndColor(this, isEnableBtn)
        }
    }

    /**
     * Puts the button in "remove" mode. Passing true uses the error styling (red text and red
     * border) that `failedCouponCallback` shows.
     */
    private fun enableRemoveButton(isEnable: Boolean = false) {
        binding.codeLayout.apply {
            setupRemoveCouponAction(this, isEnable)
            codeActionBtn.text = getString(R.string.remove_action)
            isRemoveCoupon = true
        }
    }

    private fun updateApplyButtonTextAndColor(
        couponLayout: ApplyCouponLayoutBinding,
        isEnable: Boolean = false
    ) {
        var buttonTextColor =
            if (isEnable) R.color.secondary_color else R.color.gray85_color
        couponLayout.codeActionBtn.setTextColor(
            ContextCompat.getColor(
                mContext,
                buttonTextColor
            )
        )
        couponLayout.codeEditTextLayout.setBackgroundResource(R.drawable.unselected_checkout_radio_option_background)
    }

    /**
     * `isError` selects between the plain and the red look for both the text colour and the field
     * border.
     */
    private fun setupRemoveCouponAction(
        couponLayout: ApplyCouponLayoutBinding,
        isError: Boolean = false
    ) {
        var buttonTextColor = R.color.light_black
        if (isError) {
            buttonTextColor = R.color.red
        }
        couponLayout.codeActionBtn.setTextColor(
            ContextCompat.getColor(
                mContext,
                buttonTextColor
            )
        )

        var backgroundRes = R.drawable.unselected_checkout_radio_option_background
        if (isError) {
            backgroundRes = R.drawable.red_border_background
        }
        couponLayout.codeEditTextLayout.setBackgroundResource(backgroundRes)
    }

    /**
     * Any edit puts the button back in "apply" mode, including programmatic `setText` and `clear`.
     * It is enabled only while the field is non-empty.
     */
    private fun handleApplyPromoCode() {
        binding.codeLayout.codeET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(source: Editable?) {
                disableEnableApplyButton(source.toString().isNotEmpty())
            }
        })
    }

    /**
     * Sends the current coupon code with no delivery type. The chosen delivery method is passed
     * through so that `removeCouponCallback` can apply it afterwards.
     */
    private fun removePromoCode(deliveryMethodType: DeliveryMethodType? = null) {
        couponRequest.coupon = coupon?.code
        couponRequest.couponDeliveryType = null
        checkoutHelper.removePromoCode(deliveryMethodType, couponRequest)
    }

    /**
     * Replaces the action button's listener. With a coupon applied it calls the removal endpoint,
     * or shows the offline snackbar. With no coupon but "remove" mode still set (after a failed
     * code) it clears the field and restores the apply listener. Otherwise it applies the typed
     * code.
     */
    private fun removePromoCodeAPI() {
        binding.codeLayout.codeActionBtn.setOnClickListener {
            if (Utils.isClickAllowed()) {
                coupon?.let {
                    if (isConnected()) {
                        removePromoCode()
                    } else {
                        onNetworkConnectivityChanged(isConnected())
                    }
                } ?: run {
                    if (isRemoveCoupon) {
                        binding.codeLayout.apply {
                            codeET.setText(null)
                            clicksApplyAction()
                            disableEnableApplyButton()
                        }
                    } else {
                        applyCoupon()
                    }
                }
            }
        }
    }

    /**
     * Sends the typed code together with the selected delivery method id, which is null when none
     * is picked. An empty field sends nothing.
     */
    private fun applyCoupon() {
        couponRequest.coupon = binding.codeLayout.codeET.text.toString()
        couponRequest.couponDeliveryType = selectedDeliveryMethodType?.deliveryMethodId
        if (!couponRequest.coupon.isNullOrEmpty()) {
            checkoutHelper.callApplyAPI(couponRequest)
        }
    }

    private fun clicksApplyAction() {
        binding.codeLayout.codeActionBtn.setOnClickListener {
            applyCoupon()
        }
    }

    /**
     * `totalPrice` is reset to `subTotal` and the fees are refreshed first, so the discount is
     * always worked out from fresh values. The total then leaves out the free fees. Example:
     * subtotal 20.0, delivery 2.0, service 0.5, free delivery only: the discount row shows -2.0
     * and the total 20.5. With both fees free, the total is 20.0.
     */
    private fun discountLayout(coupon: Coupon?) {
        totalPrice = subTotal
        getDeliveryFees()
        if (coupon != null) {
            binding.codeLayout.coupunNoteTV.visibility = View.VISIBLE
            // The note names the delivery type the coupon is bound to. Any other id leaves the
            // note text unchanged.
            coupon.couponAppliedOnDeliveryType?.let {
                when (it) {
                    DeliveryMethodTypeEnum.PRIME.id -> {
                        binding.codeLayout.coupunNoteTV.text =
                            getString(R.string.coupon_applied_to_prime_delivery_label)
                    }

                    DeliveryMethodTypeEnum.PRIME_NOW.id -> {
                        binding.codeLayout.coupunNoteTV.text =
                            getString(R.string.coupon_applied_to_prime_now_delivery_label)
                    }

                    DeliveryMethodTypeEnum.NORMAL.id -> {
                        binding.codeLayout.coupunNoteTV.text =
                            getString(R.string.coupon_applied_to_normal_delivery_label)
                    }

                    DeliveryMethodTypeEnum.EXPRESS.id -> {
                        binding.codeLayout.coupunNoteTV.text =
                            getString(R.string.coupon_applied_to_express_delivery_label)
                    }
                }
            }

            val red = ContextCompat.getColor(mContext, R.color.red)
            binding.discountPriceLayout.apply {
                priceLabel.text = getString(R.string.discount_label)
                priceLabel.setTextColor(red)
                totalPriceTV.setTextColor(red)
                val feesFree = calculateFeesFree()
                if (feesFree != 0.0) {
                    root.visibility = View.VISIBLE
                    totalPriceTV.text =
                        getString(R.string.jod_label, "-" + Utils.formatDecimalNumber(feesFree))
                    if (coupon.freeDeliveryFees == true && coupon.freeServiceFees == true) {
                        updateTotalValue()
                    } else {
                        if (coupon.freeDeliveryFees == true && deliveryFee != null && deliveryFee != 0.0) {
                            updateTotalValue(serviceFeez ?: 0.0)
                        } else if (coupon.freeServiceFees == true && serviceFeez != null && serviceFeez != 0.0) {
                            updateTotalValue(deliveryFee ?: 0.0)
                        }
                    }
                }
            }
            // Switches the action button to its removal handler while a coupon is applied.
            removePromoCodeAPI()
        } else {
            // With no coupon, the discount row is hidden and the button goes back to applying
            // codes.
            binding.discountPriceLayout.root.visibility = View.GONE
            clicksApplyAction()
        }
    }

    /**
     * Returns the amount the coupon waives. Example: both fees free with delivery 2.0 and service
     * null gives 2.0. Free delivery only counts when the delivery fee is non-zero, and the same
     * holds for free service. With no coupon it returns 0.0.
     */
    private fun calculateFeesFree(): Double {
        if (coupon != null && coupon?.freeDeliveryFees == true && coupon?.freeServiceFees == true) {
            return (serviceFeez ?: 0.0) + (deliveryFee ?: 0.0)
        } else if (coupon != null && coupon?.freeDeliveryFees == true && deliveryFee != null && deliveryFee != 0.0) {
            return deliveryFee!!
        } else if (coupon != null && coupon?.freeServiceFees == true && serviceFeez != null && serviceFeez != 0.0) {
            return serviceFeez!!
        }
        return 0.0
    }

    /**
     * Marks every address as opened from checkout. After a new address is added, the last element
     * of the list becomes the selection.
     */
    override fun showAdresses(
        addressResponses: ArrayList<AddressResponse>,
        isAddedNewAddress: Boolean
    ) {
        if (addressResponses.isNotEmpty()) {
            addressResponses.map {
                it.isFromCheckoutScreen = true
            }
        }

        this.addressResponses = addressResponses
        binding.addressLayout.deliveringToLayout.titleLayout.titleTV.text =
            getString(R.string.delivering_to_label)
        if (isAddedNewAddress && !addressResponses.isNullOrEmpty()) {
            val addressResponse = addressResponses[addressResponses.size - 1]
            selectedAddressResponse = addressResponse
        }
        setupAddressView()
    }

    /**
     * Hides all three address views, then shows one. An existing selection is shown and
     * re-applied. An empty list shows the add prompt. A single address is selected automatically.
     * Several addresses show a "select" prompt. Each selection path ends in `selectAddress`, which
     * reloads the delivery methods.
     */
    private fun setupAddressView() {
        goneAddressLayout()
        selectedAddressResponse?.let {
            binding.addressLayout.checkoutSelectedAddressLayout.root.visibility = View.VISIBLE
            selectAddress(it)
            setupAddAddressOnHeader()
        } ?: run {
            if (addressResponses.isNullOrEmpty()) {
                binding.addressLayout.addAddressLayout.root.visibility = View.VISIBLE
                binding.addressLayout.deliveringToLayout.addItemLayout.root.visibility = View.GONE
                addAddressAction()
            } else {
                if (addressResponses!!.size == 1) {
                    binding.addressLayout.checkoutSelectedAddressLayout.root.visibility = View.VISIBLE
                    selectAddress(addressResponses!![0])
                    setupAddAddressOnHeader()
                } else {
                    binding.addressLayout.selectAddressLayout.root.visibility = View.VISIBLE
                    setupSelectAddressLayout()
                    setupSavedAddress()
                    setupAddAddressOnHeader()
                }
            }
        }
    }

    private fun setupSelectAddressLayout() {
        binding.addressLayout.selectAddressLayout.selectTV.text =
            getString(R.string.select_address_label)
    }

    /**
     * The header shortcut opens the map screen with no address, for adding a new one.
     */
    private fun setupAddAddressOnHeader() {
        binding.addressLayout.deliveringToLayout.addItemLayout.apply {
            addTV.text = getString(R.string.add_address_label)
            root.visibility = View.VISIBLE
            root.setOnClickListener {
                if (Utils.isClickAllowed()) {
                    MapAddressActivity.startMapAddressActivity(mContext, null)
                }
            }
        }
    }

    /**
     * Opens the address sheet only when a list exists, so the `!!` below cannot hit null.
     */
    private fun setupSavedAddress() {
        binding.addressLayout.selectAddressLayout.root.setOnClickListener {
            if (Utils.isClickAllowed() && !addressResponses.isNullOrEmpty()) {
                AddressesBottomSheet.show(mContext, addressResponses!!)
            }
        }
    }

    /**
     * The phone line is shown only when the address has a number.
     */
    private fun setupAddressInfo(addressResponse: AddressResponse?) {
        addressResponse?.let {
            binding.addressLayout.checkoutSelectedAddressLayout.selectedAddressLayout.apply {
                selectAddressRB.text = it.addressName
                addressDetailsTV.text = Utils.getAddressDetailed(mContext, it)
                if (!it.phoneNumber.isNullOrEmpty()) {
                    phoneTV.visibility = View.VISIBLE
                    phoneTV.text = getString(R.string.mobile_label, addressResponse.phoneNumber)
                } else {
                    phoneTV.visibility = View.GONE
                }
            }
        }
    }

    private fun addAddressAction() {
        binding.addressLayout.addAddressLayout.root.setOnClickListener {
            openMapAddressActivity()
        }
    }

    private fun openMapAddressActivity() {
        if (Utils.isClickAllowed()) {
            MapAddressActivity.startMapAddressActivity(mContext, null)
        }
    }

    private fun goneAddressLayout() {
        binding.addressLayout.apply {
            addAddressLayout.root.visibility = View.GONE
            selectAddressLayout.root.visibility = View.GONE
            checkoutSelectedAddressLayout.root.visibility = View.GONE
        }
    }

    /**
     * Choosing an address drops every later choice (method, fees, slots, payment) and requests
     * that address's delivery methods. An address with a null id sends no request. The
     * saved-addresses link is hidden only for a list of size 0; a null list still shows it.
     */
    private fun selectAddress(addressResponse: AddressResponse) {
        selectedAddressResponse = addressResponse
        setupAddressInfo(selectedAddressResponse)
        checkoutRequest.address_id = addressResponse.id
        resetDeliveryItem()
        resetDateSlots()
        unSelectPaymentMethod()
        addressResponse.id?.let {
            checkoutHelper.getDeliveryMethodsByAddress(it)
        }
        val savedAddressLayout = binding.addressLayout.checkoutSelectedAddressLayout.savedAddressLayout
        if (addressResponses?.size == 0) {
            savedAddressLayout.root.visibility = View.GONE
        } else {
            savedAddressLayout.root.visibility = View.VISIBLE
            savedAddressLayout.savedAddressTV.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            onClickSavedAddressLayout(savedAddressLayout)
        }
    }

    private fun onClickSavedAddressLayout(savedAddressLayout: SavedAddressesLayoutBinding?) {
        savedAddressLayout?.let {
            it.root.setOnClickListener {
                if (Utils.isClickAllowed() && !addressResponses.isNullOrEmpty()) {
                    AddressesBottomSheet.show(mContext, addressResponses!!)
                }
            }
        }
    }

    /**
     * Fees come from the selected method only when shipping is DELIVERY. With any other shipping
     * method, or no method selected, the price view is reset and the selection is cleared.
     */
    private fun getDeliveryFees() {
        selectedDeliveryMethodType?.let {
            if (checkoutRequest.shippingMethod == CheckoutType.DELIVERY.id) {
                deliveryFee = it.deliveryFees
                serviceFeez = it.serviceFees
                setupDeliveryFeesView(deliveryFee)
                setupServiceFeesLayout(serviceFeez)
            } else {
                resetDeliveryItem()
            }
        } ?: run {
            resetDeliveryItem()
        }
    }

    /**
     * Resets the price view first, then forgets the delivery method and payment method.
     */
    private fun resetDeliveryItem() {
        setupPriceView()
        selectedDeliveryMethodType = null
        selectedPaymentMethod = null
    }

    /**
     * Reloads addresses when address data is edited. It passes true, whereas the first load in
     * `onViewCreated` passes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EditDataEventBus) {
        if (isConnected()) {
            checkoutHelper.getAddresses(true)
        }
    }

    /**
     * Stores the card type chosen in the card sheet, writes its id into the request, then
     * refreshes the picker and re-validates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CardOnDeliveryEventBus) {
        selectedCardOnDeliveryType = event.selectedCardOnDeliveryType
        checkoutRequest.paymentCardTypeId = selectedCardOnDeliveryType?.id
        updatePaymentPyView(binding.selectCardOnDeliveryTypeLayout.selectItemLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    /**
     * Event subscribers receive events from `onStart` until `onDestroy`, where they are
     * unregistered.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Asks the cart screen to reload before leaving. Does nothing when detached.
     */
    private fun onBackPressed() {
        if (activity != null) {
            EventBus.getDefault().post(ReCallCartsEventBus(true))
            requireActivity().onBackPressed()
        }
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding.container)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }

    private fun unSelectPaymentMethod() {
        hidePaymentMethodLayout()
    }

    /**
     * After a successful order: logs the purchase, resets the cart counter to 0 and switches home
     * to its HOME tab, then leaves through `onBackPressed`.
     */
    private fun closeActivity() {
        handlePurchaseEvent()
        EventBus.getDefault().post(CartCounterEventBus(0))
        EventBus.getDefault().post(ViewAllEventBus(HomeTabs.HOME))
        onBackPressed()
    }

    /**
     * Shows the dialog only for "SUB_TOTAL"; the click handler already checks this before calling.
     */
    private fun showPaymentConfirmation() {
        if ("SUB_TOTAL" == paymentAmountType) {
            val desc =
                getString(R.string.confirm_payment_description_label, subTotal.toString())
            showBasePaymentConfirmationDialog(
                R.string.payment_confirmation_label,
                desc,
                R.string.confirm_payment_btn_label
            )
        }
    }

    private fun showCardOnDeliveryPaymentConfirmation() {
        val desc = getString(R.string.confirm_card_on_delivery_payment_description_label)
        showBasePaymentConfirmationDialog(
            R.string.payment_confirmation_label,
            desc,
            R.string.confirm_label
        )
    }

    /**
     * The texts are set after `show()`. `setCancelable(false)` stops the back key and outside taps
     * from closing it. Only the main action submits the order.
     */
    private fun showBasePaymentConfirmationDialog(confirmTitle: Int, confirmDesc: String, confirmPaymentBtn: Int) {
        val dialog =
            CustomDialog(mContext,
                object : OnClickMainActionListener {
                    override fun onMainActionClick(dialog: Dialog, view: View?) {
                        callCheckoutOrder()
                        dialog.dismiss()
                    }
                })
        dialog.show()
        dialog.setCancelable(false)
        dialog.setTextTitle(confirmTitle)
        dialog.setTextDes(confirmDesc)
        dialog.setTextMainAction(confirmPaymentBtn)
        dialog.setTextSecondAction(R.string.cancel_label)
    }

    /**
     * While offline, the dialog stays open and the network snackbar is shown. Online, the coupon
     * is removed and the delivery type is passed on so it is applied once removal finishes.
     */
    private fun showCouponConfirmationDialog(deliveryMethodType: DeliveryMethodType? = null) {
        val dialog =
            CustomDialog(mContext,
                object : OnClickMainActionListener {
                    override fun onMainActionClick(dialog: Dialog, view: View?) {
                        if (isConnected()) {
                            removePromoCode(deliveryMethodType)
                            dialog.dismiss()
                        } else {
                            onNetworkConnectivityChanged(isConnected())
                        }
                    }
                })
        dialog.show()
        dialog.setTextTitle(R.string.coupon_removal_title_label)
        val msg = getString(R.string.coupon_removal_desc_label)
        dialog.setTextDes(msg)
        dialog.setTextMainAction(R.string.confirm_label)
        dialog.setTextSecondAction(R.string.cancel_label)
    }

    private fun setupNote() {
        binding.noteLayout.titleOptionLayout.titleTV.text = getString(R.string.note_label)
    }

    /**
     * Shows the chosen card type's name and icon, or a placeholder when none is chosen. Either way
     * it re-validates, because a card type is required for CREDIT_CARD.
     */
    private fun updatePaymentPyView(selectItemLayoutBinding: SelectItemLayoutBinding?) {
        selectedCardOnDeliveryType?.let {
            selectItemLayoutBinding!!.apply {
                iconIV.visibility = View.VISIBLE
                selectTV.text = it.name
                GlideImageUtils.setImage(
                    mContext,
                    it.iconUrl,
                    imageView = iconIV
                )
            }
        } ?: run {
            selectItemLayoutBinding!!.let {
                it.selectTV.text = getString(R.string.select_payment_type_label)
                it.iconIV.visibility = View.GONE
            }
        }
        disableEnableCheckoutBtnLayout()
    }

    /**
     * A null or empty card list hides the picker. Otherwise the sheet opens with the current
     * choice and this method's cards.
     */
    private fun setupCardOnDeliveryType(cards: ArrayList<CardOnDeliveryType>?) {
        binding.selectCardOnDeliveryTypeLayout.apply {
            if (cards.isNullOrEmpty()) {
                root.visibility = View.GONE
            } else {
                root.visibility = View.VISIBLE
                titleTypeTV.titleTV.text = getString(R.string.payment_by_label)
                updatePaymentPyView(selectItemLayout)
                root.setOnClickListener {
                    if (Utils.isClickAllowed()) {
                        CardOnDeliveryBottomSheet.show(mContext, prepareCardOnDeliveryOption())
                    }
                }
            }
        }
    }

    /**
     * Builds the sheet input from the current selection. If no payment method is selected, the
     * card list is null.
     */
    private fun prepareCardOnDeliveryOption(): CardOnDeliveryOption {
        val cardOnDeliveryOption = CardOnDeliveryOption()
        cardOnDeliveryOption.selectedCardOnDeliveryType = selectedCardOnDeliveryType
        cardOnDeliveryOption.cardOnDeliveryTypes = selectedPaymentMethod?.cards
        return cardOnDeliveryOption
    }

    /**
     * Clears the payment method, the card choice and its request id, and hides the picker.
     */
    private fun resetCardOnDeliveryType() {
        selectedPaymentMethod = null
        selectedCardOnDeliveryType = null
        checkoutRequest.paymentCardTypeId = null
        setupCardOnDeliveryType(null)
    }

    override fun checkNetworkConnectivity() {
        onNetworkConnectivityChanged(isConnected())
    }

    /**
     * The stored type changes both the card-payment note and the confirmation step at submit.
     */
    override fun setPaymentAmountType(paymentAmountType: String?) {
        super.setPaymentAmountType(paymentAmountType)
        this.paymentAmountType = paymentAmountType
    }

    override fun setDateTimeSlots(data: DateSlots) {
        this.dateTimeSlots = data
        showDateTimeSlots()
    }

    /**
     * Replaces the list and shows it. The row flags come from the new data.
     */
    override fun setDeliveryMethods(data: ArrayList<DeliveryMethodType>) {
        deliveryMethodTypes = data
        showDeliveryMethods()
    }

    /**
     * Only a "cart" redirect sets the flag and asks the cart screen to reload.
     */
    override fun checkoutOrderErrorCallback(redirect: String?) {
        super.checkoutOrderErrorCallback(redirect)
        if (redirect == "cart") {
            isRedirectToCarts = true
            EventBus.getDefault().post(ReCallCartsEventBus(isRedirectToCarts))
        }
    }

    /**
     * Card payments open the e-payment screen with the order id and an address text, which is null
     * without an address. Every successful order then runs `closeActivity`.
     */
    override fun checkoutOrderCallback(checkoutResponse: CheckoutResponse) {
        super.checkoutOrderCallback(checkoutResponse)
        if (CheckoutType.DEBIT_CREDIT_CARD.id == checkoutRequest.paymentMethod) {
            context?.let {
                val option = EpaymentOption(
                    orderId = checkoutResponse.orderId,
                    addressName = selectedAddressResponse?.let { addressResponse ->
                        Utils.getAddressDetailedWithoutCity(
                            mContext,
                            addressResponse
                        )
                    })
                EpaymentActivity.startEpaymentActivity(it, option)
            }
        }
        closeActivity()
    }

    /**
     * Clearing the field fires the watcher, which puts the button back in "apply" mode. `coupon`
     * is set to null before `discountLayout`, so totals are rebuilt without a discount. A pending
     * delivery type is applied now. Otherwise the code section is hidden while no method is
     * selected.
     */
    override fun removeCouponCallback(
        deliveryMethodType: DeliveryMethodType?,
        couponResponse: CouponResponse
    ) {
        super.removeCouponCallback(deliveryMethodType, couponResponse)
        binding.codeLayout.apply {
            codeET.isEnabled = true
            codeET.text!!.clear()
            coupunNoteTV.text = ""
            coupunNoteTV.visibility = View.GONE
        }
        coupon = null
        discountLayout(null)
        disableEnableApplyButton(false)
        EventBus.getDefault().post(CouponProccessEventBus(true))
        deliveryMethodType?.let {
            updateDeliveryMethodData(deliveryMethodType)
        } ?: run {
            if (selectedDeliveryMethodType == null) {
                binding.codeLayout.root.visibility = View.GONE
            }
        }
    }

    /**
     * The field is locked and "remove" mode is set before the discount is drawn.
     */
    override fun applyCouponCallback(couponResponse: CouponResponse) {
        super.applyCouponCallback(couponResponse)
        enableRemoveButton()
        binding.codeLayout.codeET.isEnabled = false
        coupon = couponResponse.coupon
        discountLayout(coupon)
        EventBus.getDefault().post(CouponProccessEventBus(true))
    }

    /**
     * The red "remove" style plus the new listener (with `coupon` still null) makes the next click
     * clear the field instead of calling the server.
     */
    override fun failedCouponCallback() {
        super.failedCouponCallback()
        enableRemoveButton(true)
        removePromoCodeAPI()
    }

    /**
     * Two kinds of events arrive. A date picked in the date sheet stores the date, sets
     * `timeSlots` to "" so validation still asks for a time, marks that date and unselects its
     * slots. A time picked in the time sheet stores the slot id and marks it inside the matching
     * date. Both assume `dateTimeSlots` is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DateTimeSlotsEventBus) {
        if (event.isFromDateSlotsSheet && event.timeSlots != null) {
            selectedTimeSlots = event.timeSlots
            checkoutRequest.deliverydate = selectedTimeSlots?.date
            checkoutRequest.timeSlots = ""
            dateTimeSlots!!.timeslots!!.map {
                it.isSelected = selectedTimeSlots?.date == it.date
                selectedTimeSlots?.slots!!.map { slots ->
                    slots.isSelected = false
                }
            }
            showSelectedTime(
                selectedTimeSlots?.date,
                isDeliverydateSelected = selectedTimeSlots?.isSelected == true
            )
            disableEnableCheckoutBtnLayout()
        } else {
            event.timeSlot?.let {
                checkoutRequest.timeSlots = it.soltId
                dateTimeSlots!!.timeslots!!.map { timeSlots ->
                    if (event.timeSlots?.date == timeSlots.date) {
                        timeSlots.slots!!.map { slots ->
                            slots.isSelected = slots.soltId == it.soltId
                        }
                    }
                }
                showSelectedTime(
                    selectedTimeSlots?.date,
                    it.title,
                    selectedTimeSlots?.isSelected == true
                )
                disableEnableCheckoutBtnLayout()
            }
        }
    }

    /**
     * A missing or unselected date shows the defaults. Example: a picked date with no time shows
     * the formatted date in the selected colour and the "select time" placeholder in the hint
     * colour.
     */
    private fun showSelectedTime(deliverydate: String?, timeSlots: String? = null, isDeliverydateSelected: Boolean = true) {
        if (deliverydate.isNullOrEmpty() || !isDeliverydateSelected) {
            showDefaultDateTimeText()
            return
        }
        val dateSlot = Utils.getDateSlot(deliverydate)
        binding.dateTimeLayout.dateLayout.selectDateLayout.hintTV.text = dateSlot
        updateDateSlotsTextView(binding.dateTimeLayout.dateLayout.selectDateLayout, dateSlot, true)
        val isTimeSlotsNotEmpty = !timeSlots.isNullOrEmpty()
        val timeSlotsStr = if (timeSlots.isNullOrEmpty()) getString(R.string.select_time_label) else timeSlots
        updateDateSlotsTextView(
            binding.dateTimeLayout.timeLayout.selectDateLayout,
            timeSlotsStr,
            isTimeSlotsNotEmpty
        )
    }

    /**
     * Sets labels and placeholders, and also updates the disabled state and note from the current
     * slots.
     */
    private fun showDefaultDateTimeText() {
        binding.dateTimeLayout.apply {
            dateLayout.labelTV.text = getString(R.string.date_label)
            timeLayout.labelTV.text = getString(R.string.time_label)
        }
        updateDateSlotsTextView(
            binding.dateTimeLayout.dateLayout.selectDateLayout,
            getString(R.string.select_date_label)
        )
        showHideDateNote()
        updateDateSlotsTextView(
            binding.dateTimeLayout.timeLayout.selectDateLayout,
            getString(R.string.select_time_label)
        )
    }

    /**
     * With no slots, both pickers are styled disabled and the "no date available" note is shown.
     */
    private fun showHideDateNote() {
        val hideDateNote = dateTimeSlots?.timeslots.isNullOrEmpty()
        updateSelectDateSlotsLayoutBinding(
            binding.dateTimeLayout.dateLayout.selectDateLayout,
            !hideDateNote,
            R.drawable.ic_date_slots
        )
        updateSelectDateSlotsLayoutBinding(
            binding.dateTimeLayout.timeLayout.selectDateLayout,
            !hideDateNote,
            R.drawable.ic_time
        )
        if (hideDateNote) {
            binding.dateTimeLayout.dateNoteTV.visibility = View.VISIBLE
            binding.dateTimeLayout.dateNoteTV.text = getString(R.string.no_date_available_label)
        } else {
            binding.dateTimeLayout.dateNoteTV.visibility = View.GONE
        }
    }

    /**
     * The `binding` parameter shadows the fragment's field, so every view here belongs to the
     * picker passed in.
     */
    private fun updateSelectDateSlotsLayoutBinding(
        binding: SelectDateSlotsLayoutBinding?,
        isEnabled: Boolean,
        iconRes: Int
    ) {
        binding ?: return
        val textColor = if (isEnabled) R.color.cyan_4_color else R.color.gray85_color
        val backgroundRes = if (isEnabled)
            R.drawable.unselected_checkout_radio_option_background
        else
            R.drawable.disable_selected_radio_button_background
        val iconTint = if (isEnabled) R.color.secondary_color else R.color.cyan_4_color

        binding.hintTV.setTextColor(ContextCompat.getColor(mContext, textColor))
        binding.root.setBackgroundResource(backgroundRes)
        TintUtils.setImageResTint(
            binding.iconIV,
            iconRes,
            ContextCompat.getColor(mContext, iconTint)
        )
    }

    /**
     * Unselected text uses the hint colour and selected text uses dark text. The colour is set
     * before the text.
     */
    private fun updateDateSlotsTextView(
        dateSlotsBind: SelectDateSlotsLayoutBinding?,
        text: String?,
        isSlotsSelected: Boolean = false
    ) {
        dateSlotsBind?.let {
            it.hintTV?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (!isSlotsSelected) R.color.cyan_4_color else R.color.light_black
                )
            )
        }
        dateSlotsBind?.hintTV?.text = text
    }

    /**
     * The date sheet opens only when slots exist. The time sheet opens only after a date is
     * picked, with that date's slots.
     */
    private fun onClickDateSlot() {
        binding.dateTimeLayout.dateLayout.selectDateLayout.root.setOnClickListener {
            if (Utils.isClickAllowed()) {
                if (dateTimeSlots?.timeslots?.isNotEmpty() == true) {
                    DateSlotsBottomSheet.show(mContext, SlotsOption().apply {
                        dateTime = dateTimeSlots
                    })
                }
            }
        }
        binding.dateTimeLayout.timeLayout.selectDateLayout.root.setOnClickListener {
            if (Utils.isClickAllowed() && selectedTimeSlots != null) {
                TimeSlotsBottomSheet.show(mContext, SlotsOption().apply {
                    this.selectedTimeSlots = this@CheckoutFragment.selectedTimeSlots
                })
            }
        }
    }

    /**
     * The add-new flag opens the map screen. Otherwise the chosen address is stored and the view
     * is rebuilt, and `selectAddress` then clears all later choices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SelectedAddressEventBus) {
        if (event.isAddNewAddress) {
            openMapAddressActivity()
        } else {
            selectedAddressResponse = event.addressResponse
            setupAddressView()
        }
    }
}
