/*
 * Describes an outgoing post, whose state is BROKEN unless a state is given.
 */
package io.ralravio.core.model.post

data class SendingPost(
    val chatId: Int,
    val state: PostStates = PostStates.BROKEN,
    val text: String,
    val uuid: String
)
