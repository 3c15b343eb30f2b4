/*
 * Converts a network mention record into the domain Mention by copying each field one to one. The
 * optional meta block is handed to MentionMetaMapper, so a record without meta yields a null meta
 * instead of failing.
 */
package io.ralravio.core.data.mentions.mapper

import io.ralravio.core.data.mentions.domain.Mention
import io.ralravio.core.mapper.Mapper
import io.ralravio.core.network.mention.MentionDto
import javax.inject.Inject

class MentionMapper @Inject constructor(
    private val mentionMetaMapper: MentionMetaMapper
) : Mapper<MentionDto, Mention> {

    /**
     * Field names, including postNumner, carry over unchanged with no conversion. Only meta goes
     * through another mapper.
     */
    override fun map(from: MentionDto) = Mention(
        postNumner = from.postNumner,
        isGroup = from.isGroup,
        isKeyword = from.isKeyword,
        isPerson = from.isPerson,
        isPm = from.isPm,
        isReply = from.isReply,
        mentionId = from.mentionId,
        organizationId = from.organizationId,
        postId = from.postId,
        postNo = from.postNo,
        status = from.status,
        text = from.text,
        threadId = from.threadId,
        timeCreated = from.timeCreated,
        timeEdited = from.timeEdited,
        userId = from.userId,
        meta = from.meta?.let { mentionMetaMapper.map(it) }
    )

}
