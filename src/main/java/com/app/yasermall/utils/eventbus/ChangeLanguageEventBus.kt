/*
 * Carries one mutable flag, languageChange, which is set when the object is constructed.
 */
package com.app.yasermall.utils.eventbus

class ChangeLanguageEventBus(var languageChange:Boolean) {
}
