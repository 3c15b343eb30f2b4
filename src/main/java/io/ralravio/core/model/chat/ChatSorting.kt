/*
 * Two chat sort orders; their declaration order fixes each ordinal.
 */
package io.ralravio.core.model.chat

enum class ChatSorting {
    ALPHABETICAL,
    LAST_MESSAGE
}
