/*
 * Link target for opening a chat, optionally at one post.
 */
package io.ralravio.utils

class OpenChatLink(
    val chatId: Int,
    val postNo: Int? = null,
) : AppLink()
