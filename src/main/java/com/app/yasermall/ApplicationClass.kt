package com.app.yasermall

import android.app.Application
import android.content.Context
import com.app.yasermall.ui.base.ConnectionManager
import com.app.yasermall.utils.LanguageManager
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp

/**
 * Starts once per process what the screens rely on: the chosen language, the connectivity
 * broadcasts, Firebase (push) and the Facebook SDK (purchase events), the last two from the ids in
 * res/values/settings.xml.
 */
class ApplicationClass : Application() {

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        LanguageManager.forceLocale(this)
        ConnectionManager(this).init()
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this)
        }
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id))
        FacebookSdk.setClientToken(getString(R.string.facebook_client_token))
        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this)
    }

    companion object {
        private lateinit var sInstance: ApplicationClass

        @JvmStatic
        fun getInstance(): Context = sInstance
    }
}
