/*
 * Declares an empty class whose instances carry no data beyond their type.
 */
package com.app.yasermall.ui.screens.replaceProduct.data

class RefundedItemEventBus
