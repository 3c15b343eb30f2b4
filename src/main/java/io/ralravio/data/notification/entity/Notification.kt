/*
 * Describes one chat message notification with its author, text, icon and timestamp; id defaults
 * to 0 when it is not given.
 */
package io.ralravio.data.notification.entity

data class Notification(
        val id : Int = 0,
        val type : String,
        val title : String,
        val chatId : Int,
        val postNo : Int,
        val author : String,
        val authorId : Int,
        val text : String,
        val iconUrl : String,
        val isChatPm: Boolean,
        val timestamp : Long
)
