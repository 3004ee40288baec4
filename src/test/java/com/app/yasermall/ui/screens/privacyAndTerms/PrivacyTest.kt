/*
 * Opens PrivacyActivity with a WebViewLink extra and reads the last URL its WebView loaded,
 * through the WebView's Robolectric shadow. The test checks that the selected language forms the
 * URL path. The @After resets the language to English so later tests do not inherit Arabic.
 */
package com.app.yasermall.ui.screens.privacyAndTerms

import android.content.Intent
import android.webkit.WebView
import com.app.yasermall.R
import com.app.yasermall.TestSupport
import com.app.yasermall.utils.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyTest {

    private fun loadedUrl(link: WebViewLink): String {
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivacyActivity::class.java)
            .putExtra("WebViewLink", link)
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
        // The URL is read only after TestSupport.idle, so a load done after setup is also seen.
        TestSupport.idle()
        return shadowOf(activity.findViewById<WebView>(R.id.termsWV)).lastLoadedUrl
    }

    @After
    fun backToEnglish() = SessionManager.setSelectedLanguage("en")

    /** The web pages open under the chosen language's path. */
    @Test
    fun pageOpensInTheChosenLanguage() {
        SessionManager.setSelectedLanguage("en")
        assertEquals("https://www.shop-site.example/en/terms-of-use-mobile", loadedUrl(WebViewLink.TERMS_AND_CONDITION))
        // The language is switched between the two launches, so each URL shows the setting in
        // force when that activity was built.
        SessionManager.setSelectedLanguage("ar")
        assertEquals("https://www.shop-site.example/ar/privacy-policy-mobile", loadedUrl(WebViewLink.PRIVACY))
    }
}
