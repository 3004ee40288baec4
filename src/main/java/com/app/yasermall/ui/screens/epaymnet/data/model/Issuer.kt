package com.app.yasermall.ui.screens.epaymnet.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The card's issuing bank; no field of it is read in the app.
 */
@Parcelize
class Issuer : Parcelable
