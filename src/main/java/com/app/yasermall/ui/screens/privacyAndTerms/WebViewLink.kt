/*
 * Lists the pages the web screen can open, each with an id, a string resource for the toolbar
 * title, and a page path.
 */
package com.app.yasermall.ui.screens.privacyAndTerms

import com.app.yasermall.R

enum class WebViewLink(
    val id: Int,
    val title: Int,
    val link: String,
){
    ABOUT_US(0, R.string.about_us_label, "https://www.shop-site.example/about-us"),
    CONTACT_US(1,R.string.contact_us_label, "contact-us-mobile"),
    PRIVACY(2,R.string.privacy_policy_label, "privacy-policy-mobile"),
    TERMS_AND_CONDITION(3,R.string.terms_conditions_label, "terms-of-use-mobile"),
}
