/*
 * Carries a cart total and stays null until a value is set.
 */
package com.app.yasermall.ui.screens.bottomSheetScreens.data.modle

class CartResponse {
    var total : Double? = null
}
