/*
 * Shows a web page, given as a serialized WebViewLink argument, inside a fragment with a
 * back-arrow toolbar titled from that link. newInstance stores the link in the arguments.
 * onCreateView creates the binding. onViewCreated then resolves the URL, sets up the toolbar and
 * configures the WebView, in that order, because both later steps rely on the binding and the
 * resolved link. Connectivity changes from the base class show or dismiss a network snackbar.
 */
package com.app.yasermall.ui.screens.privacyAndTerms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentPrivacyAndTermsBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.product.data.listeners.ProductActions
import com.app.yasermall.utils.LanguageManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils

class PrivacyAndTermsFragment : BaseFragment(), ProductActions {

    /**
     * Created in onCreateView; every later use force-unwraps it, so it may only be read while the
     * view exists.
     */
    private var binding: FragmentPrivacyAndTermsBinding? = null

    private var webViewLink: WebViewLink? = null
    private var LANG_AR = "ar/"
    private var LANG_EN = "en/"
    /**
     * Base URL that relative links are joined to; onViewCreated replaces it with the resolved URL.
     */
    private var link: String = "https://www.shop-site.example/"

    companion object {
        const val TAG = "PrivacyAndTermsFragment"

        fun newInstance(webViewLink: WebViewLink): PrivacyAndTermsFragment {
            return PrivacyAndTermsFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read back in onViewCreated.
                    putSerializable("WebViewLink", webViewLink)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LanguageManager.forceLocale(requireContext())
        // setup menu
        setHasOptionsMenu(true)

        arguments?.let {
            // The cast needs a non-null WebViewLink. For example, with language "ar" and a
            // relative link "privacy", the result is the base URL followed by "ar/privacy".
            webViewLink = it.getSerializable("WebViewLink") as WebViewLink
            // ABOUT_US already holds a full URL, so it is used as is; other links are joined to the
            // base and language prefix.
            link = if (webViewLink!!.link.startsWith("http")) webViewLink!!.link
            else link + (if (LanguageManager.getLanguage() == "ar") LANG_AR else LANG_EN) + webViewLink!!.link
        }

        // setup toolbar
        setupToolbar()
        // Must follow the URL resolution above, because configWebView loads link straight away.
        configWebView(binding!!.termsWV)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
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

        // The title is a string resource id.
        binding!!.customToolbar.titleTV.text = getString(webViewLink!!.title)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's back arrow arrives as the home item and is consumed here.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        activity?.also {
            it.onBackPressed()
        }
    }

    fun configWebView(webView: WebView){
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false

        webView.webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Only the final progress value hides the progress layout, and nothing here shows
                // it again.
                if (newProgress == 100) {
                    binding!!.progressLayout.root.visibility = View.GONE
                }
            }
        }

        // Loads whatever link holds at call time.
        webView.loadUrl(link)
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        // The binding must still exist when connectivity changes arrive.
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding!!.container)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }
}
