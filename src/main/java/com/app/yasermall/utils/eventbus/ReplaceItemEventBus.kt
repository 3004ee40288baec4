/*
 * Wraps an optional ReplaceItemRequest, which defaults to null when omitted.
 */
package com.app.yasermall.utils.eventbus

import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.ReplaceItemRequest

class ReplaceItemEventBus(var replaceItemRequest: ReplaceItemRequest? = null) {
}
