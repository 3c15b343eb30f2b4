/*
 * Copies post content to the system clipboard through ClipboardRepository. Text copies use the
 * label text and permalinks use the label link. The text of several posts is joined into one
 * block, one post per line.
 */
package io.ralravio.core.data.post.repository

import io.ralravio.core.data.clipboard.ClipboardRepository
import io.ralravio.core.data.post.link.LinkUtils
import io.ralravio.core.model.post.Post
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
        val text = posts
            .reversed()
            .joinToString("\n") {
                val date = it.timeCreated
                    ?.let { date ->
                        val formatter = DateTimeFormatter.ofPattern(DATE_FORMAT)
                            .withZone(ZoneId.systemDefault())

                        "[${date.format(formatter)}] "
                    }.orEmpty()

                val username = it.meta?.user?.name
                    ?.let { "$it: " }.orEmpty()

                // For example, this gives "[2021-03-04 09:15] Alex: hello". The date and name
                // parts are omitted when absent.
                date + username + it.text
            }

        clipboardRepository.copy(LABEL_TEXT, text)
    }

    fun copyLinkToClipboard(post: Post) {
        val link = LinkUtils.createPostPermalink(post.chatId, post.postNo)
        clipboardRepository.copy(LABEL_LINK, link)
    }

    companion object {

        private const val LABEL_TEXT = "text"
        private const val LABEL_LINK = "link"

        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm"
    }
}
