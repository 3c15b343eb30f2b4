/*
 * Notification about a chat post; id defaults to 0 and timestamp to construction-time epoch
 * milliseconds.
 */
package io.ralravio.core.storage.entity

data class NotificationEntity(
    val id: Int = 0,
    val type: String,
    val title: String,
    val chatId: Int,
    val postNo: Int,
    val author: String,
    val authorId: Int,
    val text: String,
    val iconUrl: String,
    val isChatPm: Boolean,
    val timestamp: Long = System.currentTimeMillis()
)
