/*
 * Names the two orders in which a chat list can be sorted.
 */
package io.ralravio.data.chats.model

enum class ChatSorting {
    ALPHABETICAL,
    LAST_MESSAGE
}
