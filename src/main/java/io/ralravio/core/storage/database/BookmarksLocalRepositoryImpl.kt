/*
 * Implements BookmarksRepository by forwarding each call to the bookmarks DAO of the injected
 * AppDatabase, with no logic of its own.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.BookmarkEntity
import io.ralravio.data.post.Bookmark
import io.reactivex.Flowable
import javax.inject.Inject

class BookmarksLocalRepositoryImpl @Inject constructor(
    private val database: AppDatabase) : BookmarksRepository {

    override fun getBookmarksFlowable(): Flowable<List<Bookmark>> =
        database.bookmarksDao().getBookmarksFlowable()

    override fun insertBookmarks(bookmarks: List<BookmarkEntity>) =
        database.bookmarksDao().insertBookmarks(bookmarks)

    override fun insertBookmark(bookmark: BookmarkEntity) =
        database.bookmarksDao().insertBookmark(bookmark)

    /**
     * The bookmark is identified by both post id and team thread id, handed unchanged to the DAO.
     */
    override fun deleteBookmark(postId: Int, teamThreadId : Int) {
        database.bookmarksDao().deleteBookmark(postId, teamThreadId)
    }
}
