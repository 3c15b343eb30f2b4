/*
 * Lists three call states, with NONE covering chats without any call.
 */
package io.ralravio.core.model.chat

enum class ChatCallType {
    ACTIVE,
    ICOMING,
    NONE,
}
