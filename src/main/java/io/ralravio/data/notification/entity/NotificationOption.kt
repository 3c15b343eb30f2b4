/*
 * Sound, light and vibration switches plus the title and message text for a notification.
 */
package io.ralravio.data.notification.entity

data class NotificationOption(
        val sound: Boolean,
        val light: Boolean,
        val message: String,
        val vibration: Boolean,
        val title: String
)
