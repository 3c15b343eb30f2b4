/*
 * Converts bookmarks between the stored entity and the domain model, copying time_created,
 * chat_id, post_no and description by constructor position in both directions. The list overloads
 * run each element through the single-item versions and keep the source order. They return a new
 * mutable list, which is empty for an empty source.
 */
package io.ralravio.data.mappers

import io.ralravio.core.storage.entity.BookmarkEntity
import io.ralravio.data.post.Bookmark
import javax.inject.Inject

class BookmarkMapper @Inject constructor() {
    fun toDomain(bookmarkEntity: BookmarkEntity) = Bookmark(
        bookmarkEntity.time_created,
        bookmarkEntity.chat_id,
        bookmarkEntity.post_no,
        bookmarkEntity.description,
    )

    fun toEntity(bookmark: Bookmark) = BookmarkEntity(
        bookmark.time_created,
        bookmark.chat_id,
        bookmark.post_no,
        bookmark.description
    )


    fun toDomain(source: List<BookmarkEntity>) = mutableListOf<Bookmark>().apply {
        source.forEach {
            add(toDomain(it))
        }
    }

    fun toEntity(source: List<Bookmark>) = mutableListOf<BookmarkEntity>().apply {
        source.forEach {
            add(toEntity(it))
        }
    }
}
