/*
 * Declares EditDataEventBus, a class with no members or constructor parameters.
 */
package com.app.yasermall.ui.screens.address.data

class EditDataEventBus
