/*
 * Fills the reply preview from a post, with the unescaped author name as title, the text or file
 * name as body, and the paragraph icon shown per isParagraph.
 */
package io.ralravio.ui.chat

import io.ralravio.core.extension.visibleIf
import io.ralravio.data.post.domain.Post
import io.ralravio.databinding.FragmentChatBinding
import io.ralravio.utils.TextUtils

class InitReplyContainer(
    private val post: Post,
    private val isParagraph: Boolean,
    private val fragment: ChatFragment
) : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        with(binding) {
            replyTitle.text = "${TextUtils.unescapeText(post.meta?.user?.name)}:"
            // Text of only whitespace counts as blank, so "  " shows the file name instead, or
            // nothing when file is null.
            replyText.text = if (post.text.isBlank()) {
                post.file?.name
            } else {
                post.text
            }
            replyText.setOnClickListener {
                fragment.presenter.replyTextClick(post.postNo)
            }
            paragraphIcon.visibleIf(isParagraph)
        }
    }
}
