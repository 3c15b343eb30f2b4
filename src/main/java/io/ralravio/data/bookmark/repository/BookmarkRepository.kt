/*
 * Contract for adding, removing and listing bookmarks, either page by page across chats or for one
 * chat.
 */
package io.ralravio.data.bookmark.repository

import io.ralravio.data.bookmark.model.Bookmark
import io.reactivex.Single

interface BookmarkRepository {

    fun addBookmark(chatId: Int, postNo: Int): Single<Any>

    fun removeBookmark(chatId: Int, postNo: Int): Single<Any>

    fun getBookmarks(page: Int): Single<List<Bookmark>>

    fun getBookmarksForChat(currChatId: Int): Single<List<Bookmark>>

}
