/*
 * Parcelable holder for an optional order id, two Int ids for title and description, an outcome
 * and an error message.
 */
package com.app.yasermall.ui.screens.successFailed.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class SuccessFailedOption(
    var orderId: String? = null,
    var resTitleId: Int,
    var resDescId: Int,
    var actionStatus: ActionStatus? = null,
    var errorMsg: String? = null,
) :
    Parcelable
