/*
 * Shows a payment redirect page in a WebView and watches for the app's result URL. onCreateView
 * inflates the binding. onViewCreated then reads the RedirectUrlOption from the arguments before
 * setting up the toolbar and the WebView, so the option and link are known when configWebView
 * runs. When a loaded resource matches the result URL, the fragment posts the option's
 * resourcePath and tag on the default EventBus and finishes the host activity.
 */
package com.app.yasermall.ui.screens.epaymnet.redirectUrl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentPrivacyAndTermsBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.epaymnet.data.model.EPaymentEventBus
import com.app.yasermall.ui.screens.epaymnet.data.model.RedirectUrlOption
import com.app.yasermall.utils.LanguageManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import org.greenrobot.eventbus.EventBus

class RedirectUrlFragment : BaseFragment() {
    private var binding: FragmentPrivacyAndTermsBinding? = null
    private var link: String? = null
    var redirectUrlOption: RedirectUrlOption? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LanguageManager.forceLocale(requireContext())
        // Needed so the framework passes the toolbar's home item to onOptionsItemSelected.
        setHasOptionsMenu(true)
        arguments?.let {
            redirectUrlOption = it.getParcelable("payment_redirect_Url")
            // link stays null when there are no arguments or no option, and then configWebView
            // loads nothing.
            link = redirectUrlOption?.redirectUrl
        }
        setupToolbar()
        configWebView(binding!!.termsWV)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPrivacyAndTermsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun setupToolbar() {
        UiUtils.setupToolbar(
            requireContext(),
            binding!!.customToolbar.toolbar,
            R.drawable.ic_back,
            false,
            true
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        if (activity != null)
            requireActivity().onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The progress overlay is hidden only once the page reports full progress.
                if (newProgress == 100)
                    binding!!.progressLayout.root.visibility = View.GONE
            }
        }

        val shopperResultUrl = "${mContext.getString(R.string.epayment_callback_scheme)}://result"
        // Read once here, so the event carries the resourcePath held when the WebView was
        // configured.
        val resourcePath = redirectUrlOption?.resourcePath
        webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String?) {
                super.onLoadResource(view, url)
                // onLoadResource is called for each resource the page requests, so the result URL
                // ends the flow however the page fetches it.
                if (url != null && url.startsWith(shopperResultUrl, ignoreCase = true)) {
                    // Posted before the activity finishes, so any registered subscriber receives
                    // the payment's resourcePath and tag.
                    EventBus.getDefault().post(EPaymentEventBus(resourcePath, redirectUrlOption?.tag))
                    requireActivity().finish()
                }
            }
        }

        if (link != null) {
            webView.loadUrl(link!!)
        }
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding!!.container)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }

    companion object {
        const val TAG = "RedirectUrlFragment"

        //The Entry point: This function will create a new instance of the fragment
        fun newInstance(redirectUrlOption: RedirectUrlOption? = null): RedirectUrlFragment {
            val fragment = RedirectUrlFragment()
            val bundle = Bundle()
            bundle.putParcelable("payment_redirect_Url", redirectUrlOption)
            fragment.arguments = bundle
            return fragment
        }
    }
}
