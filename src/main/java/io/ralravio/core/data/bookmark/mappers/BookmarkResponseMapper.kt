/*
 * Builds a Bookmark model from a network bookmark by loading its chat and post and deriving a
 * thumbnail URL from them. Both lookups block the calling thread, and any exception is turned into
 * null, so a bookmark is still returned when the chat, the post or both cannot be loaded.
 */
package io.ralravio.core.data.bookmark.mappers

import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.bookmark.Bookmark
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.network.bookmark.model.BookmarkDto
import javax.inject.Inject

class BookmarkResponseMapper @Inject constructor(
    private val chatDelegate: ChatDelegate,
    private val postsRepository: PostsRepository,
    private val urlRepository: UrlRepository,
) : Mapper<BookmarkDto, Bookmark> {

    override fun map(from: BookmarkDto): Bookmark {
        val chat = try {
            // blockingGet waits for the Single and rethrows its error, which the catch below turns
            // into a null chat.
            chatDelegate.getChatRx(from.chatId).blockingGet()
        } catch (e: Exception) {
            null
        }
        val post = try {
            // The post is addressed by the DTO's chat id paired with its post number.
            postsRepository.getPost(
                postUid = PostUid(
                    chatId = from.chatId,
                    postNo = from.postNo
                )
            ).blockingGet()
        } catch (e: Exception) {
            null
        }

        // An image URL is built only when both chat and post loaded. A post never edited uses
        // RalravioUrl.invalidateKey in place of its edit time.
        val imageUrl = if (post != null && chat != null) {
            urlRepository.getImageUrl(
                value = post,
                invalidateKey = post.timeEdited?.toEpochSecond()
                    ?: RalravioUrl.invalidateKey
            )
        } else {
            null
        }

        // The url field stays null whenever either lookup failed, and postId takes the DTO's
        // postNo.
        return Bookmark(
            timeCreated = from.timeCreated,
            chatId = from.chatId,
            chat = chat,
            postId = from.postNo,
            post = post,
            description = from.description,
            url = imageUrl?.thumbUrl
        )
    }
}
