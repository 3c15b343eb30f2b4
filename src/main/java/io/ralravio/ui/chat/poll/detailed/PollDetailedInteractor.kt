/*
 * Produces one detailed poll model from a poll, a size limit for user lists and a set of options
 * to show in full.
 */
package io.ralravio.ui.chat.poll.detailed

import io.ralravio.core.model.post.Poll
import io.ralravio.core.model.post.items.PollDetailedViewModel
import io.reactivex.Single

interface PollDetailedInteractor {

    fun getUsersForPoll(
        poll: Poll,
        usersSizeRestriction: Int,
        pollOptionsToShowFullSized: Set<Int>
    ): Single<PollDetailedViewModel>
}
