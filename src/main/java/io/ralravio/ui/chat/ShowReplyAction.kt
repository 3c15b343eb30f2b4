package io.ralravio.ui.chat

import io.ralravio.data.post.domain.Post

/**
 * Marks the fragment's reply view as expanded, then fills the reply container with the post and
 * its paragraph flag.
 */
class ShowReplyAction(
    private val fragment: ChatFragment,
    private val post: Post,
    private val isParagraph: Boolean
) : () -> Unit {
    override fun invoke() {
        fragment.replyViewState = ChatFragment.ReplyViewState.EXPANDED_STATE
        fragment.initReplyContainer(post, isParagraph)
    }
}
