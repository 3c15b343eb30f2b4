/*
 * Uses the paginator's base reducer for bookmarks as it is, overriding nothing.
 */
package io.ralravio.ui.bookmarks

import io.ralravio.core.model.bookmark.Bookmark
import io.ralravio.core.pagination.Paginator
import javax.inject.Inject

class BookmarksReducer @Inject constructor() : Paginator.BaseReducer<Bookmark>()
