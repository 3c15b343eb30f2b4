package io.ralravio.core.data.post.mapper

import io.ralravio.core.model.post.MetaShareEditor
import io.ralravio.core.network.post.model.MetaShareEditorDto

import javax.inject.Inject

/**
 * Copies a shared-edit editor entry, with its user id and edit time, between DTO and domain forms
 * in both directions, leaving every value unchanged.
 */
class MetaShareEditorMapper @Inject constructor() {
    fun toDomain(from: MetaShareEditorDto): MetaShareEditor = MetaShareEditor(
        userId = from.userId,
        timeEdited = from.timeEdited
    )

    fun toDto(from: MetaShareEditor): MetaShareEditorDto = MetaShareEditorDto(
        userId = from.userId,
        timeEdited = from.timeEdited
    )
}
