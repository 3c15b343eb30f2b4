package io.ralravio.core.model.post

/**
 * Post drafts are used to keep track on posts that a currently entered and was not yet sent
 */
data class DraftPost(
    val chatId: Int,
    val replyNo: Int?,
    val isEdit:Boolean,
    val text: String
)
