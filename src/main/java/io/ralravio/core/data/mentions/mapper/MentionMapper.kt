package io.ralravio.core.data.mentions.mapper

import io.ralravio.core.data.mentions.domain.Mention
import io.ralravio.core.mapper.Mapper
import io.ralravio.core.network.mention.MentionDto
import javax.inject.Inject

class MentionMapper @Inject constructor(
    private val mentionMetaMapper: MentionMetaMapper
) : Mapper<MentionDto, Mention> {

    /**
     * Copies each field as is; meta stays null when the DTO carries none, so it is only mapped
     * when present.
     */
    override fun map(from: MentionDto) = Mention(
        postNumner = from.postNumner,
        group = from.isGroup,
        keyword = from.isKeyword,
        person = from.isPerson,
        pm = from.isPm,
        reply = from.isReply,
        mentionId = from.mentionId,
        organization_id = from.organizationId,
        postId = from.postId,
        postNo = from.postNo,
        mentionStatus = from.status,
        text = from.text,
        threadId = from.threadId,
        timeCreated = from.timeCreated,
        timeEdited = from.timeEdited,
        userId = from.userId,
        meta = from.meta?.let { mentionMetaMapper.map(it) }
    )

}
