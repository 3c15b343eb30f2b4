/*
 * Converts a single poll option between its network and domain forms in both directions, copying
 * id, text, count and voter list without transforming them.
 */
package io.ralravio.core.data.post.mapper

import io.ralravio.core.model.post.PollOption
import io.ralravio.core.network.post.model.PollOptionDto
import javax.inject.Inject

class PollOptionMapper @Inject constructor() {

    /**
     * PollMapper calls this once for each option of a poll.
     */
    fun toDomain(from: PollOptionDto): PollOption {
        return PollOption(
            id = from.id,
            text = from.text,
            count = from.count,
            voteUsers = from.voteUsers,
        )
    }

    fun toDto(from: PollOption): PollOptionDto {
        return PollOptionDto(
            id = from.id,
            text = from.text,
            count = from.count,
            voteUsers = from.voteUsers
        )
    }
}
