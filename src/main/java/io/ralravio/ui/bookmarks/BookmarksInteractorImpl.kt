/*
 * Implements the bookmark interactor by passing both calls straight to the injected bookmark
 * repository. It adds no scheduling, caching or mapping, so results and errors come back exactly
 * as the repository emits them.
 */
package io.ralravio.ui.bookmarks

import io.ralravio.core.data.bookmark.repository.BookmarkRepository
import io.ralravio.core.model.bookmark.Bookmark
import io.reactivex.Single
import javax.inject.Inject

class BookmarksInteractorImpl @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) : BookmarksInteractor {

    override fun getBookmarks(page: Int): Single<List<Bookmark>> =
        bookmarkRepository.getBookmarks(page)

    override fun removeBookmark(chatId: Int, postNo: Int): Single<Any> =
        bookmarkRepository.removeBookmark(chatId, postNo)

}
