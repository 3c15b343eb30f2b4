/*
 * Gson-mapped reply whose "bookmarks" JSON array becomes a list of BookmarkDto items.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

import io.ralravio.core.network.bookmark.model.BookmarkDto

data class BookmarksResponse(
    @SerializedName("bookmarks")
    val bookmarksList: List<BookmarkDto>
)
