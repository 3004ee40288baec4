/*
 * Runs a card payment through the OPPWA payment provider, with this class passed as the
 * transaction listener so the provider's results come back to it. requestCheckoutInfo fetches
 * checkout info for the option's checkout id, and the resourcePath saved on success is used by
 * later payment-status requests and by the redirect screen, so that request should finish before
 * any transaction is submitted. Saved cards become token transactions and entered cards become
 * card transactions. Synchronous results trigger a status request through EPaymentDataHelper,
 * asynchronous ones open the redirect URL, and failures close the progress dialog and show a
 * toast.
 */
package com.app.yasermall.ui.screens.epaymnet.data

import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import com.app.yasermall.R
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.epaymnet.data.listeners.APIPaymentCallback
import com.app.yasermall.ui.screens.epaymnet.data.model.RedirectUrlOption
import com.app.yasermall.ui.screens.epaymnet.data.model.SavedCardInfo
import com.app.yasermall.ui.screens.epaymnet.redirectUrl.RedirectUrlActivity
import com.app.yasermall.ui.screens.successFailed.SuccessFailedActivity
import com.app.yasermall.ui.screens.successFailed.data.ActionStatus
import com.app.yasermall.ui.screens.successFailed.data.SuccessFailedOption
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.SnackbarManager
import com.oppwa.mobile.connect.exception.PaymentError
import com.oppwa.mobile.connect.exception.PaymentException
import com.oppwa.mobile.connect.payment.CheckoutInfo
import com.oppwa.mobile.connect.payment.card.CardPaymentParams
import com.oppwa.mobile.connect.payment.token.TokenPaymentParams
import com.oppwa.mobile.connect.provider.Connect
import com.oppwa.mobile.connect.provider.ITransactionListener
import com.oppwa.mobile.connect.provider.OppPaymentProvider
import com.oppwa.mobile.connect.provider.Transaction
import com.oppwa.mobile.connect.provider.TransactionType
import java.util.regex.Pattern

class PaymentHyperPayHelper(
    var baseFragment: BaseFragment,
    var epaymentOption: EpaymentOption?,
    var fragmentTag: String,
    private val apiPaymentCallback: APIPaymentCallback
) : ITransactionListener {
    /**
     * The property initializer for shopperResultUrl and the init block both read this value during
     * construction, so the fragment must already be attached when the helper is built, or
     * requireContext throws.
     */
    private val mContext: Context by lazy {
        baseFragment.requireContext()
    }

    lateinit var dialogManager: DialogManager
    var ePaymentDataHelper: EPaymentDataHelper? = null

    // payment data
    private var paymentProvider: OppPaymentProvider? = null

    private var resourcePath: String? = null
    var shopperResultUrl: String = "${mContext.getString(R.string.epayment_callback_scheme)}://result"

    /**
     * Matches a 4 followed by 12 digits and an optional 3 more, so only 13- or 16-digit numbers
     * pass.
     */
    private val visaRegex = "^4[0-9]{12}(?:[0-9]{3})?$"
    /**
     * Matches 51–55 plus 14 digits, or a 2221–2720 prefix plus 12 digits, so 16 digits either way.
     */
    private val masterCardRegex =
        "^5[1-5][0-9]{14}|^(222[1-9]|22[3-9]\\d|2[3-6]\\d{2}|27[0-1]\\d|2720)[0-9]{12}$"

    init {
        initField()
    }

    private fun initField() {
        this.dialogManager = DialogManager(mContext)
        this.ePaymentDataHelper = EPaymentDataHelper(baseFragment, apiPaymentCallback)
        initPaymentData()
    }

    private fun initPaymentData() {
        // instantiate payment provider
        this.paymentProvider =
            OppPaymentProvider(mContext, Connect.ProviderMode.LIVE)
        // The listener supplies the fragment's activity when 3-D Secure needs it, and
        // requireActivity throws if the fragment is detached by then.
        paymentProvider?.setThreeDSWorkflowListener { baseFragment.requireActivity() }
    }

    fun requestCheckoutInfo(view: ViewGroup) {
        try {
            // If the option or its checkout id is null, nothing is requested and no error is
            // shown.
            this.epaymentOption?.checkoutId?.let { checkoutId ->
                this.paymentProvider?.requestCheckoutInfo(checkoutId, this)
            }
        } catch (e: PaymentException) {
            val errorMessage = e.error.errorMessage
            // Show error
            SnackbarManager.showErrorSnackbar(view, errorMessage)
        }
    }

    /**
     * Used only by submitSavedCards; the card overload below serves newly entered card data.
     */
    private fun submitTransaction(paymentParams: TokenPaymentParams, view: ViewGroup) {
        try {
            // Set transaction instance
            val transaction = Transaction(paymentParams)
            // Submit transaction
            this.paymentProvider?.submitTransaction(transaction, this)
        } catch (e: PaymentException) {
            val errorMessage = e.error.errorMessage
            // Show error
            SnackbarManager.showErrorSnackbar(view, errorMessage)
        }
    }

    fun submitTransaction(paymentParams: CardPaymentParams, view: ViewGroup) {
        try {
            // Set transaction instance
            val transaction = Transaction(paymentParams)
            // Submit transaction
            this.paymentProvider?.submitTransaction(transaction, this)
        } catch (e: PaymentException) {
            val errorMessage = e.error.errorMessage
            // Show error
            SnackbarManager.showErrorSnackbar(view, errorMessage)
        }
    }

    /**
     * The progress dialog is closed and the error message is shown on the UI thread.
     */
    override fun transactionFailed(transaction: Transaction, paymentError: PaymentError) {
        // The dismiss runs on the calling thread, and the toast is posted only if the fragment
        // still has an activity.
        dialogManager.dismissProgressDialog()
        baseFragment.activity?.runOnUiThread {
            Toast.makeText(mContext, paymentError.errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    override fun transactionCompleted(transaction: Transaction) {
        // A synchronous result needs no redirect; the status is queried with the resourcePath from
        // checkout info, which is null if that request never succeeded.
        if (transaction.transactionType == TransactionType.SYNC) {
            baseFragment.requireActivity().runOnUiThread {
                ePaymentDataHelper?.requestPaymentStatus(resourcePath)
            }
        } else {
            dialogManager.dismissProgressDialog()
            // For async payments open the redirect url of the transaction
            RedirectUrlActivity.startRedirectUrlActivity(
                mContext,
                RedirectUrlOption(transaction.redirectUrl, fragmentTag, resourcePath)
            )
        }
    }

    override fun paymentConfigRequestSucceeded(checkoutInfo: CheckoutInfo) {
        super.paymentConfigRequestSucceeded(checkoutInfo)
        // Stored for the status lookups in transactionCompleted and handleEventBus callers.
        resourcePath = checkoutInfo.resourcePath
        apiPaymentCallback.actionAfterPaymentConfigRequestSucceeded()
    }

    fun submitSavedCards(view: ViewGroup, savedCardInfo: SavedCardInfo?) {
        val paymentParams =
            if (savedCardInfo?.registrationId != null && savedCardInfo.cardData?.brand != null) {
                TokenPaymentParams(
                    epaymentOption!!.checkoutId!!,
                    savedCardInfo.registrationId!!,
                    savedCardInfo.cardData!!.brand!!
                )
            } else null
        paymentParams?.shopperResultUrl = shopperResultUrl
        paymentParams?.run { submitTransaction(this, view) }
    }

    /**
     * Visa is tested first. A 16-digit number starting with 4 gives VISA, and one starting with 55
     * gives MASTER. Null, spaced or dashed input gives null because both patterns allow digits
     * only.
     */
    fun detectBrand(cardNumber: String?): String? {
        return if (isVisaBrand(cardNumber)) {
            "VISA"
        } else if (isMasterBrand(cardNumber)) "MASTER"
        else null
    }

    private fun isVisaBrand(cardNumber: String?): Boolean {
        // The pattern is compiled again on every call.
        val pattern = Pattern.compile(visaRegex)
        val matcher = cardNumber?.let { pattern.matcher(it) }
        return matcher != null && matcher.matches()
    }

    private fun isMasterBrand(cardNumber: String?): Boolean {
        val pattern = Pattern.compile(masterCardRegex)
        val matcher = cardNumber?.let { pattern.matcher(it) }
        return matcher != null && matcher.matches()
    }

    fun handleEventBus(callback: String?) {
        // The dialog is shown before the request, and the callback string is passed on as the
        // status path.
        dialogManager.showProgressDialog()
        ePaymentDataHelper?.requestPaymentStatus(callback)
    }

    fun prepareSuccessFailedActivity(
        orderId: String?,
        resTitleId: Int,
        resDescId: Int,
        actionStatus: ActionStatus,
        errorMsg: String? = null
    ) {
        val successFailedOption =
            SuccessFailedOption(orderId, resTitleId, resDescId, actionStatus, errorMsg)
        // Starts the result screen from the helper's context with the given texts, status and
        // optional error message.
        SuccessFailedActivity.startSuccessFailedActivity(mContext, successFailedOption)
    }
}
