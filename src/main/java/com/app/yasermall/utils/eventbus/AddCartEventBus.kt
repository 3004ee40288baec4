/*
 * Declares an empty class whose instances carry only their type.
 */
package com.app.yasermall.utils.eventbus

class AddCartEventBus {
}
