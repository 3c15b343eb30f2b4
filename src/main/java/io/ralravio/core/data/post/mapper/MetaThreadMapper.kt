/*
 * Converts chat metadata between DTO and domain forms in both directions, carrying only the title.
 */
package io.ralravio.core.data.post.mapper

import io.ralravio.core.model.post.MetaThread
import io.ralravio.core.network.post.model.MetaThreadDto

import javax.inject.Inject

class MetaThreadMapper @Inject constructor() {
    fun toDomain(from: MetaThreadDto): MetaThread = MetaThread(from.title)
    fun toDto(from: MetaThread): MetaThreadDto = MetaThreadDto(from.title)
}
