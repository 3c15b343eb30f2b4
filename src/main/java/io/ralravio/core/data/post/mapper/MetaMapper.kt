/*
 * Converts post metadata between DTO and domain forms in both directions, handing each nested
 * object to its own mapper. Null nested objects stay null and are not mapped. shareEditEditors is
 * mapped element by element. reactions, ver, organizationId and shareEdit are passed through
 * unchanged.
 */
package io.ralravio.core.data.post.mapper

import io.ralravio.core.model.post.Meta
import io.ralravio.core.network.post.model.MetaDto

import javax.inject.Inject

class MetaMapper @Inject constructor(
    private val metaThreadMapper: MetaThreadMapper,
    private val metaUserMapper: MetaUserMapper,
    private val metaReplyMapper: MetaReplyMapper,
    private val ralravioFileMapper: RalravioFileMapper,
    private val ralravioPollMapper: PollMapper,
    private val metaShareEditorMapper: MetaShareEditorMapper,
    private val metaBranchMapper: MetaBranchMapper
) {
    fun toDomain(from: MetaDto): Meta = Meta(
        chat = from.chat?.let(metaThreadMapper::toDomain),
        user = from.user?.let(metaUserMapper::toDomain),
        reply = from.reply?.let(metaReplyMapper::toDomain),
        reactions = from.reactions,
        ver = from.ver,
        file = from.file?.let(ralravioFileMapper::toDomain),
        organizationId = from.organizationId,
        vote = from.vote?.let(ralravioPollMapper::toDomain),
        shareEdit = from.shareEdit,
        shareEditEditors = from.shareEditEditors?.map(metaShareEditorMapper::toDomain),
        branch = from.branch?.let(metaBranchMapper::toDomain)
    )

    fun toDto(from: Meta): MetaDto = MetaDto(
        chat = from.chat?.let(metaThreadMapper::toDto),
        user = from.user?.let(metaUserMapper::toDto),
        reply = from.reply?.let(metaReplyMapper::toDto),
        reactions = from.reactions,
        ver = from.ver,
        file = from.file?.let(ralravioFileMapper::toDto),
        organizationId = from.organizationId,
        vote = from.vote?.let(ralravioPollMapper::toDto),
        shareEdit = from.shareEdit,
        shareEditEditors = from.shareEditEditors?.map(metaShareEditorMapper::toDto),
        branch = from.branch?.let(metaBranchMapper::toDto)
    )
}
