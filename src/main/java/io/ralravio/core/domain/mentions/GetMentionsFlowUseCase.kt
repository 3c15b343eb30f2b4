/*
 * Exposes the repository's mentions summary flow as an injectable, callable use case that returns
 * the flow unchanged.
 */
package io.ralravio.core.domain.mentions

import io.ralravio.core.data.mentions.MentionsRepository
import io.ralravio.core.model.mentions.MentionsSummary
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetMentionsFlowUseCase @Inject constructor(
    private val mentionsRepository: MentionsRepository
) {
    operator fun invoke(): Flow<List<MentionsSummary>> {
        return mentionsRepository.getMentionsSummaryFlow()
    }
}
