/*
 * Carries a post's chat id, text and uuid; state defaults to BROKEN unless given.
 */
package io.ralravio.data.post.domain

data class SendingPost (
    val chatId: Int,
    val state: PostStates = PostStates.BROKEN,
    val text: String,
    val uuid: String
)
