/*
 * Implements BookmarkRepository over BookmarkApi, passing add and remove calls straight through.
 * List calls convert each DTO with BookmarkResponseMapper inside the Rx map step. Each conversion
 * makes two blocking lookups, so that work runs on whatever thread delivers the API result.
 */
package io.ralravio.core.data.bookmark.repository

import io.ralravio.core.data.bookmark.mappers.BookmarkResponseMapper
import io.ralravio.core.model.bookmark.Bookmark
import io.ralravio.core.network.bookmark.BookmarkApi
import io.reactivex.Single
import javax.inject.Inject

class BookmarkRepositoryImpl @Inject constructor(
    private val api: BookmarkApi,
    private val bookmarkResponseMapper: BookmarkResponseMapper
) : BookmarkRepository {

    companion object {
        /**
         * Page size sent with every paged request.
         */
        private const val LIMIT = 10
    }

    override fun addBookmark(
        chatId: Int,
        postNo: Int
    ): Single<Any> = api.addBookmark(
        chatId = chatId,
        postNo = postNo
    )

    override fun removeBookmark(
        chatId: Int,
        postNo: Int
    ): Single<Any> = api.removeBookmark(
        chatId = chatId,
        postNo = postNo
    )

    override fun getBookmarks(page: Int): Single<List<Bookmark>> = api.getBookmarks(
        page = page,
        limit = LIMIT
    ).map {
        // Lookup failures are absorbed by the mapper, so a missing chat or post does not fail the
        // whole list.
        it.bookmarksList.map { dto -> bookmarkResponseMapper.map(dto) }
    }

    override fun getBookmarksForChat(currChatId: Int): Single<List<Bookmark>> = api.getBookmarksForChat(
        chatId = currChatId
    ).map {
        it.bookmarksList.map { dto -> bookmarkResponseMapper.map(dto) }
    }
}
