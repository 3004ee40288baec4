/*
 * Carries one mutable flag, isCouponChanged, and has no other state.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

class CouponProccessEventBus(var isCouponChanged: Boolean)
