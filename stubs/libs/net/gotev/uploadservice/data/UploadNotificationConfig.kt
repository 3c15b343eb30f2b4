// Stand-in for net.gotev:uploadservice (+ uploadservice-okhttp) 4.x: not served here; only the members this app calls.
package net.gotev.uploadservice.data

import android.app.PendingIntent

/** The notifications of one upload, in [notificationChannelId]: one per state. */
class UploadNotificationConfig(
    val notificationChannelId: String,
    val isRingToneEnabled: Boolean,
    val progress: UploadNotificationStatusConfig,
    val success: UploadNotificationStatusConfig,
    val error: UploadNotificationStatusConfig,
    val cancelled: UploadNotificationStatusConfig,
)

/** Texts (may hold Placeholder values), buttons and whether the notification goes away at the end. */
class UploadNotificationStatusConfig(
    val title: String,
    val message: String,
    val actions: ArrayList<UploadNotificationAction> = ArrayList(),
    val autoClear: Boolean = false,
)

class UploadNotificationAction(val icon: Int, val title: CharSequence, val intent: PendingIntent)
