/*
 * Forwards add and remove calls straight to BookmarkApi, and turns each listing response into
 * domain Bookmarks with BookmarkResponseMapper. The mapping runs inside the Rx map operator, so
 * the mapper's blocking chat and post lookups run on whichever scheduler the subscriber uses.
 */
package io.ralravio.data.bookmark.repository

import io.ralravio.data.bookmark.BookmarkApi
import io.ralravio.data.bookmark.mappers.BookmarkResponseMapper
import io.ralravio.data.bookmark.model.Bookmark
import io.reactivex.Single
import javax.inject.Inject

class BookmarkRepositoryImpl @Inject constructor(
    private val api: BookmarkApi,
    private val bookmarkResponseMapper: BookmarkResponseMapper
) : BookmarkRepository {

    companion object {
        /**
         * Page size sent with every getBookmarks request.
         */
        private const val LIMIT = 10
    }


    override fun addBookmark(chatId: Int, postNo: Int): Single<Any> {
        return api.addBookmark(chatId, postNo)
    }

    override fun removeBookmark(chatId: Int, postNo: Int): Single<Any> {
        return api.removeBookmark(chatId, postNo)
    }

    override fun getBookmarks(page: Int): Single<List<Bookmark>> {
        return api.getBookmarks(page, LIMIT)
            .map { bookmarks ->
                bookmarks.bookmarksList.map { bookmarkResponseMapper.map(it)}
            }

    }

    override fun getBookmarksForChat(currChatId: Int): Single<List<Bookmark>> {
        return api.getBookmarksForChat(currChatId)
            .map { bookmarks ->
                bookmarks.bookmarksList.map { bookmarkResponseMapper.map(it)}
            }
    }

}
