/*
 * Lets a user pay for an order with one of their saved cards and hands the outcome to a result
 * screen. onViewCreated reads the EpaymentOption argument, builds a PaymentHyperPayHelper and
 * takes its EPaymentDataHelper, then asks for saved cards when connected. showPaymentData fills
 * the card list or shows an empty state, and selectedCards enables the pay button. Paying runs
 * initializePayment, then paymentInitialized requests checkout info,
 * actionAfterPaymentConfigRequestSucceeded submits the chosen card, and the status callbacks
 * finish the activity and open a success or failed screen. EventBus events tagged with TAG are
 * forwarded to the helper.
 */
package com.app.yasermall.ui.screens.epaymnet

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentEPaymentBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.epaymnet.data.EPaymentDataHelper
import com.app.yasermall.ui.screens.epaymnet.data.EpaymentOption
import com.app.yasermall.ui.screens.epaymnet.data.PaymentHyperPayHelper
import com.app.yasermall.ui.screens.epaymnet.data.listeners.APIPaymentCallback
import com.app.yasermall.ui.screens.epaymnet.data.listeners.CardActions
import com.app.yasermall.ui.screens.epaymnet.data.model.EPaymentEventBus
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentResponse
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentResultEventBus
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentStatusResponse
import com.app.yasermall.ui.screens.epaymnet.data.model.SavedCardInfo
import com.app.yasermall.ui.screens.epaymnet.data.model.SavedCardsResponse
import com.app.yasermall.ui.screens.successFailed.data.ActionStatus
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.Utils
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.utils.ItemPaddingDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives card selections through CardActions and each payment step's result through
 * APIPaymentCallback, keeping the responses and the chosen card in its own fields.
 */
class EPaymentFragment : BaseFragment(), CardActions, APIPaymentCallback {
    private lateinit var binding: FragmentEPaymentBinding
    /**
     * Nullable because it is only assigned in initField from the hyperpay helper, so every use
     * goes through a safe call.
     */
    private var ePaymentDataHelper: EPaymentDataHelper? = null
    private var savedCardsResponse: SavedCardsResponse? = null
    private var paymentResponse: PaymentResponse? = null
    private var epaymentOption: EpaymentOption? = null
    private var selectedSavedCard: SavedCardInfo? = null
    /**
     * Built on first use, which is in setupRecyclerView after the view exists, so context is
     * already attached.
     */
    private val cardsBinding by lazy {
        GeneralBindingListAdapter(context, this)
    }
    /**
     * Assigned in initField during onViewCreated; any event or callback that reaches it before
     * then would throw UninitializedPropertyAccessException.
     */
    private lateinit var paymentHyperPayHelper: PaymentHyperPayHelper

    companion object {
        const val TAG = "EPaymentFragment"
        /**
         * The option is stored under the same key getExtras reads; a null option is accepted and
         * leaves orderId and checkoutId null later.
         */
        fun newInstance(epaymentOption: EpaymentOption?): EPaymentFragment {
            val fragment = EPaymentFragment()
            val args = Bundle()
            args.putParcelable(
                "e_paymentOption_key",
                epaymentOption
            )
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the option must be read before initField builds the helper with it, and
        // the helper must exist before getSavedCards is called.
        getExtras()
        initField()
        setupToolbar()
        // When offline no cards request is sent, so showPaymentData never runs and neither the
        // list nor the empty layout is set up.
        if (isConnected()) {
            binding.loadingLayout.root.visibility = VISIBLE
            ePaymentDataHelper?.getSavedCards()
        }
        updateHeaderNoteText()
    }

    private fun updateHeaderNoteText() {
        binding.noteLayout.noteTitleTV.text =
            getString(R.string.your_order_created_label, epaymentOption?.orderId)
        binding.noteLayout.noteDescTV.text = getString(R.string.select_saved_card_label)
    }

    private fun getExtras() {
        epaymentOption = arguments?.let {
            // From API 33 the typed getParcelable is used; older versions read an untyped
            // Parcelable and the safe cast turns a wrong type into null.
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                "e_paymentOption_key",
                EpaymentOption::class.java
            ) else it.getParcelable<Parcelable>("e_paymentOption_key") as? EpaymentOption
        }
    }

    private fun initField() {
        paymentHyperPayHelper = PaymentHyperPayHelper(this, epaymentOption, TAG, this)
        ePaymentDataHelper = paymentHyperPayHelper.ePaymentDataHelper
        setupRecyclerView()
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        UiUtils.setupToolbar(
            requireContext(),
            binding.customToolbar.toolbar,
            R.drawable.ic_back,
            false,
            true
        )
        binding.customToolbar.titleTV.text = getString(R.string.e_payment_title_label)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        if (activity != null) {
            requireActivity().onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        binding.cardsRV.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@EPaymentFragment.context)
            addItemDecoration(ItemPaddingDecoration(0, 0, 10, 0))
            adapter = cardsBinding
            cardsBinding.setExtraParams(false)
        }
    }

    override fun showPaymentData(savedCardsResponse: SavedCardsResponse?) {
        super.showPaymentData(savedCardsResponse)
        // Hides the loader, then builds the list or empty state, sets the header texts, and only
        // then attaches the add-card click listeners.
        binding.loadingLayout.root.visibility = GONE
        this.savedCardsResponse = savedCardsResponse
        showSavedCards()
        updateAddItemLayout()
        setupAddNewCardsBtn()
    }

    override fun paymentInitialized(paymentResponse: PaymentResponse?) {
        super.paymentInitialized(paymentResponse)
        this.paymentResponse = paymentResponse
        // The checkout id from the init response is stored on the option before the helper
        // requests checkout info into the bottom sheet container.
        epaymentOption?.checkoutId = paymentResponse?.checkoutId
        paymentHyperPayHelper.requestCheckoutInfo(binding.bottomSheetContainer)
    }

    private fun showSavedCards() {
        // Despite the name, this is true when there is at least one card; a null response or an
        // empty list gives false and shows the empty state.
        val isEmptyCards = savedCardsResponse?.savedCard.isNullOrEmpty().not()
        if (isEmptyCards) {
            binding.noCreditCardsLayout.root.visibility = GONE
            binding.savedCardLayout.visibility = VISIBLE
            binding.payBtnLayout.addToCartBtn.visibility = VISIBLE
            cardsBinding.updateList(savedCardsResponse?.savedCard)
            // The pay button starts disabled here and is only enabled by selectedCards.
            setupPayClicks()
        } else {
            binding.savedCardLayout.visibility = GONE
            binding.payBtnLayout.addToCartBtn.visibility = GONE
            setupNoCreditCardsLayout()
        }
    }

    /**
     * Both the header add link and the empty-state button open the same add-card activity, each
     * guarded by Utils.isClickAllowed.
     */
    private fun setupAddNewCardsBtn() {
        binding.savedCardTextLayout.addItemLayout.root.setOnClickListener {
            if (Utils.isClickAllowed()) {
                AddCreditCardActivity.startAddCreditCardActivity(mContext, epaymentOption)
            }
        }
        binding.noCreditCardsLayout.addNewCardBtn.addToCartBtn.setOnClickListener {
            if (Utils.isClickAllowed()) {
                AddCreditCardActivity.startAddCreditCardActivity(mContext, epaymentOption)
            }
        }
    }

    private fun updateAddItemLayout() {
        binding.savedCardTextLayout.addItemLayout.addTV.text = getString(R.string.add_card_label)
        binding.savedCardTextLayout.titleLayout.titleTV.text =
            getString(R.string.saved_card_label)
    }

    override fun selectedCards(savedCardInfo: SavedCardInfo?) {
        super.selectedCards(savedCardInfo)
        selectedSavedCard = savedCardInfo
        // The boolean pair is the reverse of the one in setupPayClicks, which switches the pay
        // button from disabled to enabled once a card is chosen.
        UiUtils.enabledDisabledButton(mContext, binding.payBtnLayout.addToCartBtn, true, false)
        updateSavedCardData(selectedSavedCard)
        // The flags changed in updateSavedCardData only show up after this full redraw.
        cardsBinding.notifyDataSetChanged()
    }

    private fun updateSavedCardData(selectedSavedCard: SavedCardInfo?) {
        // Sets the flag on the card whose id matches and clears it on every other; with a null
        // selection, only cards with a null id stay flagged.
        savedCardsResponse?.savedCard?.forEach {
            it.isSelected = selectedSavedCard?.id == it.id
        }
    }

    private fun setupPayClicks() {
        UiUtils.enabledDisabledButton(mContext, binding.payBtnLayout.addToCartBtn, false, true)
        binding.payBtnLayout.addToCartBtn.text = getString(R.string.pay_btn_label)
        binding.payBtnLayout.addToCartBtn.setOnClickListener {
            // Taps with no chosen card do nothing, so no payment starts without a card id.
            if (Utils.isClickAllowed() && selectedSavedCard != null) {
                // This dialog is dismissed by failedAPI, paymentStatusFailedAPI or
                // paymentStatusResult.
                paymentHyperPayHelper.dialogManager.showProgressDialog()
                ePaymentDataHelper?.initializePayment(
                    epaymentOption?.orderId,
                    selectedSavedCard?.id
                )
            }
        }
    }

    private fun setupNoCreditCardsLayout() {
        binding.noCreditCardsLayout.root.visibility = VISIBLE
        binding.noCreditCardsLayout.emptyIV.setAnimation(R.raw.no_cards)
        UiUtils.enabledDisabledButton(
            mContext,
            binding.noCreditCardsLayout.addNewCardBtn.addToCartBtn,
            true,
            false
        )
        binding.noCreditCardsLayout.addNewCardBtn.addToCartBtn.text =
            getString(R.string.add_new_card_label)
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EPaymentEventBus) {
        // Only events carrying a non-empty callback and this screen's TAG are handled, so events
        // meant for other screens are ignored.
        if (event.callback.isNullOrEmpty().not() && TAG == event.tag) {
            paymentHyperPayHelper.handleEventBus(event.callback)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaymentResultEventBus) {
        // Lets another screen close this activity once the payment result is final.
        if (event.isFinish) {
            requireActivity().finish()
        }
    }

    override fun failedAPI(msg: String?) {
        super.failedAPI(msg)
        paymentHyperPayHelper.dialogManager.dismissProgressDialog()
        binding.loadingLayout.root.visibility = GONE
        // The loader and dialog are always cleared; a null message just skips the snackbar.
        if (msg != null) {
            SnackbarManager.showErrorSnackbar(binding.bottomSheetContainer, msg)
        }
    }

    override fun paymentStatusFailedAPI(msg: String?) {
        super.paymentStatusFailedAPI(msg)
        paymentHyperPayHelper.dialogManager.dismissProgressDialog()
        binding.loadingLayout.root.visibility = GONE
        // finish only schedules the activity to close, so the failed result screen below is still
        // started, with the server message passed on.
        requireActivity().finish()
        paymentHyperPayHelper.prepareSuccessFailedActivity(
            epaymentOption?.orderId,
            R.string.order_failed_title_label,
            R.string.unfortunately_order_label,
            ActionStatus.FAILED,
            msg
        )
    }

    override fun paymentStatusResult(paymentResponse: PaymentStatusResponse?) {
        super.paymentStatusResult(paymentResponse)
        // An error in the status response counts as a failed order. This path dismisses the
        // progress dialog, like the success path.
        if (paymentResponse?.error != null) {
            paymentHyperPayHelper.dialogManager.dismissProgressDialog()
            requireActivity().finish()
            paymentHyperPayHelper.prepareSuccessFailedActivity(
                epaymentOption?.orderId,
                R.string.order_failed_title_label,
                R.string.unfortunately_order_label,
                ActionStatus.FAILED
            )
            return
        }
        // Clearing the chosen card on success means a returning screen cannot resubmit it.
        selectedSavedCard = null
        paymentHyperPayHelper.dialogManager.dismissProgressDialog()
        requireActivity().finish()
        paymentHyperPayHelper.prepareSuccessFailedActivity(
            epaymentOption?.orderId,
            R.string.order_Successful_title_label,
            R.string.congratulations_order_label,
            ActionStatus.SUCCESS
        )
    }

    /**
     * Final step before the status callbacks: once the payment config request succeeds, the chosen
     * card is submitted through the bottom sheet container.
     */
    override fun actionAfterPaymentConfigRequestSucceeded() {
        super.actionAfterPaymentConfigRequestSucceeded()
        paymentHyperPayHelper.submitSavedCards(
            binding.bottomSheetContainer,
            selectedSavedCard
        )
    }
}
