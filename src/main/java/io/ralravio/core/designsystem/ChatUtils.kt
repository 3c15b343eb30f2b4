/*
 * Builds a chat preview from the draft or last message, unescaped, trimmed and cut to a fixed
 * length.
 */
package io.ralravio.core.designsystem

import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.chat.Chat

private const val MAX_COUNT_CHARS = 35

fun Chat.getLastMessage(): String {
    val message = when {
        draftText == null -> lastMsg
        // A draft is shown only when the chat is not readOnlyWithoutAdm.
        !readOnlyWithoutAdm -> draftText
        else -> lastMsg
    }
    val unEscapeMessage = TextUtils.unescapeText(message)
    return unEscapeMessage?.trim()?.let { text ->
        if (text.length >= MAX_COUNT_CHARS) {
            text.take(MAX_COUNT_CHARS) + "..."
        } else {
            text
        }
    } ?: ""
}
