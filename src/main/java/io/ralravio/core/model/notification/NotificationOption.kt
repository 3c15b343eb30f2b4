/*
 * Holds sound, light and vibration flags plus the message and title to show.
 */
package io.ralravio.core.model.notification

data class NotificationOption(
    val sound: Boolean,
    val light: Boolean,
    val message: String,
    val vibration: Boolean,
    val title: String
)
