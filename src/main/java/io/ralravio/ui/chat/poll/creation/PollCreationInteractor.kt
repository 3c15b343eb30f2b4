/*
 * Contract for creating a poll in a chat from its question, two flags and option texts.
 */
package io.ralravio.ui.chat.poll.creation

import io.reactivex.Single

interface PollCreationInteractor {

    fun createPoll(
        chatId: Int,
        question: String,
        isMultichoice: Boolean,
        isAnonymous: Boolean,
        options: List<String>
    ): Single<Any>
}
