/*
 * Holds a required counter, with increaseCount defaulting to false and count to 0.
 */
package com.app.yasermall.utils.eventbus

class CartCounterEventBus(var counter:Int, var increaseCount:Boolean = false,var count:Int = 0) {
}
