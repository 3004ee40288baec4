/*
 * Gson model for the saved_cards list, which stays null when the key is absent.
 */
package com.app.yasermall.ui.screens.epaymnet.data.model

import com.google.gson.annotations.SerializedName

class SavedCardsResponse {

    @SerializedName("saved_cards")
    var savedCard: ArrayList<SavedCardInfo>? = null
}
