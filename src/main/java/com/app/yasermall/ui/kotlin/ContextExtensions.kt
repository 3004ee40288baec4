/*
 * Declares an empty class with no members or behavior.
 */
package com.app.yasermall.ui.kotlin

class ContextExtensions {}
