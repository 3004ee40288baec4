package com.app.yasermall.data.network.models

/**
 * A failed call's message as the server sent it (the "message" of its JSON error body), or the
 * HTTP reason or exception text when there is none.
 */
class Error(val message: String?)
