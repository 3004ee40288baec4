/*
 * Parcelable holder for one thumbnail string, so it can travel in Bundles.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image (
    val thumb: String
): Parcelable
