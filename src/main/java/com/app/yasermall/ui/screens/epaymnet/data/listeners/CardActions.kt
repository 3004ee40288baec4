/*
 * Adds a card selection event to the adapter's action callback; its empty body makes overriding
 * optional.
 */
package com.app.yasermall.ui.screens.epaymnet.data.listeners

import com.app.yasermall.ui.screens.epaymnet.data.model.SavedCardInfo
import com.haizo.generaladapter.interfaces.BaseActionCallback

interface CardActions : BaseActionCallback {
    fun selectedCards(savedCardInfo: SavedCardInfo?) {}
}
