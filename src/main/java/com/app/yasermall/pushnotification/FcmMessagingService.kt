/*
 * Receives Firebase callbacks and forwards them to PushNotificationHelper: a new token goes on
 * tagged as FCM_TYPE, and each message's data map goes on with an empty string as body.
 */
package com.app.yasermall.pushnotification

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmMessagingService : FirebaseMessagingService() {
    override fun onCreate() {
        super.onCreate()
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        PushNotificationHelper.handleNewToken(applicationContext, newToken, PushNotificationHelper.FCM_TYPE)
    }

    companion object {
        const val TAG = "FcmMessagingService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Logs the whole data map at info level before it is handled.
        Log.i(TAG, "onMessageReceived: data=" + remoteMessage.data)

        PushNotificationHelper.handleOnMessageReceived(
            this, remoteMessage.data,
            ""
        )

    }



}
