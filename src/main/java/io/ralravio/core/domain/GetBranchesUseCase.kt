/*
 * Passes the id straight to the repository's getBranchesByParentId and returns its flow of chat
 * lists; nothing is filtered or mapped here.
 */
package io.ralravio.core.domain

import io.ralravio.core.data.post.repository.BranchesRepository
import io.ralravio.core.model.chat.Chat
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetBranchesUseCase @Inject constructor(
    private val branchesRepository: BranchesRepository
) {

    operator fun invoke(branchId: Int): Flow<List<Chat>> {
        return branchesRepository.getBranchesByParentId(branchId)
    }
}
