/*
 * Uploads a push registration token to the server through WebServiceManager's AppWebService.
 * startService runs only when the network is connected; it puts the token and platform type into
 * an intent and enqueues it under one fixed job id. onHandleWork reads them back and, for a
 * non-empty token, posts a PushRequestmodel with push enabled. A successful response marks the
 * token as sent in SessionManager, while failed calls are dropped without a retry.
 */
package com.app.yasermall.pushnotification

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.app.JobIntentService

import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.pushnotification.data.model.PushRequestmodel
import com.app.yasermall.utils.SessionManager
import com.app.yasermall.utils.Utils

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendPushTokenToServerService : JobIntentService() {



    override fun onHandleWork(intent: Intent) {
        // A null or empty token skips the upload entirely, and SessionManager is left unchanged.
        val push_token: String? = intent.getStringExtra(PUSH_REGISTRATION_ID)
        val type: String? = intent.getStringExtra(PUSH_REGISTRATION_TYPE)
        val service: String? = intent.getStringExtra(PUSH_REGISTRATION_SERVICE)
        if (!TextUtils.isEmpty(push_token)) sendPushToken(push_token, type, service)
    }

    private fun sendPushToken(push_token: String?, type: String?, service: String?) {
        val requestmodel = PushRequestmodel()
        // type must be non-null whenever the token is non-empty, otherwise the !! on the next line
        // throws inside the job.
        requestmodel.push_token = push_token!!
        requestmodel.platform = type!!
        requestmodel.enable_push = true
        // enqueue is asynchronous, so onHandleWork returns before the response arrives and the
        // callback runs later on Retrofit's callback thread.
        WebServiceManager.myWebServices.sendPushToServer(requestmodel)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    try {
                        if (response.isSuccessful) SessionManager.tokenSendToServer(true)
                        // Called after both successful and unsuccessful HTTP responses; only the
                        // success flag differs between them.
                        stopSelf()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable)
                {}
            })
    }

    companion object {
        fun startService(context: Context, refreshedToken: String?, type: String?) {
            // Without a connection the token is silently not queued, so a caller must call again
            // later to resend it.
            if (Utils.isNetworkConnected(context)) {
                val intent =
                    Intent(context, SendPushTokenToServerService::class.java)
                intent.putExtra(PUSH_REGISTRATION_ID, refreshedToken)
                intent.putExtra(PUSH_REGISTRATION_TYPE, type)
                enqueueWork(context, intent)
            }
        }

        /**
         * Unique job ID for this service.
         */
        private const val JOB_ID = 1000
        /**
         * These keys are shared by startService and onHandleWork; both sides must use the same
         * value for the extras to arrive.
         */
        private const val PUSH_REGISTRATION_ID = "push_registration_id"
        private const val PUSH_REGISTRATION_TYPE = "push_registration_type"
        private const val PUSH_REGISTRATION_SERVICE = "push_registration_service"



        // Enqueues the work for this service
        private fun enqueueWork(context: Context, work: Intent) {
            // JobIntentService requires the same job id for every enqueue of one service class,
            // which is why JOB_ID is a constant.
            enqueueWork(context, SendPushTokenToServerService::class.java, JOB_ID, work)
        }
    }
}
