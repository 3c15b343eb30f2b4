/*
 * Copies post text or a post permalink to the clipboard through ClipboardRepository, tagging each
 * copy with a text or link label. The list variant joins several posts into one block, adding
 * optional timestamp and author prefixes.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.clipboard.ClipboardRepository
import io.ralravio.data.post.domain.Post
import io.ralravio.utils.link.LinkUtils
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class PostClipboardManager @Inject constructor(
    private val clipboardRepository: ClipboardRepository
) {

    fun copyTextToClipboard(post: Post) {
        clipboardRepository.copy(LABEL_TEXT, post.text)
    }

    fun copyTextToClipboard(posts: List<Post>) {
        // Posts are reversed before joining, so the last list element becomes the first line. A
        // post with no creation time, author Ann and text hi becomes "Ann: hi". A timestamp in the
        // system default zone, in yyyy-MM-dd HH:mm form and in brackets, is added in front when
        // present.
        val result = posts.reversed().joinToString("\n") {
            val dateString = it.timeCreated?.format(
                DateTimeFormatter.ofPattern(DATE_FORMAT).withZone(ZoneId.systemDefault())
            )
            val dateStringWrapper = if (dateString != null) "[$dateString] " else null
            "${dateStringWrapper ?: ""}${it.meta?.user?.name?.let { "$it: " } ?: ""}${it.text}"
        }
        clipboardRepository.copy(LABEL_TEXT, result)
    }

    fun copyLinkToClipboard(post: Post) {
        clipboardRepository.copy(LABEL_LINK, LinkUtils.createPostPermalink(post.chatId, post.postNo))
    }

    companion object {
        private const val LABEL_TEXT = "text"
        private const val LABEL_LINK = "link"
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm"
    }
}
