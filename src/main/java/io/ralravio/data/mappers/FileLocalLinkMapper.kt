/*
 * Converts FileLocalLink values to and from FileLocalLinkEntity, copying guid, local name, local
 * path and download id unchanged, so a round trip returns equal fields. The list overloads call
 * the single-item functions on each element in order, and an empty list maps to an empty list.
 */
package io.ralravio.data.mappers

import io.ralravio.core.storage.entity.FileLocalLinkEntity
import io.ralravio.data.post.domain.FileLocalLink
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

    fun toEntity(source: List<FileLocalLink>) =
        source.map { item -> toEntity(item) }

    fun toDomain(source: List<FileLocalLinkEntity>) =
        source.map { item -> toDomain(item) }
}
