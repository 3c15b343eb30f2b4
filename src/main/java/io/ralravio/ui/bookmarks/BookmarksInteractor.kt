/*
 * Declares the bookmark operations the presenter needs: loading a page of bookmarks, and removing
 * one by chat and post.
 */
package io.ralravio.ui.bookmarks

import io.ralravio.core.model.bookmark.Bookmark
import io.reactivex.Single

interface BookmarksInteractor {

    fun getBookmarks(page: Int): Single<List<Bookmark>>
    fun removeBookmark(chatId: Int, postNo: Int): Single<Any>

}
