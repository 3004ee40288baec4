/*
 * Lists the user's saved payment cards and lets them delete one after a confirmation dialog. When
 * the view is created and the device is connected, it shows a loading layout and asks
 * EPaymentDataHelper for the cards, passing the fragment as both listener arguments. Results come
 * back through the callback overrides: showPaymentData stores the response and fills the list,
 * failedAPI shows an error snackbar, and cardDeleted removes the card and refreshes the list. The
 * kept savedCardsResponse is the one source for both the list and the empty state.
 */
package com.app.yasermall.ui.screens.manageCards

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentManageCardsBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.address.OnClickMainActionListener
import com.app.yasermall.ui.screens.epaymnet.data.EPaymentDataHelper
import com.app.yasermall.ui.screens.epaymnet.data.listeners.APIPaymentCallback
import com.app.yasermall.ui.screens.epaymnet.data.listeners.CardActions
import com.app.yasermall.ui.screens.epaymnet.data.model.SavedCardInfo
import com.app.yasermall.ui.screens.epaymnet.data.model.SavedCardsResponse
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.customviews.LottieCustomDialog
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.utils.ItemPaddingDecoration

class ManageCardsFragment : BaseFragment(), CardActions, APIPaymentCallback, OnClickMainActionListener {

    private lateinit var binding: FragmentManageCardsBinding
    private var dialogManager: DialogManager? = null
    private var ePaymentDataHelper: EPaymentDataHelper? = null
    /**
     * Holds the card tapped in selectedCards until the dialog's delete or cancel action, both of
     * which reset it to null.
     */
    private var selectedSavedCard: SavedCardInfo? = null
    /**
     * Last loaded response; cardDeleted changes its savedCard list in place and then redraws the
     * adapter from it.
     */
    private var savedCardsResponse: SavedCardsResponse? = null

    /**
     * Lazy, so the adapter is built on first use in setupRecyclerView, once the fragment has a
     * context.
     */
    private val cardsBinding: GeneralBindingListAdapter by lazy {
        GeneralBindingListAdapter(context, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentManageCardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the fetch below, because it creates ePaymentDataHelper; otherwise the
        // safe call would skip the request without any error. When offline, no request is made and
        // the loading layout stays hidden.
        initField()
        setupToolbar()
        if (isConnected()) {
            binding.loadingLayout.root.visibility = View.VISIBLE
            ePaymentDataHelper?.getSavedCards()
        }
    }

    private fun initField() {
        ePaymentDataHelper = EPaymentDataHelper(this, this)
        dialogManager = DialogManager(mContext)
        setupRecyclerView()
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        UiUtils.setupToolbar(
            requireContext(),
            binding.customToolbar.toolbar,
            R.drawable.ic_back_white,
            false,
            true
        )
        binding.customToolbar.titleTV.text = getString(R.string.registered_cards_title_label)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun onBackPressed() {
        // Checks for an attached activity first, since requireActivity throws when there is none.
        if (activity != null) requireActivity().onBackPressed()
    }

    private fun setupRecyclerView() {
        binding.cardsRV.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.cardsRV.recyclerView.addItemDecoration(
            ItemPaddingDecoration(
                0,
                0,
                10,
                0,
            )
        )
        binding.cardsRV.recyclerView.adapter = cardsBinding
        cardsBinding.setExtraParams(true)
    }

    override fun showPaymentData(savedCardsResponse: SavedCardsResponse?) {
        super.showPaymentData(savedCardsResponse)
        binding.loadingLayout.root.visibility = View.GONE
        this.savedCardsResponse = savedCardsResponse
        showSavedCards()
    }

    private fun showSavedCards() {
        // A null response, a null list or an empty list all lead to the empty-state branch.
        if (this.savedCardsResponse?.savedCard?.isNotEmpty() == true) {
            binding.noCreditCardsLayout.root.visibility = View.GONE
            binding.cardsRV.root.visibility = View.VISIBLE
            cardsBinding.updateList(this.savedCardsResponse?.savedCard)
        } else {
            binding.cardsRV.root.visibility = View.GONE
            setupNoCreditCardsLayout()
        }
    }

    override fun failedAPI(msg: String?) {
        super.failedAPI(msg)
        // Also closes the progress dialog that onMainActionClick opens, so a failed delete does
        // not leave it showing.
        dialogManager?.dismissProgressDialog()
        binding.loadingLayout.root.visibility = View.GONE
        msg?.let {
            SnackbarManager.showErrorSnackbar(binding.bottomSheetContainer, it)
        }
    }

    private fun setupNoCreditCardsLayout() {
        binding.noCreditCardsLayout.root.visibility = View.VISIBLE
        binding.noCreditCardsLayout.emptyIV.setAnimation(R.raw.no_credit_card)
        // The empty layout's add-card button is hidden on this screen.
        binding.noCreditCardsLayout.addNewCardBtn.root.visibility = View.GONE
    }

    override fun selectedCards(savedCardInfo: SavedCardInfo?) {
        super.selectedCards(savedCardInfo)
        selectedSavedCard = savedCardInfo
        // The dialog is given the fragment as its listener; it is made non-cancelable, so it
        // closes only through its two action buttons.
        val lottieCustomDialog = LottieCustomDialog(mContext, this)
        lottieCustomDialog.show()
        lottieCustomDialog.setCancelable(false)
        lottieCustomDialog.setTextTitle(R.string.delete_card_label)
        lottieCustomDialog.setTextDes(
            prepareSuccessFailedText(
                R.string.delete_card_desc_label,
                savedCardInfo
            )
        )
        lottieCustomDialog.setTextMainAction(R.string.delete_label)
        lottieCustomDialog.setTextSecondAction(R.string.cancel_label)
    }

    private fun prepareSuccessFailedText(
        resString: Int,
        savedCardInfo: SavedCardInfo?
    ): SpannableString {
        // Stays empty when the fragment has no context, so no part of the text gets colored.
        var cardNumberText = ""
        context?.let {
            cardNumberText = it.getString(
                R.string.base_card_number,
                "" + savedCardInfo?.cardData?.bin,
                "" + savedCardInfo?.cardData?.last4Digits
            )
        }
        val str = getString(resString, cardNumberText)
        // Colors only the card-number part inside the formatted description with secondary_color.
        return UiUtils.setTextColorSpannableString(
            mContext,
            str,
            cardNumberText,
            R.color.secondary_color
        )
    }

    override fun onMainActionClick(dialog: Dialog, view: View?) {
        dialogManager?.showProgressDialog()
        ePaymentDataHelper?.deleteCard(selectedSavedCard)
        // Cleared right after the request is sent; cardDeleted works from its own parameter, not
        // from this field.
        selectedSavedCard = null
        dialog.dismiss()
    }

    override fun cardDeleted(selectedSavedCard: SavedCardInfo?) {
        super.cardDeleted(selectedSavedCard)
        val indexOfSelectedSavedCard = savedCardsResponse?.savedCard?.indexOf(selectedSavedCard)
        // A null index means there is no response or no list, and the safe calls then do nothing.
        // For example, with list [A, B], deleting B gives index 1, so B is removed and the adapter
        // shows [A]. A card that is not in the list gives -1 and leaves the list unchanged.
        if (indexOfSelectedSavedCard == null || indexOfSelectedSavedCard != -1) {
            savedCardsResponse?.savedCard?.remove(selectedSavedCard)
            cardsBinding.updateList(savedCardsResponse?.savedCard)
        }
        // Deleting the last remaining card empties the list, so the screen switches to the empty
        // state.
        if (savedCardsResponse?.savedCard?.isEmpty() == true) {
            binding.cardsRV.root.visibility = View.GONE
            setupNoCreditCardsLayout()
        }
        // Closes the progress dialog opened in onMainActionClick.
        dialogManager?.dismissProgressDialog()
    }

    override fun onClickCancelation(dialog: Dialog, view: View?) {
        selectedSavedCard = null
    }

    companion object {
        const val TAG = "ManageCardsFragment"
        /**
         * Attaches an empty arguments bundle to the new fragment.
         */
        fun newInstance(): ManageCardsFragment {
            val fragment = ManageCardsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
