/*
 * Event wrapping a selected ExpiryData value, null unless it is set.
 */
package com.app.yasermall.ui.screens.epaymnet.data.model

class ExpiryDataEventBus(var selectedExpiryData: ExpiryData? = null)
