/*
 * Copies posts to the clipboard through the injected repository, each copy tagged with a label: a
 * link built from the post's chat id and post number, one post's raw text, or a multi-post
 * transcript.
 */
package io.ralravio.data.post

import io.ralravio.data.clipboard.ClipboardRepository
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import links.PostLinkBuilder

class PostClipboardManager @Inject constructor(
    private val clipboardRepository: ClipboardRepository
) {
    companion object {
        private const val LABEL_LINK = "link"
        private const val LABEL_TEXT = "text"
    }

    fun copyLinkToClipboard(post: Post) {
        clipboardRepository.copy(LABEL_LINK, PostLinkBuilder.buildLink(post.chat_id, post.post_no))
    }

    fun copyTextToClipboard(post: Post) {
        clipboardRepository.copy(LABEL_TEXT, post.text)
    }

    fun copyTextToClipboard(posts: List<Post>) {
        // The list is reversed before joining, so the last post given ends up on the first line,
        // one line per post.
        val text = posts.reversed().joinToString("\n") {
            val time = it.time_created?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault()))?.let { formatted ->
                "[$formatted] "
            } ?: ""
            // A missing creation time or sender name adds no prefix, so a post with sender name x,
            // text hi and no time becomes "x: hi".
            val senderName = it.meta?.user?.name?.let { name -> "$name: " } ?: ""
            "$time$senderName${it.text}"
        }
        clipboardRepository.copy(LABEL_TEXT, text)
    }
}
