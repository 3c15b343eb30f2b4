/*
 * Copies reply metadata between DTO and domain forms field by field in both directions without
 * converting values, so both methods must keep the same four fields.
 */
package io.ralravio.core.data.post.mapper

import io.ralravio.core.model.post.MetaReply
import io.ralravio.core.network.post.model.MetaReplyDto

import javax.inject.Inject

class MetaReplyMapper @Inject constructor() {
    fun toDomain(from: MetaReplyDto): MetaReply = MetaReply(
        inThreadNo = from.inThreadNo,
        text = from.text,
        userId = from.userId,
        userName = from.userName
    )

    fun toDto(from: MetaReply): MetaReplyDto = MetaReplyDto(
        inThreadNo = from.inThreadNo,
        text = from.text,
        userId = from.userId,
        userName = from.userName
    )
}
