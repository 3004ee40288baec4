/*
 * Turns a parsed NotificationModel into a posted system notification. preparePendingIntent copies
 * the model's type, id, category name and child flag into a YaserOption. getRedirectActivity then
 * picks the screen intent from that type, and getPendingIntent wraps it. build assembles the
 * notification, which showPushNotification posts after creating the high-importance channel on
 * Android O and later. Both the pending-intent request code and the notification id are random, so
 * each new notification and its intent are kept apart from earlier ones instead of replacing them.
 */
package com.app.yasermall.pushnotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.app.yasermall.ApplicationClass
import com.app.yasermall.R
import com.app.yasermall.pushnotification.data.model.NotificationModel
import com.app.yasermall.pushnotification.data.model.NotificationType
import com.app.yasermall.pushnotification.data.model.YaserOption
import com.app.yasermall.ui.HomeGeneralActivity
import com.app.yasermall.ui.screens.category.CategoryTabActivity
import com.app.yasermall.ui.screens.orderHistory.OrderDetailedActivity
import com.app.yasermall.ui.screens.product.ProductActivity
import com.app.yasermall.ui.screens.replaceProduct.OrderUpdateActivity
import com.app.yasermall.utils.CustomJsonParser

import java.util.Random

object NotificationsManager {
    /*
     * ---   Notifications Constants
     */
    private var notificationManager: NotificationsManager? = null

    /**
     * Always returns the NotificationsManager object itself; the nullable field only caches that
     * same reference.
     */
    fun getInstance(): NotificationsManager? {
        if (notificationManager == null) notificationManager = NotificationsManager
        return notificationManager
    }
    val channel_id: String = "channel_5_app"
    val GROUP_NAMING: String = "group_5_app"
    /**
     * Resolved when the object is first initialised; the !! throws if ApplicationClass has no
     * instance yet, so nothing here may be touched before the application instance exists.
     */
    private val mContext = ApplicationClass.getInstance()!!
    /**
     * Read once from resources at initialisation, so a later locale change does not update it.
     */
    private var DEFAULT_NOTIFICATION_TITLE: String = mContext.getString(R.string.yaser_mall_label)

    fun showInAppNotification(notificationMsg: String, notificationsBadgeCount: Int = -1) {
        val notificationBean =
            CustomJsonParser.getJsonObject(notificationMsg, NotificationModel::class.java)
        if (notificationBean == null) {
            val model = NotificationModel()

        }

    }


    /**
     * notificationModel must not be null, because the !! below throws; isInAppNotification is only
     * passed on to preparePendingIntent.
     */
    fun showPushNotification(
        notificationModel: NotificationModel?,
        message: String?,
        notificationMsg: String?,
        isInAppNotification: Boolean = false
    ) {

        val pendingIntent: PendingIntent = preparePendingIntent(notificationModel!!, isInAppNotification);
        val build: NotificationCompat.Builder =
            build(pendingIntent, notificationModel.message, notificationModel.title)
        val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Calling this again with the same id does
        // not change the importance of a channel that already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = DEFAULT_NOTIFICATION_TITLE
            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(channel_id, name, importance)
            notificationManager.createNotificationChannel(mChannel)
        }

        // A random id means a new notification normally stacks beside earlier ones; only a
        // repeated random value would replace one.
        notificationManager.notify(Random().nextInt(), build.build())

    }

    private fun preparePendingIntent(
        notificationBean: NotificationModel,
        inAppNotification: Boolean
    ): PendingIntent {

        val params: String? = notificationBean.messageType
        // create the intent
        val options = YaserOption()
        options.redirectTo = notificationBean.messageType
        options.id = notificationBean.id
        options.categoryName = notificationBean.categoryName
        options.childExist = notificationBean.childExist

        val redirectActivityIntent = getRedirectActivity(options)

        return getPendingIntent(redirectActivityIntent)
    }

    /**
     * ORDER_UNAVAILABLE_ITEMS, ORDER and PRODUCT need a non-null id, or the !! throws. CATEGORY
     * falls back to the home screen when categoryName is null. Any other type, including null,
     * opens the home screen with the whole options object.
     */
    private fun getRedirectActivity(options: YaserOption): Intent {
        return if (NotificationType.ORDER_UNAVAILABLE_ITEMS.type == options.redirectTo) {
            OrderUpdateActivity.getActivityIntent(ApplicationClass.getInstance(), options.id!!)
        } else if (NotificationType.ORDER.type == options.redirectTo) {
            OrderDetailedActivity.getActivityIntent(ApplicationClass.getInstance(), options.id!!)
        } else if (NotificationType.CATEGORY.type == options.redirectTo) {
            val categoryName = options.categoryName
            var categoryIntent: Intent? = null
            if (categoryName != null)
                categoryIntent = CategoryTabActivity.getActivityIntent(
                    ApplicationClass.getInstance(),
                    options.id!!,
                    categoryName, options.childExist
                )

            // Example: a CATEGORY message with id set but categoryName null leaves categoryIntent
            // null, so the Elvis operator opens HomeGeneralActivity instead.
            categoryIntent ?: HomeGeneralActivity.getActivityIntent(ApplicationClass.getInstance(), options)
        } else if (NotificationType.PRODUCT.type == options.redirectTo) {
            ProductActivity.getActivityIntent(ApplicationClass.getInstance(), options.id!!)

        } else {
            HomeGeneralActivity.getActivityIntent(ApplicationClass.getInstance(), options)
        }
    }

    /**
     * @return new instance of Pending intent wrapping the given intent
     */
    private fun getPendingIntent(intent: Intent): PendingIntent {
        // Android 12 (API 31) requires every PendingIntent to declare its mutability, so
        // FLAG_IMMUTABLE is added only there. The random request code keeps FLAG_UPDATE_CURRENT
        // from overwriting the extras of another notification's intent.
        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                mContext,
                Random().nextInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                mContext,
                Random().nextInt(), intent,
               PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     *
     * @param pendingIntent Pending intent
     * @param message       Message text; when empty the default title is kept
     * @param title         Title shown when a message is present
     * @return new notification
     */
    fun build(
        pendingIntent: PendingIntent,
        message: String?,
        title: String?
    ): NotificationCompat.Builder {
        val notifyBuilder = NotificationCompat.Builder(
            ApplicationClass.getInstance(), channel_id
        )
        notifyBuilder.setSmallIcon(R.drawable.ic_push_notification)
        // false makes every update of this notification sound or vibrate again.
        notifyBuilder.setOnlyAlertOnce(false)
        // set default title to the notification
        notifyBuilder.setContentTitle(DEFAULT_NOTIFICATION_TITLE)
        // channel_id is a non-empty constant, so this check always passes and every notification
        // joins GROUP_NAMING.
        if (!TextUtils.isEmpty(channel_id)) {
            notifyBuilder.setGroup(GROUP_NAMING)
        }
        // Priority governs heads-up display only below Android O; on newer versions the channel
        // importance set in showPushNotification applies.
        notifyBuilder.priority = NotificationCompat.PRIORITY_HIGH
        notifyBuilder.setAutoCancel(true)
        // With a non-empty message, title replaces the default title even when title is null, and
        // the text is shown expanded. With a null or empty message, the default title stays and no
        // text is set.
        if (!TextUtils.isEmpty(message)) {
            notifyBuilder.setContentTitle(title)
            notifyBuilder.setContentText(message)
            notifyBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }

        notifyBuilder.setContentIntent(pendingIntent)
        return notifyBuilder
    }
}
