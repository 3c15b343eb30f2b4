/*
 * One chat notification; id defaults to 0 when no value is supplied.
 */
package io.ralravio.core.model.notification

data class Notification(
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
    val timestamp: Long
)
