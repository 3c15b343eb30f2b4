/*
 * Pairs a chat's notifications with one icon bitmap and derives a sort key and a hash from the
 * list.
 */
package io.ralravio.data.notification.entity

import android.graphics.Bitmap

data class NotificationsForChat(
        val notifications : List<Notification>,
        val icon : Bitmap
){
    /**
     * Returns the largest timestamp, or 0 if the list is empty or no timestamp is positive; for
     * example 5, 9, 3 gives 9.
     */
    fun sortTimeStamp() : Long {
        var longTime = 0L
        notifications.forEach {
            if ( it.timestamp > longTime) {
                longTime = it.timestamp
            }
        }
        return longTime
    }

    // Only the last notification's hash is taken into account
    fun deepHashCode(): Int {
        var hash = 0
        notifications.forEach {
            hash = it.hashCode()
        }
        // An empty list gives 0 * 31 = 0.
        return hash * 31
    }

}
