/*
 * Serializable wrapper carrying a single required chat id.
 */
package io.ralravio.ui.chat

import java.io.Serializable

data class CurrentChatBundle(
    val chatId: Int
) : Serializable
