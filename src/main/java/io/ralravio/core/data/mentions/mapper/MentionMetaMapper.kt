package io.ralravio.core.data.mentions.mapper

import io.ralravio.core.data.mentions.domain.MentionMeta
import io.ralravio.core.data.post.mapper.PostEventMapper
import io.ralravio.core.mapper.Mapper
import io.ralravio.core.network.mention.MentionMetaDto
import javax.inject.Inject

class MentionMetaMapper @Inject constructor(
    private val postEventMapper: PostEventMapper
) : Mapper<MentionMetaDto, MentionMeta> {
    /**
     * MentionMapper calls this for each mention that carries meta.
     */
    override fun map(from: MentionMetaDto) = MentionMeta(
        chatId = from.chatId,
        postNumber = from.postNumber,
        pm = from.pm,
        organizationId = from.organizationId,
        orgTitle = from.orgTitle,
        chatTitle = from.chatTitle,
        event = from.event?.let { postEventMapper.toDomain(it) },
        userId = from.userId,
        replyTo = from.replyTo
    )
}
