/*
 * Enumerates the three call states a chat item can carry: ACTIVE, ICOMING or NONE.
 */
package io.ralravio.data.chats.model

enum class ChatCallType {
    ACTIVE,
    ICOMING,
    NONE,
}
