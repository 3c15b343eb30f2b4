/*
 * Pairs a chat id and title with a pm flag.
 */
package io.ralravio.core.model.chat

data class ChatShortInfo(
    val id: Int,
    val pm: Boolean,
    val title: String
)
