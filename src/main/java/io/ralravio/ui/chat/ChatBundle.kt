/*
 * Serializable holder for an optional selected chat id and post to show.
 */
package io.ralravio.ui.chat

import java.io.Serializable

data class ChatBundle(
    val selectedChatId: Int? = null,
    val postToShow: Int? = null
) : Serializable
