/*
 * Holds the SharedPreferences key names and default server roots used by SessionManager; the key
 * strings are what gets stored, so renaming one leaves earlier saved values unread.
 */
package com.app.yasermall.utils

class SessionConstants {
    companion object {
        const val ACCESS_TOKEN = "token"
        const val LANGUAGE_KEY = "language"
        const val IS_FCM_TOKEN_SEND_TO_SERVER = "tokenSendToServer"

        const val PREF_DEVICE_FCM_TOKEN = "notificationToken"
        const val PREF_DEVICE_NOTIFICATION_TYPE = "notificationType"
        const val PREF_DEVICE_NOTIFICATION_SERVICE = "notificationService"

        const val API_BASE_URL = "apiBaseUrl"
        const val GEOCODING_URL = "geocodingUrl"
        /**
         * SessionManager falls back to this when the stored value is null or empty.
         */
        const val DEFAULT_API_BASE_URL = "https://api.shop.example/"
        const val DEFAULT_GEOCODING_URL = "https://maps.googleapis.com/"
    }
}
