package com.app.yasermall.pushnotification

import android.app.NotificationManager
import android.content.Context
import com.app.yasermall.TestSupport
import com.app.yasermall.ui.HomeGeneralActivity
import com.app.yasermall.ui.screens.orderHistory.OrderDetailedActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /** An "order" message posts a notification whose tap opens that order's details. */
    @Test
    fun orderMessagePostsNotificationOpeningTheOrder() {
        TestSupport.login()
        val message = RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("type", "order").addData("id", "1001")
            .addData("title", "Order 1001").addData("body", "Your order is on its way").build()
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onMessageReceived(message)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Order 1001", shadowOf(notification).contentTitle)
        assertEquals("Your order is on its way", shadowOf(notification).contentText)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(OrderDetailedActivity::class.java.name, tap.component!!.className)
        assertEquals("1001", tap.getStringExtra("order_id"))
    }

    /** A "category" message without a category name still posts a notification; its tap opens home. */
    @Test
    fun categoryMessageWithoutNameOpensHome() {
        TestSupport.login()
        val message = RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("type", "category").addData("id", "5")
            .addData("title", "Fresh picks").addData("body", "New in the category").build()
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onMessageReceived(message)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(HomeGeneralActivity::class.java.name, tap.component!!.className)
    }
}
