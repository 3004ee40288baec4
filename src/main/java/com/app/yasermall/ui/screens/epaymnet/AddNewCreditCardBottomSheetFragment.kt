/*
 * Collects card details and the billing name, surname, email and address in a form, and copies
 * each field into a CardPaymentRequest and the EpaymentOption passed in. It then drives a card
 * payment through PaymentHyperPayHelper. Every text change re-reads all fields, marks non-English
 * input on the edited field, and enables the pay button only when no field is empty. Pressing pay
 * or Done checks the fields in a fixed order and calls initializePayment. The callbacks then run
 * in sequence: paymentInitialized stores the checkoutId and requests checkout info,
 * actionAfterPaymentConfigRequestSucceeded builds and submits CardPaymentParams, and
 * paymentStatusResult or paymentStatusFailedAPI finishes. Expiry values come only from
 * ExpiryBottomSheet choices sent over EventBus, and payment events are filtered by TAG.
 */
package com.app.yasermall.ui.screens.epaymnet

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.app.yasermall.R
import com.app.yasermall.databinding.CustomEditTextLayoutBinding
import com.app.yasermall.databinding.FragmentAddNewCreditCardBinding
import com.app.yasermall.databinding.FragmentBillingAddressBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.epaymnet.bottomsheet.ExpiryBottomSheet
import com.app.yasermall.ui.screens.epaymnet.data.EPaymentDataHelper
import com.app.yasermall.ui.screens.epaymnet.data.EpaymentOption
import com.app.yasermall.ui.screens.epaymnet.data.PaymentHyperPayHelper
import com.app.yasermall.ui.screens.epaymnet.data.listeners.APIPaymentCallback
import com.app.yasermall.ui.screens.epaymnet.data.model.CardPaymentRequest
import com.app.yasermall.ui.screens.epaymnet.data.model.EPaymentEventBus
import com.app.yasermall.ui.screens.epaymnet.data.model.ExpiryData
import com.app.yasermall.ui.screens.epaymnet.data.model.ExpiryDataEventBus
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentResponse
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentResultEventBus
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentStatusResponse
import com.app.yasermall.ui.screens.successFailed.data.ActionStatus
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.TintUtils
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.Utils
import com.app.yasermall.utils.ValidationHelper
import com.oppwa.mobile.connect.payment.card.CardPaymentParams
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the APIPaymentCallback for its own PaymentHyperPayHelper, so the helper's results come
 * back into the overridden callbacks below.
 */
class AddNewCreditCardBottomSheetFragment : BaseFragment() , APIPaymentCallback {

	private lateinit var binding: FragmentAddNewCreditCardBinding
	private lateinit var bindingBillAddress: FragmentBillingAddressBinding


	/**
	 * Holds the card values copied from the form by setCardPaymentData. An empty field is stored
	 * as null, and the brand is detected again from the number on every edit.
	 */
	private var cardPaymentRequest = CardPaymentRequest()
	private var ePaymentDataHelper: EPaymentDataHelper? = null
	/**
	 * Built only in submitCardData, and only once a checkout id exists.
	 */
	private var paymentParams: CardPaymentParams? = null
	private lateinit var paymentHyperPayHelper: PaymentHyperPayHelper

	/**
	 * Remembers the last choices from the expiry sheets, which are passed back as the preselection
	 * when a sheet reopens. Each is cleared when its field becomes empty.
	 */
	private var selectedExpiryMonth: ExpiryData? = null
	private var selectedExpiryYear: ExpiryData? = null

	/**
	 * Read from the arguments. It also carries the billing fields typed into the form and the
	 * checkoutId that is set once the payment is initialized.
	 */
	private var epaymentOption: EpaymentOption? = null

	companion object {
		const val TAG = "AddNewCreditCardBottomSheetFragment"

		@JvmStatic
		fun newInstance(epaymentOption: EpaymentOption?):AddNewCreditCardBottomSheetFragment {
			val fragment = AddNewCreditCardBottomSheetFragment()
			val bundle = Bundle()
			// This key must match the one read in getExtras.
			bundle.putParcelable("e_paymentOption_key", epaymentOption)
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = FragmentAddNewCreditCardBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Assigned before the setup calls, because they use it for the billing fields.
		bindingBillAddress = binding.billingAddressLayout
		// The option must be read before initField builds the helper with it. The helper must
		// exist before setupViews installs the text watchers, which call
		// paymentHyperPayHelper.detectBrand when the card number changes.
		getExtras()
		initField()
		setupToolbar()
		setupViews()
	}

	private fun initField() {
		paymentHyperPayHelper =
			PaymentHyperPayHelper(
				this,
				epaymentOption,
				TAG,
				this)
			ePaymentDataHelper = paymentHyperPayHelper.ePaymentDataHelper

	}

	private fun getExtras() {
		arguments?.apply {
			// On API 33 and above, the typed getParcelable is used. Below that, the untyped call
			// is cast with as?, which gives null if the stored value is not an EpaymentOption.
			epaymentOption = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				getParcelable("e_paymentOption_key", EpaymentOption::class.java)
			} else {
				@Suppress("DEPRECATION")
				getParcelable<Parcelable>("e_paymentOption_key") as? EpaymentOption
			}
		}
	}

	/**
	 * Second step of the payment chain. It stores the checkout id returned by initializePayment,
	 * then asks the helper for checkout info, whose success arrives in
	 * actionAfterPaymentConfigRequestSucceeded.
	 */
	override fun paymentInitialized(paymentResponse: PaymentResponse?) {
		super<APIPaymentCallback>.paymentInitialized(paymentResponse)
		epaymentOption?.checkoutId = paymentResponse?.checkoutId
		paymentHyperPayHelper.requestCheckoutInfo(binding.bottomSheetContainer)
	}

	private fun setupToolbar() {
		setHasOptionsMenu(true)
		UiUtils.setupToolbar(requireContext(), binding.customToolbar.toolbar, R.drawable.ic_back, false, true)
		binding.customToolbar.titleTV.text = getString(R.string.add_new_card_label)
	}

	private fun setupViews() {
		showAddCardNote()

		setupCardNumberLayout()
		setupCardHolderLayout()

		setupExpiryMonthLayout()
		setupExpiryYearLayout()

		setupCVVLayout()

		setupAddressLayout()
		setupEmailLayout()
		setupSurNameLayout()
		setupUserNameLayout()
		setupPayBtn()
	}

	private fun setupCardNumberLayout() {
		setupEditTextView(binding.cardNumberLayout,
			binding.cardHolderLayout,
			InputType.TYPE_CLASS_NUMBER,
			R.string.card_number_label,
			R.string.please_enter_card_number_label)
		UiUtils.updateFilters(binding.cardNumberLayout.titleET, 16)

	}

	private fun setupCardHolderLayout() {
		setupEditTextView(binding.cardHolderLayout,
			binding.expiryMonthLayout,
			InputType.TYPE_CLASS_TEXT,
			R.string.card_holder_label,
			R.string.please_enter_card_holder_label)
	}

	private fun setupExpiryMonthLayout() {
		setupEditTextView(binding.expiryMonthLayout,
			binding.expiryYearLayout,
			InputType.TYPE_CLASS_NUMBER,
			R.string.expiry_month_label,
			R.string.please_enter_expiry_month_label)
		binding.expiryMonthLayout.titleET.setCompoundDrawablesWithIntrinsicBounds(
			0, 0, R.drawable.ic_arrow_down, 0)
		// Not focusable, so a tap opens the month sheet instead of a keyboard. The field's text is
		// set only by the ExpiryDataEventBus handler.
		binding.expiryMonthLayout.titleET.isFocusable = false
		binding.expiryMonthLayout.titleET.setOnClickListener {
			if (Utils.isClickAllowed())
				openExpiryBottomSheet(prepareExpiryMonthList())
		}
	}

	private fun setupExpiryYearLayout() {
		setupEditTextView(binding.expiryYearLayout,
			binding.enterCVVLayout,
			InputType.TYPE_CLASS_NUMBER,
			R.string.expiry_year_label,
			R.string.please_enter_expiry_year_label)
		binding.expiryYearLayout.titleET.setCompoundDrawablesWithIntrinsicBounds(
			0, 0, R.drawable.ic_arrow_down, 0)
		binding.expiryYearLayout.titleET.isFocusable = false
		binding.expiryYearLayout.titleET.setOnClickListener {
			if (Utils.isClickAllowed())
				// true marks the sheet as a year picker and makes openExpiryBottomSheet preselect
				// selectedExpiryYear.
				openExpiryBottomSheet(prepareExpiryYearList(), true)

		}
	}

	private fun setupCVVLayout() {
		// Last field in the Next chain, so it has no next binding. It is the only field with a
		// hint line, a hint icon and an end icon, and its number password input type masks the
		// digits.
		setupEditTextView(binding.enterCVVLayout,
			null,
			InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD,
			R.string.cvv_label,
			R.string.please_enter_cvv_label,
			R.string.cvv_hint_label,
			R.drawable.ic_grey_info,
			R.drawable.ic_card
		)
		UiUtils.updateFilters(binding.enterCVVLayout.titleET, 3)
	}


	private fun setupUserNameLayout() {
		setupEditTextView(
			bindingBillAddress.nameLayout,
			bindingBillAddress.surnameLayout,
			InputType.TYPE_CLASS_TEXT,
			R.string.user_name_label,
			R.string.user_name_label)
	}

	private fun setupSurNameLayout() {
		setupEditTextView(bindingBillAddress.surnameLayout,
			bindingBillAddress.emailLayout,
			InputType.TYPE_CLASS_TEXT,
			R.string.sur_name_label,
			R.string.sur_name_label)

	}

	/**
	 * Switches a field between the error look and the normal look. With isError it gets a red
	 * background, a red title and visible error text; otherwise it gets the normal background, a
	 * dark title and hidden error text. Calling it with the defaults resets the field.
	 */
	private fun updateEditTextView(customEditTextLayoutBinding: CustomEditTextLayoutBinding?,
								   errorMsg: String? = null, isError: Boolean = false) {
		if (customEditTextLayoutBinding?.titleET != null) {
			customEditTextLayoutBinding.titleET.background =
				TintUtils.getDrawable(requireContext(),
					if (isError) R.drawable.error_edit_text_background else R.drawable.offer_edit_text_background)
		}
		customEditTextLayoutBinding?.titleTV?.setTextColor(ContextCompat.getColor(mContext,
			if (isError) R.color.red else R.color.light_black_color))

		if ( isError) {
			customEditTextLayoutBinding?.errorTV?.visibility = View.VISIBLE
			customEditTextLayoutBinding?.errorTV?.text = errorMsg
		} else
			customEditTextLayoutBinding?.errorTV?.visibility = View.GONE
	}

	/**
	 * Only afterTextChanged does any work. Each field gets its own watcher that carries its
	 * binding, so setCardPaymentData knows which field was edited.
	 */
	private fun handleCardNumberWatcher(customEditTextLayoutBinding: CustomEditTextLayoutBinding): TextWatcher {
		return object : TextWatcher {
			override fun beforeTextChanged(p0: CharSequence, start: Int, before: Int, count: Int) {

			}

			override fun onTextChanged(p0: CharSequence, start: Int, before: Int, count: Int) {

			}

			override fun afterTextChanged(p0: Editable) {
				setCardPaymentData(customEditTextLayoutBinding, p0.toString())
			}

		}
	}

	/**
	 * Checks run in a fixed order, billing fields first and then card fields, and the first
	 * failure wins. It returns that failure's message and the field to highlight, or null when
	 * every check passes. For example, with a valid billing block and an empty brand, the card
	 * number field is returned even if the CVV is also wrong.
	 */
	private fun findInputError(): Pair<String, CustomEditTextLayoutBinding?>? {
		if (epaymentOption?.name.isNullOrEmpty()) {
			return Pair(getString(R.string.name_error_label), bindingBillAddress.nameLayout)
		} else if (epaymentOption?.surName.isNullOrEmpty()) {
			return Pair(getString(R.string.surname_error_label),bindingBillAddress.surnameLayout)
		} else if (!ValidationHelper.isEmailValid(epaymentOption?.email)) {
			return Pair(getString(R.string.email_error_label),bindingBillAddress.emailLayout)
		} else if (epaymentOption?.address.isNullOrEmpty()) {
			return Pair(getString(R.string.address_error_label),bindingBillAddress.addressLayout)
		} else if (!CardPaymentParams.isNumberValid(cardPaymentRequest.cardNumber, true)
			|| cardPaymentRequest.brand.isNullOrEmpty()) {
			return Pair(getString(R.string.please_enter_correct_card_number_label),binding.cardNumberLayout)
		} else if (!CardPaymentParams.isHolderValid(cardPaymentRequest.cardHolder)) {
			return Pair(getString(R.string.please_enter_correct_card_holder_label), binding.cardHolderLayout)
		} else if (!CardPaymentParams.isExpiryMonthValid(cardPaymentRequest.expiryMonth)) {
			return Pair(getString(R.string.please_enter_correct_expiry_month_label),binding.expiryMonthLayout)
		} else if (!CardPaymentParams.isExpiryYearValid(cardPaymentRequest.expiryYear)) {
			return Pair(getString(R.string.please_enter_correct_expiry_year_label),binding.expiryYearLayout)
		}  else if (CardPaymentParams.isCardExpired(cardPaymentRequest.expiryMonth,
				cardPaymentRequest.expiryYear)) {
			// An expired date points at the month field, and the year field is also painted red
			// here, because the pair can carry only one binding.
			val pair = Pair(getString(R.string.please_enter_correct_expiry_date_label), binding.expiryMonthLayout)
			updateEditTextView(binding.expiryYearLayout, null, true)
			return pair
		} else if (!CardPaymentParams.isCvvValid(cardPaymentRequest.cvv)) {
			return Pair(getString(R.string.please_enter_correct_cvv_label), binding.enterCVVLayout)
		}
		return null
	}

	/**
	 * Shows the first error both as a snackbar and on its field, and returns true so the payment
	 * does not start.
	 */
	private fun isHasError(): Boolean {
		val error = findInputError()
		error?.let {
			val (msg, errorView) = error
			SnackbarManager.showErrorSnackbar(binding.bottomSheetContainer, msg)
			updateEditTextView(errorView, msg, true)
			return true
		}
		return false
	}

	/**
	 * Called with true during setup and with isNullField after each edit, so the button state
	 * follows whether any field is still empty.
	 */
	private fun handlePayButton(isDisabledStyle: Boolean = true) {
		UiUtils.enabledDisabledButton( mContext,
			binding.payBtnLayout.addToCartBtn,
			!isDisabledStyle,
			isDisabledStyle)

	}

	private fun setupPayBtn() {
		handlePayButton()
		binding.payBtnLayout.addToCartBtn.text = getString(R.string.pay_btn_label)
		binding.payBtnLayout.addToCartBtn.setOnClickListener {
			// First step of the payment chain. It starts only when the device is online, the click
			// is allowed and no input error is found. The progress dialog shown here is dismissed
			// in failedAPI or in the status callbacks.
			if (isConnected() && Utils.isClickAllowed() && !isHasError()) {
				paymentHyperPayHelper.dialogManager.showProgressDialog()
				ePaymentDataHelper?.initializePayment(epaymentOption?.orderId,
					null, epaymentOption
				)
			}
		}
	}

	/**
	 * Third step of the payment chain: builds CardPaymentParams from the stored checkout id and
	 * card values. The non-null assertions rely on findInputError having accepted these values
	 * before initializePayment started the chain. With no checkout id, nothing is built or
	 * submitted.
	 */
	private fun submitCardData() {
		Utils.hideKeyboard(mContext)
		paymentParams = epaymentOption?.checkoutId?.let {
			CardPaymentParams(
				it,
				cardPaymentRequest.brand!!,
				cardPaymentRequest.cardNumber!!,
				cardPaymentRequest.cardHolder!!,
				cardPaymentRequest.expiryMonth!!,
				cardPaymentRequest.expiryYear!!,
				cardPaymentRequest.cvv!!
			)
		}
		// Tokenization follows the save-card checkbox, and the helper's shopper result URL is
		// attached before the transaction is submitted.
		paymentParams?.isTokenizationEnabled = binding.saveCardCB.isChecked
		paymentParams?.setShopperResultUrl(paymentHyperPayHelper.shopperResultUrl)
		paymentParams?.let {
			paymentHyperPayHelper.submitTransaction(it, binding.bottomSheetContainer)
		}


	}

	override fun actionAfterPaymentConfigRequestSucceeded() {
		super<APIPaymentCallback>.actionAfterPaymentConfigRequestSucceeded()
		submitCardData()
	}

	/**
	 * Only events that carry this fragment's TAG and a non-empty callback are passed to the
	 * helper.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: EPaymentEventBus) {
		if (!event.callback.isNullOrEmpty() && TAG == event.tag) {
			paymentHyperPayHelper.handleEventBus(event.callback)
		}
	}

	/**
	 * A choice marked isYear goes to the year field; anything else, including a null choice, goes
	 * to the month field. setText fires that field's watcher, which copies the value into
	 * cardPaymentRequest and updates the pay button.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: ExpiryDataEventBus) {
		if (event.selectedExpiryData != null &&
			event.selectedExpiryData!!.isYear) {
			selectedExpiryYear = event.selectedExpiryData
			binding.expiryYearLayout.titleET.setText(event.selectedExpiryData!!.name)
		} else {
			selectedExpiryMonth = event.selectedExpiryData
			binding.expiryMonthLayout.titleET.setText(event.selectedExpiryData?.name)
		}
	}

	override fun onStart() {
		super.onStart()
		registerEventBus()
	}


	override fun onDestroy() {
		super.onDestroy()
		unregisterEventBus()
	}


	/**
	 * A failure before the status step leaves the user on this screen with the dialog closed and
	 * the message, if there is one, shown in a snackbar.
	 */
	override fun failedAPI(msg: String?) {
		super<APIPaymentCallback>.failedAPI(msg)
		paymentHyperPayHelper.dialogManager.dismissProgressDialog()
		msg?.let {
			SnackbarManager.showErrorSnackbar(binding.bottomSheetContainer,
				msg)
		}
	}

	/**
	 * A failed status ends the flow. It posts PaymentResultEventBus(true), finishes the activity
	 * and opens the failed screen with the message.
	 */
	override fun paymentStatusFailedAPI(msg: String?) {
		super<APIPaymentCallback>.paymentStatusFailedAPI(msg)
		paymentHyperPayHelper.dialogManager.dismissProgressDialog()
		EventBus.getDefault().post(PaymentResultEventBus(true))
		requireActivity().finish()
		paymentHyperPayHelper.prepareSuccessFailedActivity(epaymentOption?.orderId, R.string.order_failed_title_label, R.string.unfortunately_order_label, ActionStatus.FAILED, msg)
	}

	/**
	 * Any non-null error in the status response counts as a failure; otherwise the order is
	 * reported as successful. Both branches post PaymentResultEventBus(true) and finish the
	 * activity before opening the result screen.
	 */
	override fun paymentStatusResult(paymentResponse: PaymentStatusResponse?) {
		super<APIPaymentCallback>.paymentStatusResult(paymentResponse)
		paymentHyperPayHelper.dialogManager.dismissProgressDialog()
		if (paymentResponse?.error != null) {
			EventBus.getDefault().post(PaymentResultEventBus(true))
			requireActivity().finish()
			paymentHyperPayHelper.prepareSuccessFailedActivity(epaymentOption?.orderId, R.string.order_failed_title_label, R.string.unfortunately_order_label, ActionStatus.FAILED)
		} else {
			paymentHyperPayHelper.dialogManager.dismissProgressDialog()
			EventBus.getDefault().post(PaymentResultEventBus(true))
			requireActivity().finish()
			paymentHyperPayHelper.prepareSuccessFailedActivity(epaymentOption?.orderId, R.string.order_Successful_title_label, R.string.congratulations_order_label, ActionStatus.SUCCESS)
		}
	}

	/**
	 * The current choice for the selected list is passed in so the sheet can show it as selected.
	 */
	private fun openExpiryBottomSheet(data: ArrayList<ExpiryData>, isExpiryYear: Boolean = false) {
		ExpiryBottomSheet.show(mContext, data, isExpiryYear,
			if (isExpiryYear) selectedExpiryYear else selectedExpiryMonth)
	}

	/**
	 * Formats 1 to 12 with the pattern 00 and US symbols, so the labels are 01 to 12 in ASCII
	 * digits whatever the device locale. Name and value hold the same string.
	 */
	private fun prepareExpiryMonthList(): ArrayList<ExpiryData> {
		val decimalFormatSymbols: DecimalFormatSymbols =
			DecimalFormatSymbols(Locale.US)
		val decimalFormat =
			DecimalFormat("00", decimalFormatSymbols)
		val list = arrayListOf<ExpiryData>()
		for (i in 1..12) {
			val expiryData = ExpiryData()
			expiryData.name = decimalFormat.format(i)
			expiryData.value = decimalFormat.format(i)
			list.add(expiryData)
		}
		return list
	}

	/**
	 * Lists the current year and the next ten years, eleven entries in all. The value is the plain
	 * year string, and the 00 pattern only sets a minimum of two digits, so a four-digit year
	 * keeps all its digits. isYear is set after add on the same object, so each listed entry still
	 * carries it.
	 */
	private fun prepareExpiryYearList(): ArrayList<ExpiryData> {
		val decimalFormatSymbols: DecimalFormatSymbols =
			DecimalFormatSymbols(Locale.US)
		val decimalFormat =
			DecimalFormat("00", decimalFormatSymbols)
		val list = arrayListOf<ExpiryData>()
		val calendar = Calendar.getInstance()
		val year = calendar.get(Calendar.YEAR)
		for (i in year..year + 10) {
			ExpiryData().apply {
				name = decimalFormat.format(i)
				value = i.toString()
				list.add(this)
				isYear = true
			}
		}
		return list
	}







	/**
	 * Address is the last billing field, and its Next key moves on to the card number. A prefilled
	 * address is written here, which fires the field's watcher once.
	 */
	private fun setupAddressLayout() {
		setupEditTextView(bindingBillAddress.addressLayout,
			binding.cardNumberLayout,
			InputType.TYPE_CLASS_TEXT,
			R.string.billing_address_label,
			R.string.please_enter_billing_address_label)


		if (!epaymentOption?.address.isNullOrEmpty()) {
			bindingBillAddress.addressLayout.titleET.setText(epaymentOption?.address)
		}
		// The address field continues its keyboard chain with Next, which moves focus to the card
		// number in onClickNextBtn.
		bindingBillAddress.addressLayout.titleET.imeOptions = EditorInfo.IME_ACTION_NEXT

	}
	private fun setupEmailLayout() {
		// Email leads to the address field in the Next chain. It is the only field exempt from the
		// English-text check in setCardPaymentData.
		setupEditTextView(bindingBillAddress.emailLayout,
			bindingBillAddress.addressLayout,
			InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
			R.string.email_label,
			R.string.email_error_label)
	}

	/**
	 * Common setup for one field. Optional resource ids use 0 to mean "not given": 0 skips that
	 * step, while null or any other id applies it, and null simply clears the text or drawable.
	 * For example, CVV passes a hint id, so hintTV is shown with text and an icon; the other
	 * fields keep hint at 0, so hintTV is hidden. It ends by resetting the error look and wiring
	 * the keyboard Next and Done actions.
	 */
	private fun setupEditTextView(
		customEditTextLayoutBinding: CustomEditTextLayoutBinding?,
		nextCustomEditTextLayoutBinding: CustomEditTextLayoutBinding?=null,
		inputType: Int,
		titleRes: Int,
		editHint: Int? = 0, hint: Int? = 0, hintIcon: Int? = 0, editTextIcon: Int? = 0
	) {
		customEditTextLayoutBinding?.titleTV?.text = getString(titleRes)
		if (editHint == null || editHint != 0)
			customEditTextLayoutBinding?.titleET?.hint = editHint?.let { getString(it) }
		if (hint == null || hint != 0) {
			customEditTextLayoutBinding?.hintTV?.visibility = View.VISIBLE
			customEditTextLayoutBinding?.hintTV?.text = hint?.let { getString(it) }

			showIcon(customEditTextLayoutBinding, hintIcon)
		} else
			customEditTextLayoutBinding?.hintTV?.visibility = View.GONE

		customEditTextLayoutBinding?.titleET?.inputType = inputType
		if (customEditTextLayoutBinding?.titleET != null)
		// Each field gets a watcher that reruns setCardPaymentData on every change.
		customEditTextLayoutBinding.titleET.addTextChangedListener(handleCardNumberWatcher(customEditTextLayoutBinding))
		showDrawableEndOfEditText(customEditTextLayoutBinding, editTextIcon)
		updateEditTextView(customEditTextLayoutBinding)
		onClickNextBtn(customEditTextLayoutBinding, nextCustomEditTextLayoutBinding)
	}

	/**
	 * Follows the same 0 rule as setupEditTextView: 0 leaves the current compound drawables
	 * untouched, null clears them, and any other id sets the end drawable.
	 */
	private fun showDrawableEndOfEditText(customEditTextLayoutBinding: CustomEditTextLayoutBinding?, editTextIcon: Int? = 0) {
		if (editTextIcon == null || editTextIcon != 0)
			customEditTextLayoutBinding?.titleET?.setCompoundDrawablesWithIntrinsicBounds(
				null, null, editTextIcon?.let { ContextCompat.getDrawable(customEditTextLayoutBinding.titleET.context,
					it)}, null)
	}

	/**
	 * Shows hintIV with the tinted drawable for a non-zero id, and hides it for 0.
	 */
	private fun showIcon(customEditTextLayoutBinding: CustomEditTextLayoutBinding?, hintIcon: Int? = 0) {
		if (hintIcon == null || hintIcon != 0) {
			customEditTextLayoutBinding?.hintIV?.visibility = View.VISIBLE
			customEditTextLayoutBinding?.hintIV?.background = hintIcon?.let {
					TintUtils.getDrawable(requireContext(), it)
			}
		} else
			customEditTextLayoutBinding?.hintIV?.visibility = View.GONE
	}

	/**
	 * Accepts only one or more ASCII letters, digits and spaces. "John Smith 12" matches, while
	 * "a.b" or an empty string does not.
	 */
	private fun checkIfTheTextEnglish(input: String): Boolean {
		val regex = "^[a-zA-Z0-9 ]+$"
		return input.matches(regex.toRegex())
	}


	// Copies every field into the request and payment option, flags non-English text on the edited
	// field (except email) and enables the pay button only when no field is empty.
	private fun setCardPaymentData(customEditTextLayoutBinding: CustomEditTextLayoutBinding?, input: String) {
		// Becomes true if any of the nine fields is empty, and decides the pay button state at the
		// end.
		var isNullField = false
		if (binding.cardNumberLayout.titleET.text.toString().isNotEmpty()) {
			cardPaymentRequest.cardNumber = binding.cardNumberLayout.titleET.text.toString()
			// The brand is detected from the number on each change and is cleared together with
			// it.
			cardPaymentRequest.brand = paymentHyperPayHelper.detectBrand(cardPaymentRequest.cardNumber)
		} else {
			isNullField = true
			cardPaymentRequest.cardNumber = null
			cardPaymentRequest.brand = null
		}

		if (binding.cardHolderLayout.titleET.text.toString().isNotEmpty()) {
			cardPaymentRequest.cardHolder = binding.cardHolderLayout.titleET.text.toString()
		} else {
			cardPaymentRequest.cardHolder = null
			isNullField = true
		}

		if (binding.expiryMonthLayout.titleET.text.toString().isNotEmpty()) {
			cardPaymentRequest.expiryMonth = binding.expiryMonthLayout.titleET.text.toString()
		} else {
			cardPaymentRequest.expiryMonth = null
			// Clearing the text also forgets the sheet choice, so the next sheet opens without a
			// preselection.
			selectedExpiryMonth = null
			isNullField = true
		}

		if (binding.expiryYearLayout.titleET.text.toString().isNotEmpty()) {
			cardPaymentRequest.expiryYear = binding.expiryYearLayout.titleET.text.toString()
		} else {
			cardPaymentRequest.expiryYear = null
			selectedExpiryYear = null
			isNullField = true
		}

		if (binding.enterCVVLayout.titleET.text.toString().isNotEmpty()) {
			cardPaymentRequest.cvv = binding.enterCVVLayout.titleET.text.toString()
		} else {
			cardPaymentRequest.cvv = null
			isNullField = true
		}

		if (bindingBillAddress.nameLayout.titleET.text.toString().isNotEmpty()) {
			epaymentOption?.name = bindingBillAddress.nameLayout.titleET.text.toString()
		} else {
			epaymentOption?.name = null
			isNullField = true
		}
		if (bindingBillAddress.surnameLayout.titleET.text.toString().isNotEmpty()) {
			epaymentOption?.surName = bindingBillAddress.surnameLayout.titleET.text.toString()
		} else {
			epaymentOption?.surName = null
			isNullField = true
		}
		if (bindingBillAddress.emailLayout.titleET.text.toString().isNotEmpty()) {
			epaymentOption?.email = bindingBillAddress.emailLayout.titleET.text.toString()
		} else {
			epaymentOption?.email = null
			isNullField = true
		}
		if (bindingBillAddress.addressLayout.titleET.text.toString().isNotEmpty()) {
			epaymentOption?.address = bindingBillAddress.addressLayout.titleET.text.toString()
		} else {
			epaymentOption?.address = null
			isNullField = true
		}


		var isError = false
		var errorMsg: String? = null
		// Skips the email field because addresses contain characters that the English check
		// rejects.
		if (bindingBillAddress.emailLayout != customEditTextLayoutBinding) {
			isError = !checkIfTheTextEnglish(input)
			// Empty input would fail the + in the regex, so it is not flagged here; empty fields
			// are handled through the pay button instead.
			if (input.isEmpty())
				isError = false
			if (isError)
				errorMsg = getString(R.string.please_text_enghlish_label)
		}
		updateEditTextView(customEditTextLayoutBinding, errorMsg, isError)

		handlePayButton(isNullField)
	}


	private fun onClickNextBtn(customEditTextLayoutBinding: CustomEditTextLayoutBinding?,
							   nextCustomEditTextLayoutBinding: CustomEditTextLayoutBinding?) {
		// Next moves focus to the next field in the chain, if one was given. Done runs the same
		// checks and payment start as the pay button. Returning true consumes these two actions;
		// false leaves any other action to the system.
		customEditTextLayoutBinding?.titleET?.setOnEditorActionListener { v, actionId, event ->
			when (actionId) {
				EditorInfo.IME_ACTION_NEXT -> {
					nextCustomEditTextLayoutBinding?.titleET?.requestFocus()
					true
				}
				EditorInfo.IME_ACTION_DONE -> {
					if (isConnected() && Utils.isClickAllowed() && !isHasError()) {
						paymentHyperPayHelper.dialogManager.showProgressDialog()
						ePaymentDataHelper?.initializePayment(epaymentOption?.orderId,
							null, epaymentOption
						)

					}
					true
				}
				else -> false
			}
		}

	}


	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// The toolbar's home arrow acts as the activity's back press.
			android.R.id.home -> {
				onBackPressed()
				return true
			}
		}
		return super.onOptionsItemSelected(item)
	}

	private fun onBackPressed() {
		if (activity != null) {
			@Suppress("DEPRECATION")
			requireActivity().onBackPressed()
		}
	}

	/**
	 * Reuses the billing layout's note block: the title is hidden and only the add-card note text
	 * is shown.
	 */
	private fun showAddCardNote() {
		binding.billingAddressLayout.noteLayout.noteTitleTV.visibility = View.GONE
		binding.billingAddressLayout.noteLayout.noteDescTV.text = getString(R.string.add_card_note_label)
	}

}
