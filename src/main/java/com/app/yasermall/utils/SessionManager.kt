package com.app.yasermall.utils

import android.content.SharedPreferences
import android.text.TextUtils
import com.app.yasermall.ApplicationClass

class SessionManager {
    companion object {
        /**
         * Changing this name starts from an empty preferences file.
         */
        val PREF_FILE_NAME = "yasser_app_pref"
        private var sInstance: SessionManager? = null
        /**
         * Set only by the constructor, so the static setters below throw if no call to getInstance
         * has happened yet.
         */
        private lateinit var pref: SharedPreferences
        private lateinit var editor: SharedPreferences.Editor

        @Synchronized
        fun getInstance(): SessionManager {
            if (sInstance == null) {
                sInstance = SessionManager()
            }
            return sInstance as SessionManager
        }

        /**
         * Returns an empty string, not null, when no token is stored.
         */
        fun getAccessToken(): String? {
            // Write helper that commits synchronously on the calling thread.
            return getInstance().getStringFromPref(SessionConstants.ACCESS_TOKEN, "")
        }

        fun setAccessToken(token: String) {
            editor.putString(SessionConstants.ACCESS_TOKEN, token)
            editor.commit()
        }

        /**
         * An empty or null language removes the key, so later reads get the empty default.
         */
        fun setSelectedLanguage(language: String?) {
            if (TextUtils.isEmpty(language)) {
                removeKey(SessionConstants.LANGUAGE_KEY)
            } else {
                setStringFromPref(SessionConstants.LANGUAGE_KEY, language)
            }
        }

        fun clearDataLogout() {
            getInstance().clearData()
        }

        fun getSelectedLanguage(): String? {
            return getInstance().getStringFromPref(SessionConstants.LANGUAGE_KEY, "")
        }

        fun isTokenSendToServer(): Boolean? {
            return getInstance().getBooleanFromPref(SessionConstants.IS_FCM_TOKEN_SEND_TO_SERVER,false)
        }

        fun tokenSendToServer(data: Boolean) {
            setBooleanFromPref(SessionConstants.IS_FCM_TOKEN_SEND_TO_SERVER, data)
        }

        private fun removeKey(key: String) {
            editor.remove(key)
            editor.commit()
        }

        fun setStringFromPref(key: String?, data: String?) {
            editor.putString(key, data)
            editor.commit()
        }

        fun setBooleanFromPref(key: String?, data: Boolean) {
            editor.putBoolean(key, data)
            editor.commit()
        }



        fun getPushNotificationsToken(): String? {
            return getInstance().getStringFromPref(SessionConstants.PREF_DEVICE_FCM_TOKEN)
        }

        fun getPushNotificationType(): String? {
            return getInstance().getStringFromPref(SessionConstants.PREF_DEVICE_NOTIFICATION_TYPE)
        }

        fun getPushNotificationService(): String? {
            return getInstance().getStringFromPref(SessionConstants.PREF_DEVICE_NOTIFICATION_SERVICE)
        }

        fun setPushNotificationsToken(data: String?) {
            setStringFromPref(SessionConstants.PREF_DEVICE_FCM_TOKEN, data)
        }

        fun setPushNotificationType(data: String?) {
            setStringFromPref(SessionConstants.PREF_DEVICE_NOTIFICATION_TYPE, data)
        }

         fun setPushNotificationService(data: String?) {
            setStringFromPref(SessionConstants.PREF_DEVICE_NOTIFICATION_SERVICE, data)
        }

        /**
         * Server root for the shop API, ending in "/"; read once, when the web service is built.
         */
        fun getApiBaseUrl(): String {
            return getInstance().getStringFromPref(SessionConstants.API_BASE_URL)
                .takeUnless { it.isNullOrEmpty() } ?: SessionConstants.DEFAULT_API_BASE_URL
        }

        fun setApiBaseUrl(url: String?) {
            setStringFromPref(SessionConstants.API_BASE_URL, url)
        }

        /**
         * Root the geocoding call is sent to, ending in "/".
         */
        fun getGeocodingUrl(): String {
            return getInstance().getStringFromPref(SessionConstants.GEOCODING_URL)
                .takeUnless { it.isNullOrEmpty() } ?: SessionConstants.DEFAULT_GEOCODING_URL
        }

        fun setGeocodingUrl(url: String?) {
            setStringFromPref(SessionConstants.GEOCODING_URL, url)
        }
    }



    /**
     * One shared editor serves all writes; every setter commits through it.
     */
    init {
        // Mode 0 is private mode.
        pref = ApplicationClass.getInstance().getSharedPreferences(PREF_FILE_NAME, 0)
        editor = pref.edit()
        editor.apply()
    }

    /**
     * Clear session details
     */
    fun clearData() {
       // The language and the server settings are read before clear so that they survive logout.
       val language =  getSelectedLanguage()
        val apiBaseUrl = getStringFromPref(SessionConstants.API_BASE_URL)
        val geocodingUrl = getStringFromPref(SessionConstants.GEOCODING_URL)
        editor.clear()
        setStringFromPref(SessionConstants.API_BASE_URL, apiBaseUrl)
        setStringFromPref(SessionConstants.GEOCODING_URL, geocodingUrl)
        // This commits on its own, so the clear is already written before the commit on the next
        // line runs.
        setSelectedLanguage(language)
        editor.commit()
    }

    /**
     * Retrieve a String value from the preferences
     *
     * @param key      - The name of the preference to retrieve
     * @param defValue - Value to return if this preference does not exist
     */
    fun getStringFromPref(key: String, defValue: String = ""): String? {
        // Returns defValue when the key is absent, and an empty string by default.
        return pref.getString(key, defValue)
    }



    /**
     * Retrieve a boolean value from the preferences
     *
     * @param key      - The name of the preference to retrieve
     * @param defValue - Value to return if this preference does not exist
     */
    fun getBooleanFromPref(key: String, defValue: Boolean): Boolean? {
        return pref.getBoolean(key, defValue)
    }


}
