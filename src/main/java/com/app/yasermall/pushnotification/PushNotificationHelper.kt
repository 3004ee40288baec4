/*
 * Gets a push token, keeps it in SessionManager and hands it to SendPushTokenToServerService for
 * upload. It also turns incoming data payloads into notifications through NotificationsManager.
 * Both paths act only while SessionManager holds a non-empty access token. The sent flag ties them
 * together: handleNewToken clears it before each upload, the service sets it after a response, and
 * handelPushNotification acts only while it is still false.
 */
package com.app.yasermall.pushnotification

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.app.yasermall.pushnotification.data.model.NotificationModel
import com.app.yasermall.utils.SessionManager
import com.app.yasermall.utils.Utils
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.google.android.gms.common.api.ApiException

import kotlin.jvm.JvmStatic

object PushNotificationHelper {

    private const val TAG = "PushNotificationHelper"
    /**
     * These strings are sent to the server as the platform of the token.
     */
    const val FCM_TYPE = "android"
    const val HUAWEI_TYPE = "huawei"


     /**
      * Keys read from the message's data map.
      */
     private const val NOTIFICATION_ID_EXTRA = "notification_id"
     private const val CATEGORY_NAME_EXTRA = "category_name"
     private const val CHILD_EXIST_EXTRA = "child_exist"
     private const val TYPE_EXTRA = "type"
     private const val MESSAGE_EXTRA = "body"
     private const val ID_EXTRA = "id"
     private const val TITLE_EXTRA = "title"
     private const val PARAMETERS_EXTRA = "parameters"

    fun handelPushNotification(context: Context) {
        // This and the two !! below throw if SessionManager returns null for that value.
        val pushTokenSend = SessionManager.isTokenSendToServer()!!
        if (!pushTokenSend) {
            val accessToken: String? = SessionManager.getAccessToken()
            if (!accessToken.isNullOrEmpty()) {
                val pushNotificationsToken = SessionManager.getPushNotificationsToken()!!
                val pushNotificationType = SessionManager.getPushNotificationType()!!
                // A stored token is uploaded again as is. Only when none is stored is a new one
                // fetched: from Huawei services if the device uses them, otherwise from Firebase.
                if (!TextUtils.isEmpty(pushNotificationsToken)) {
                    startServiceToSendPushToken(context, pushNotificationsToken, pushNotificationType)
                } else if (Utils.isDeviceUseHuaweiServices(context)) {
                    getHuaweiToken(context)
                } else {
                    getFcmToken(context)
                }
            }
        }
    }

    private fun getHuaweiToken(context: Context) {
        // HmsInstanceId.getToken blocks, so it runs on its own thread, and handleNewToken is then
        // called from that thread.
        object : Thread() {
            override fun run() {
                try {
                    // read from agconnect-services.json
                    val appId: String? = AGConnectServicesConfig.fromContext(context).getString("client/app_id")
                    val token: String? = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                    if (!TextUtils.isEmpty(token)) {
                        handleNewToken(context, token, HUAWEI_TYPE)
                    }
                    Log.d("HUAWEI_TYPE token", token)
                } catch (e: ApiException) {
                    Log.e(TAG, "get token failed, $e")
                }
            }
        }.start()
    }

    private fun getFcmToken(context: Context) {
        // The token arrives asynchronously; a failed task or null result is dropped until the next
        // handelPushNotification call.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful &&
                task.result != null
            ) {
                handleNewToken(
                    context,
                    task.result,
                    FCM_TYPE
                )
            }
        }
    }

    @JvmStatic
    fun handleNewToken(context: Context, newToken: String?, type: String) {
        // Tokens that are empty or arrive while logged out are not stored; handelPushNotification
        // fetches a token again after login.
        if (!newToken.isNullOrEmpty()) {
            val accessToken: String? = SessionManager.getAccessToken()
            if (!accessToken.isNullOrEmpty()) {
                Log.d(TAG, "handleNewToken: $newToken")
                // Clearing the flag before the upload means a failed or offline upload leaves it
                // false, so the next handelPushNotification resends the stored token.
                SessionManager.tokenSendToServer(false)
                SessionManager.setPushNotificationsToken(newToken)
                SessionManager.setPushNotificationType(type)
                startServiceToSendPushToken(context, newToken, type)
            }
        }
    }

    private fun startServiceToSendPushToken(context: Context, refreshedToken: String, type: String){
         SendPushTokenToServerService.startService(context, refreshedToken, type)
    }


    fun handleOnMessageReceived( context: Context, data: Map<String, String?>?, body: String?) {
        if (data != null) {
            val accessToken: String? = SessionManager.getAccessToken()
            if (!accessToken.isNullOrEmpty()) {

                val ob = data[PARAMETERS_EXTRA]
                // childExist is true only for the exact string "true"; "True" or "1" give false.
                val model = NotificationModel(
                    notificationId = data[NOTIFICATION_ID_EXTRA],
                    categoryName = data.get(CATEGORY_NAME_EXTRA),
                    childExist = "true" == data[CHILD_EXIST_EXTRA],
                    messageType = data[TYPE_EXTRA],
                    message = data[MESSAGE_EXTRA],
                    id = data[ID_EXTRA],
                    title = data.get(TITLE_EXTRA)
                )
                // The parameters value goes in as message and the model's message as
                // notificationMsg; getInstance never returns null, so the call always runs.
                NotificationsManager.getInstance()?.showPushNotification(
                    model,
                    ob,
                    model.message,
                    false
                )

            }
        }
    }


}
