/*
 * Serializable argument carrying the id of the chat the new poll is for.
 */
package io.ralravio.ui.chat.poll.creation

import java.io.Serializable

data class PollCreationBundle(
    val chatId: Int
) : Serializable
