/*
 * Plain holder with no Gson mapping: chat id, optional reply number, edit flag and text.
 */
package io.ralravio.data.post.domain

data class DraftPost(
    val chatId: Int,
    val replyNo: Int?,
    val isEdit: Boolean,
    val text: String
)
