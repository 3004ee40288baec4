/*
 * Parcelable holder for a redirect URL, a tag and a resource path, all optional, so it can be
 * passed between Android components.
 */
package com.app.yasermall.ui.screens.epaymnet.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RedirectUrlOption(
    var redirectUrl: String? = null,
    var tag: String? = null,
    var resourcePath: String? = null
) : Parcelable
