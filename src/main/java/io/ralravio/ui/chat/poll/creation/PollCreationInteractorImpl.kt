/*
 * Creates a poll by passing every argument unchanged to PollRepository.createPoll and returning
 * its Single, so the result and any error come straight from the repository.
 */
package io.ralravio.ui.chat.poll.creation

import io.ralravio.core.data.post.repository.PollRepository
import io.reactivex.Single
import javax.inject.Inject

class PollCreationInteractorImpl @Inject constructor(
    private val pollRepository: PollRepository
) : PollCreationInteractor {

    override fun createPoll(
        chatId: Int,
        question: String,
        isMultichoice: Boolean,
        isAnonymous: Boolean,
        options: List<String>
    ): Single<Any> {
        return pollRepository.createPoll(chatId, question, isMultichoice, isAnonymous, options)
    }
}
