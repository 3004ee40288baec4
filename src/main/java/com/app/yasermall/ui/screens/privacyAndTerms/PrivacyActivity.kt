/*
 * Hosts the web page screen for privacy, terms and similar pages: the caller packs a WebViewLink
 * into the intent under the "WebViewLink" key, and when the base activity asks for its fragment
 * that value is read back and passed to PrivacyAndTermsFragment.
 */
package com.app.yasermall.ui.screens.privacyAndTerms

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity

class PrivacyActivity : BaseGeneralActivity() {

    private var webViewLink: WebViewLink? = null

    companion object {
        private const val TAG = "PrivacyActivity"
        /**
         * start activity
         * @param context
         */
        fun startPrivacyActivity(context: Context, webViewLink: WebViewLink) {
            val intent = Intent(context, PrivacyActivity::class.java).apply {
                putExtra("WebViewLink", webViewLink)
            }
            startActivityWithAnim(context, intent)
        }
    }

    override fun getFragment(): Fragment {
        intent.extras?.let {
            webViewLink = it.getSerializable("WebViewLink") as WebViewLink
        }
        // The extra is required here; without it the !! throws.
        return webViewLink?.let { PrivacyAndTermsFragment.newInstance(it) }!!
    }

    override fun getFragmentTag(): String = PrivacyAndTermsFragment.TAG
}
