/*
 * Bundles a chosen TimeSlots, a TimeSlot and a flag marking the date-slots sheet as the source.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

class DateTimeSlotsEventBus(
    var timeSlots: TimeSlots? = null,
    var timeSlot: TimeSlot? = null,
    var isFromDateSlotsSheet: Boolean = false
)
