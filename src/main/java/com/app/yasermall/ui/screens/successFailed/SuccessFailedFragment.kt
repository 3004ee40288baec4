/*
 * Shows the outcome of an order action as a success or failed screen. newInstance stores the
 * option in the arguments, and onViewCreated reads it back and builds the view from it. A SUCCESS
 * status shows the success animation and an OK button that closes the activity. Every other
 * status, including a missing option, shows the failure animation, a close link and a try-again
 * button that starts the e-payment screen for the same orderId.
 */
package com.app.yasermall.ui.screens.successFailed

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentSuccessFailedLayoutBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.epaymnet.EpaymentActivity
import com.app.yasermall.ui.screens.epaymnet.data.EpaymentOption
import com.app.yasermall.ui.screens.successFailed.data.ActionStatus
import com.app.yasermall.ui.screens.successFailed.data.SuccessFailedOption
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.Utils

class SuccessFailedFragment: BaseFragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated, where all view setup reads it.
     */
    private lateinit var binding: FragmentSuccessFailedLayoutBinding
    /**
     * Null when no option was passed; setupView then takes the failed branch.
     */
    private var successFailedOption: SuccessFailedOption? = null

    companion object {
        const val TAG = "SuccessFailedFragment"
        fun newInstance(successFailedOption: SuccessFailedOption? = null): SuccessFailedFragment {
            val fragment = SuccessFailedFragment()
            val bundle = Bundle()
            bundle.putParcelable("success_failed_option_key", successFailedOption)
            fragment.arguments = bundle
            return fragment
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSuccessFailedLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupView, which branches on the option loaded here.
        getExtras()
        setupView()
    }

    private fun getExtras() {
        arguments?.apply {
            successFailedOption = getParcelable("success_failed_option_key")
        }
    }

    private fun setupView() {
        // Initialize the view based on status success or failed
        if(ActionStatus.SUCCESS == successFailedOption?.actionStatus) {
            setupSuccessView()
        } else {
            setupFailedView()
        }
        // With no option, the title and description are set to null and show empty.
        binding.titleTV.text = successFailedOption?.let { getString(it.resTitleId) }
        binding.descTV.text = successFailedOption?.let { prepareSuccessFailedText(it.resDescId) }

        // Init the button status
        UiUtils.enabledDisabledButton(mContext, binding.statusActionBtn.addToCartBtn,true,false)
        onClickActionBtn()
        onClickCloseBtn()
    }

    private fun setupSuccessView() {
        binding.statusIV.setAnimation(R.raw.success_status)

        // On success the close link is hidden and the OK action button finishes the activity.
        binding.closeTV.visibility = View.GONE
        binding.statusActionBtn.addToCartBtn.text = getString(R.string.ok_label)
    }

    private fun setupFailedView() {
        binding.statusIV.setAnimation(R.raw.failure_status)

        binding.closeTV.visibility = View.VISIBLE
        binding.statusActionBtn.addToCartBtn.text = getString(R.string.try_again_label)
    }

    private fun onClickActionBtn() {
        binding.statusActionBtn.addToCartBtn.setOnClickListener {
            if (Utils.isClickAllowed()) {
                // Checks the status again at tap time; it matches the branch chosen in setupView
                // because the option does not change after getExtras.
                if(ActionStatus.SUCCESS == successFailedOption?.actionStatus) {
                    requireActivity().finish()
                } else {
                    // Try again -> retry payment
                    context?.let {
                        // Only the orderId is carried into the retry; a null orderId is passed on
                        // as it is.
                        val option = EpaymentOption(orderId = successFailedOption?.orderId)
                        EpaymentActivity.startEpaymentActivity(it, option)
                    }
                    // The screen is finished even when no context was available and no retry
                    // screen was started.
                    requireActivity().finish()
                }

            }
        }
    }

    private fun onClickCloseBtn() {
        binding.closeTV.setOnClickListener {
            if (Utils.isClickAllowed()) {
                requireActivity().finish()
            }
        }
    }

    private fun prepareSuccessFailedText(resId: Int): SpannableString {
        // For orderId 123 this gives "#123"; the same string is formatted into the text and handed
        // over for coloring.
        val orderId = "#${successFailedOption?.orderId}"
        // The resource takes the order label as its format argument; a non-empty errorMsg follows
        // after a newline and a space, and otherwise an empty string is appended.
        val text = getString(resId, orderId) + "\n " +
                (successFailedOption?.errorMsg.takeIf { !it.isNullOrEmpty() } ?: "")
        // UiUtils receives the full text, the order label and secondary_color, and builds the
        // SpannableString that is returned.
        return UiUtils.setTextColorSpannableString(mContext,text,orderId, R.color.secondary_color)
    }


}
