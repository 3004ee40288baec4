/*
 * Wraps a single mutable HomeTabs value passed at construction.
 */
package com.app.yasermall.utils.eventbus

import com.app.yasermall.ui.screens.homeScreen.data.model.HomeTabs

class ViewAllEventBus(var homeTabs:HomeTabs) {
}
