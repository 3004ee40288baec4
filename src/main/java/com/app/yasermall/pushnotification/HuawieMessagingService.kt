package com.app.yasermall.pushnotification

import android.util.Log

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class HuawieMessagingService : HmsMessageService() {
    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "onCreate")
    }

    /**
     * Receives a new push token and hands it to [PushNotificationHelper].
     * @param token token
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        PushNotificationHelper.handleNewToken(applicationContext, token, PushNotificationHelper.HUAWEI_TYPE)
    }

    /**
     * Receives downstream data messages and hands them to [PushNotificationHelper].
     * @param remoteMessage RemoteMessage object
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.i(
            TAG,
            "onMessageReceived: data= " + remoteMessage.dataOfMap
        )
        val body: String? = remoteMessage.notification?.body
        PushNotificationHelper.handleOnMessageReceived(
            this, remoteMessage.dataOfMap, body
        )
    }

    companion object {
        private const val TAG = "HuawieMessagingService"
    }
}
