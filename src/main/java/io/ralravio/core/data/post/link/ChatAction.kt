/*
 * Click target for a chat, identified by the numeric id parsed from a link.
 */
package io.ralravio.core.data.post.link

class ChatAction(val chatId: Int) : ClickableAction()
