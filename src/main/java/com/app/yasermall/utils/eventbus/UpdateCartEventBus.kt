/*
 * Holds a key and a quantity, both of them kept as strings.
 */
package com.app.yasermall.utils.eventbus

class UpdateCartEventBus(var key:String,var quantity:String) {
}
