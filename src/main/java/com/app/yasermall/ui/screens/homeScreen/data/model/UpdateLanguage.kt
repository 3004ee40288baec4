/*
 * UpdateLanguage holds a single nullable language string, lang.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

class UpdateLanguage(
    var lang: String? = null
)
