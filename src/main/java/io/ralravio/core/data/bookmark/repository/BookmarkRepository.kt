/*
 * Declares bookmark operations as Rx Singles: adding or removing by chat and post number, and
 * listing by page or chat.
 */
package io.ralravio.core.data.bookmark.repository

import io.ralravio.core.model.bookmark.Bookmark
import io.reactivex.Single

interface BookmarkRepository {

    fun addBookmark(
        chatId: Int,
        postNo: Int
    ): Single<Any>

    fun removeBookmark(
        chatId: Int,
        postNo: Int
    ): Single<Any>

    fun getBookmarks(page: Int): Single<List<Bookmark>>

    fun getBookmarksForChat(currChatId: Int): Single<List<Bookmark>>
}
