/*
 * Screen-side hooks for home data, logout and a language change.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

interface HomeCallback {
    fun showHomeData(homeResponse: HomeResponse)
    fun logout()
    fun changeLanguage(languageChange: Boolean)
}
