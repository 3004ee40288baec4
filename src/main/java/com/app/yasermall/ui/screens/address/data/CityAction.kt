/*
 * Callback that a city row calls with the selected City through dismissPopup.
 */
package com.app.yasermall.ui.screens.address.data

import com.app.yasermall.ui.screens.address.data.model.City

interface CityAction {
    fun dismissPopup(city: City)
}
