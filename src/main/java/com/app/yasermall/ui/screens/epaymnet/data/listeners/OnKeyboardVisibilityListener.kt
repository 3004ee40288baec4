/*
 * Single-method listener told whether the on-screen keyboard is now visible.
 */
package com.app.yasermall.ui.screens.epaymnet.data.listeners

interface OnKeyboardVisibilityListener {
    fun onKeyboardVisibilityChanged(isVisible: Boolean)
}
