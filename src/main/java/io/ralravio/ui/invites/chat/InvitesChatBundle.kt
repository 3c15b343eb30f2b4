/*
 * Serializable argument carrying the chat id that the invites screen works on.
 */
package io.ralravio.ui.invites.chat

import java.io.Serializable

class InvitesChatBundle(val chatId: Int) : Serializable
