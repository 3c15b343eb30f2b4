/*
 * Converts a poll between its network and domain forms in both directions. Each option is handed
 * to the injected PollOptionMapper, while the poll's own fields are passed across unchanged.
 */
package io.ralravio.core.data.post.mapper

import io.ralravio.core.model.post.Poll
import io.ralravio.core.model.post.PollOption
import io.ralravio.core.network.post.model.PollDto
import io.ralravio.core.network.post.model.PollOptionDto
import javax.inject.Inject

class PollMapper @Inject constructor(
    private val ralravioPollOptionMapper: PollOptionMapper
) {
    /**
     * A null options list stays null rather than becoming empty. Otherwise each option is mapped
     * in its original order, so a list of three option DTOs yields three domain options.
     */
    fun toDomain(from: PollDto): Poll {
        return Poll(
            anonymous = from.anonymous,
            chatId = from.chatId,
            mode = from.mode,
            options = from.options?.map { ralravioPollOptionMapper.toDomain(it) },
            question = from.question,
            totalAnswer = from.totalAnswer,
            totalUser = from.totalUser,
            userId = from.userId,
            voteUid = from.voteUid
        )
    }

    fun toDto(from: Poll): PollDto {
        return PollDto(
            anonymous = from.anonymous,
            chatId = from.chatId,
            mode = from.mode,
            options = from.options?.map { ralravioPollOptionMapper.toDto(it) },
            question = from.question,
            totalAnswer = from.totalAnswer,
            totalUser = from.totalUser,
            userId = from.userId,
            voteUid = from.voteUid
        )
    }
}
