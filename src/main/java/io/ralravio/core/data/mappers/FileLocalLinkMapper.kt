/*
 * Converts local file links between the domain model and the storage entity. Both directions copy
 * guid, local name, local path and download id unchanged, and the list overloads map each element
 * in order.
 */
package io.ralravio.core.data.mappers

import io.ralravio.core.model.post.FileLocalLink
import io.ralravio.core.storage.entity.FileLocalLinkEntity
import javax.inject.Inject

class FileLocalLinkMapper @Inject constructor() {

    fun toEntity(link: FileLocalLink): FileLocalLinkEntity {
        return FileLocalLinkEntity(
            guid = link.guid,
            localName = link.localName,
            localPath = link.localPath,
            downloadId = link.downloadId
        )
    }

    fun toDomain(linkEntity: FileLocalLinkEntity): FileLocalLink {
        return FileLocalLink(
            guid = linkEntity.guid,
            localName = linkEntity.localName,
            localPath = linkEntity.localPath,
            downloadId = linkEntity.downloadId
        )
    }

    /**
     * Returns a new list of the same size and order. An empty input gives an empty list.
     */
    fun toEntity(source: List<FileLocalLink>) = source.map { toEntity(it) }

    fun toDomain(source: List<FileLocalLinkEntity>) = source.map { toDomain(it) }
}
