/*
 * Turns a server bookmark record into a Bookmark by loading its chat and its post, then building a
 * thumbnail URL only when both were found. Each lookup blocks the thread that calls map, and a
 * failed lookup leaves its field null instead of failing the whole mapping.
 */
package io.ralravio.data.bookmark.mappers

import io.ralravio.core.mapper.Mapper
import io.ralravio.data.bookmark.model.Bookmark
import io.ralravio.data.bookmark.model.BookmarkResponse
import io.ralravio.data.chats.model.Chat
import io.ralravio.data.chats.repository.ChatDelegate
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.dto.PostUid
import io.ralravio.data.post.repository.PostsRepository
import io.ralravio.data.url.RalravioUrl
import io.ralravio.data.url.UrlRepository
import io.ralravio.utils.ApiUtils
import javax.inject.Inject

class BookmarkResponseMapper @Inject constructor(
    private val chatDelegate: ChatDelegate,
    private val postsRepository: PostsRepository,
    private val urlRepository: UrlRepository
) : Mapper<BookmarkResponse, Bookmark> {

    override fun map(from: BookmarkResponse): Bookmark {
        // A chat or post that can't be loaded is left null, marking the bookmark as deleted
        val chat: Chat? = try {
            // blockingGet rethrows a failed Single as an exception, which the catch below turns
            // into null.
            chatDelegate.getChat(from.chatId).blockingGet()
        } catch (e: Exception) {
            null
        }

        val post: Post? = try {
            postsRepository.getPost(PostUid(from.chatId, from.postNo)).blockingGet()
        } catch (e: Exception) {
            null
        }

        val imageUrl: RalravioUrl? = if (post != null && chat != null) {
            // An unedited post passes ApiUtils.invalidateKey here in place of its edit time in
            // epoch seconds.
            urlRepository.getImageUrl(post, post.timeEdited?.toEpochSecond() ?: ApiUtils.invalidateKey)
        } else null

        return Bookmark(
            from.timeCreated,
            from.chatId,
            chat,
            from.postNo,
            post,
            from.description,
            imageUrl?.thumbUrl
        )
    }
}
