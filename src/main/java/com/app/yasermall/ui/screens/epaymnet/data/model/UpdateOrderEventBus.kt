package com.app.yasermall.ui.screens.epaymnet.data.model

/**
 * Event carrying a required isUpdated flag that has no default value.
 */
class UpdateOrderEventBus(var isUpdated: Boolean)
