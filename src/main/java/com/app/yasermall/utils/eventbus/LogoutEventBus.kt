/*
 * Carries one mutable flag, logoutAPI, which is set when the object is constructed.
 */
package com.app.yasermall.utils.eventbus

class LogoutEventBus(var logoutAPI:Boolean) {
}
