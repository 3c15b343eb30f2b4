/*
 * Carries only a chat's id, title and pm flag, none of them nullable.
 */
package io.ralravio.data.chats.model

data class ChatShortInfo(
    val id: Int,
    val pm: Boolean,
    val title: String,
)
