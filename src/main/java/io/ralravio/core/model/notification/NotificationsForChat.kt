/*
 * Bundles one chat's notifications with its icon bitmap and chat id.
 */
package io.ralravio.core.model.notification

import android.graphics.Bitmap

data class NotificationsForChat(
    val notifications: List<Notification>,
    val icon: Bitmap,
    val chatId: Int
) {
    /**
     * Returns the largest notification timestamp, e.g. 5, 9, 3 give 9; it starts at 0, so an empty
     * list or all non-positive timestamps give 0.
     */
    fun sortTimeStamp(): Long {
        var maxTimestamp: Long = 0
        for (notification in notifications) {
            if (notification.timestamp > maxTimestamp) {
                maxTimestamp = notification.timestamp
            }
        }
        return maxTimestamp
    }
}
