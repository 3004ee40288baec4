/*
 * Runs the phone-number login screen: it inflates the layout, builds a LoginViewModel and a
 * LoginHelper, and fills an intro pager from landing constants. Typing in the number field
 * switches the login button between its enabled and disabled looks. A tap, when
 * Utils.isClickAllowed() returns true, shows a progress dialog and passes the typed number to
 * LoginHelper. The LoginAction callbacks close that dialog and then either open verification or
 * show an error snackbar. Two styled texts link to the contact, terms and privacy pages, and all
 * setup runs in onViewCreated once the binding exists.
 */
package com.app.yasermall.ui.screens.login.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentLoginBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.kotlin.getColorCompat
import com.app.yasermall.ui.screens.login.data.LandingPageConstants
import com.app.yasermall.ui.screens.login.data.LoginHelper
import com.app.yasermall.ui.screens.login.data.LoginViewModel
import com.app.yasermall.ui.screens.login.data.listeners.LoginAction
import com.app.yasermall.ui.screens.login.data.model.LandingItem
import com.app.yasermall.ui.screens.login.verify.VerifyGeneralActivity
import com.app.yasermall.ui.screens.privacyAndTerms.PrivacyActivity
import com.app.yasermall.ui.screens.privacyAndTerms.WebViewLink
import com.app.yasermall.utils.AppSpannableStringBuilder
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.Utils
import com.google.android.material.tabs.TabLayoutMediator

class LoginFragment : BaseFragment(), LoginAction {

    private lateinit var binding : FragmentLoginBinding
    private lateinit var loginViewModel : LoginViewModel
    private lateinit var loginHelper : LoginHelper
    /**
     * Nullable because it is only built when a context is present, so every use goes through a
     * safe call.
     */
    private var dialogManager: DialogManager? = null
    /**
     * Filled by getLandingData and handed to the pager adapter; items are appended and never
     * cleared.
     */
    private val landingDataList = ArrayList<LandingItem>()


    companion object {
        const val TAG = "LoginFragment"
        fun newInstance() = LoginFragment()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginViewModel = getViewModel(LoginViewModel::class.java, LoginViewModelFactory())
        loginHelper = LoginHelper(this, loginViewModel, this)
        dialogManager = context?.let { DialogManager(it) }

        // The watcher only fires on later edits, so the button's starting look comes from the
        // layout.
        handleTextWatcher()
        handleContactUsText()
        handleTermsAndConditionsText()

        binding.login.setOnClickListener {
            if (Utils.isClickAllowed()) {
                // Both onLoginSuccessfully and onLoginFailed dismiss this dialog.
                dialogManager?.showProgressDialog()
                loginHelper.login(binding.mobileET.text.toString())
            }
        }
        getLandingData()
    }

    /**
     * True gives the login_disable drawable with disabled_text_color, false gives login_enabled
     * with white text; only the look changes here, not clickability.
     */
    private fun handleLoginButton(isDisabledStyle : Boolean){

        val boxBackground = if(isDisabledStyle)
            R.drawable.login_disable
        else
            R.drawable.login_enabled

        val textColor = ContextCompat.getColor(mContext,
            if(isDisabledStyle)
                R.color.disabled_text_color
            else
                R.color.white)

        binding.login.setBackgroundResource(boxBackground)
        binding.login.setTextColor(textColor)

    }

    private fun handleTextWatcher(){
        val mTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An empty field means disabled styling: typing "5" enables it and deleting that
                // digit disables it again.
                handleLoginButton(s.isEmpty())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
        binding.mobileET.addTextChangedListener(mTextWatcher)
    }

    private fun handleContactUsText() {
        val contactUs = mContext.getString(R.string.contact_us)
        val desc = getString(R.string.having_trouble_logging_in_contact_us)
        // Each apply call gets the contact-us phrase as its target, so the bold, underline, click
        // and colour all land on that phrase inside desc.
        AppSpannableStringBuilder(desc)
            .applyBold(contactUs)
            .applyUnderline(contactUs)
            .applyClickable(
                binding.contactUsTv,
                contactUs,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        PrivacyActivity.startPrivacyActivity(requireContext(), WebViewLink.CONTACT_US)
                    }
                }).applyColor(contactUs, mContext.getColorCompat(R.color.white))
            .build()
            .let { binding.contactUsTv.text = it }
    }

    private fun handleTermsAndConditionsText() {
        val termsOfServices = mContext.resources.getString(R.string.terms_of_services)
        val privacyStatement = mContext.resources.getString(R.string.privacy_label)
        // Both labels are passed as format arguments, so the built sentence contains the exact
        // phrases the spans below target.
        val reference = mContext.resources.getString(
            R.string.signing_up_Agreement,
            termsOfServices,
            privacyStatement,
        )
        // Both phrases get bold, underline and white colour, but each has its own click handler
        // that opens a different WebViewLink.
        AppSpannableStringBuilder(reference)
            .applyBold(termsOfServices)
            .applyUnderline(termsOfServices)
            .applyBold(privacyStatement)
            .applyUnderline(privacyStatement)
            .applyClickable(
                binding.privacyPolicyTv,
                termsOfServices,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        PrivacyActivity.startPrivacyActivity(requireContext(), WebViewLink.TERMS_AND_CONDITION)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                    }
                })
            .applyClickable(
                binding.privacyPolicyTv,
                privacyStatement,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        PrivacyActivity.startPrivacyActivity(requireContext(), WebViewLink.PRIVACY)
                    }
                })
            .applyColor(termsOfServices, mContext.getColorCompat(R.color.white))
            .applyColor(privacyStatement, mContext.getColorCompat(R.color.white))
            .build()
            .let { binding.privacyPolicyTv.text = it }
    }

    private fun getLandingData() {
        // Each keysList row holds a title id at [0] and a body id at [1], and imagesResId is read
        // with the same index. With 3 rows, 3 items are built and imagesResId needs at least 3
        // entries.
        repeat(LandingPageConstants.keysList.size) { index ->
            val data = LandingItem()
            data.title = getString(LandingPageConstants.keysList[index][0])
            data.body = getString(LandingPageConstants.keysList[index][1])
            data.imageRes = LandingPageConstants.imagesResId[index]
            this.landingDataList.add(data)
        }
        setUpAdapter()
    }


    private fun setUpAdapter() {
        // A detached fragment gets no adapter.
        if (activity == null) return
        val viewPager = binding.introPager
        val introzAdapter = LoginTutorialAdapter(this, landingDataList)
        viewPager.adapter = introzAdapter
        val tabLayout = binding.intoTabLayout
        // The mediator creates one untitled tab per page as a position indicator and keeps tabs
        // and pager in sync.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->/*do nothing*/ }.attach()
    }


    override fun onLoginSuccessfully(telephone: String) {
        dialogManager?.dismissProgressDialog()
        // The number reported by the callback is passed on to the verification screen.
        context?.let { VerifyGeneralActivity.getVerifyActivity(it, telephone) }
    }

    override fun onLoginFailed(msg : String) {
        // The contact-us link is made visible after a failed login.
        binding.contactUsTv.visibility = View.VISIBLE
        dialogManager?.dismissProgressDialog()
        SnackbarManager.showErrorSnackbar(binding.mainContaner, msg)
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        // Shows the network snackbar when the connection drops and dismisses it when the
        // connection returns.
        if(!isConnected){
            SnackbarManager.showNetwrokSnackbar(binding.mainContaner)
        }else{
            SnackbarManager.dismissNetwrokSnackbar()
        }

    }


}
