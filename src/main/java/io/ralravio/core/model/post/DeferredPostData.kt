/*
 * Holds its own chatId and userId; only quoteRange, replyNo and senderRef may be null.
 */
package io.ralravio.core.model.post

data class DeferredPostData(
    val chatId: Int,
    val chatTitle: String,
    val quoteRange: String?,
    val replyNo: Int?,
    val senderRef: Int?,
    val text: String,
    val userId: Int
)
