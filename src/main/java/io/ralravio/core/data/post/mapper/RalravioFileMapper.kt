/*
 * Converts file metadata between its network and domain forms in both directions, copying guid,
 * MIME type, name and size field for field without checking or defaulting any of them.
 */
package io.ralravio.core.data.post.mapper

import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.network.post.model.RalravioFileDto
import javax.inject.Inject

class RalravioFileMapper @Inject constructor() {

    fun toDomain(from: RalravioFileDto): RalravioFile {
        return RalravioFile(
            guid = from.guid,
            mimeType = from.mimeType,
            name = from.name,
            size = from.size
        )
    }

    fun toDto(from: RalravioFile): RalravioFileDto {
        return RalravioFileDto(
            guid = from.guid,
            mimeType = from.mimeType,
            name = from.name,
            size = from.size
        )
    }
}
