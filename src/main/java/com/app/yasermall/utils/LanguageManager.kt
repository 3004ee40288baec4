package com.app.yasermall.utils

import android.content.Context
import java.util.Locale

object LanguageManager {

    /**
     * "ar" or "en": the language saved in the session, or, before one is saved, the device's
     * language when it is Arabic.
     */
    fun getLanguage(): String {
        val language = SessionManager.getSelectedLanguage()
            .takeUnless { it.isNullOrEmpty() } ?: Locale.getDefault().language
        return if (language == Constants.LANGUAGE_CODE_ARABIC) Constants.LANGUAGE_CODE_ARABIC
        else Constants.LANGUAGE_CODE_ENGLISH
    }

    /**
     * Puts the language's locale on the context's resources, so strings and layout direction
     * follow it.
     */
    @Suppress("DEPRECATION")
    fun forceLocale(context: Context) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(Locale(getLanguage()))
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
