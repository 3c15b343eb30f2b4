/*
 * Builds the display model for a poll's voters. It collects the voter ids of every option and
 * loads those users with one repository call. Then, for each option with at least one vote, it
 * builds an option model with a percentage, the vote count and a list of user rows. A collapsed
 * option that has more voters than the limit shows only its lowest ids up to the limit, followed
 * by a "more" row giving the number of hidden voters. The result is a Single that emits once the
 * users are loaded.
 */
package io.ralravio.ui.chat.poll.detailed

import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.post.Poll
import io.ralravio.core.model.post.items.PollDetailedMoreViewModel
import io.ralravio.core.model.post.items.PollDetailedOptionViewModel
import io.ralravio.core.model.post.items.PollDetailedUserViewModel
import io.ralravio.core.model.post.items.PollDetailedViewModel
import io.ralravio.utils.Utils
import io.reactivex.Single
import javax.inject.Inject

class PollDetailedInteractorImpl @Inject constructor(
    private val usersRepository: UsersRepository,
    private val urlRepository: UrlRepository
) : PollDetailedInteractor {

    override fun getUsersForPoll(
        poll: Poll,
        usersSizeRestriction: Int,
        pollOptionsToShowFullSized: Set<Int>
    ): Single<PollDetailedViewModel> {
        // Ids are flattened across options, so someone who voted for several options appears more
        // than once; null options produce an empty request.
        val usersIds = poll.options?.flatMap {
            it.voteUsers
        } ?: emptyList()
        return usersRepository.getUsers(usersIds).map { ralravioUsers ->
            val options = poll.options?.filter {
                it.voteUsers.isNotEmpty()
            }?.map { option ->

                val isShowMoreLayout =
                    option.voteUsers.size > usersSizeRestriction && !pollOptionsToShowFullSized.contains(
                        option.id
                    )

                // Sorting first keeps the shown subset stable across reloads; for example, voters
                // [9,3,7,1,5,2] with a limit of 5 show [1,2,3,5,7].
                val voteIds = if (isShowMoreLayout) {
                    option.voteUsers.sorted().take(usersSizeRestriction)
                } else {
                    option.voteUsers.sorted()
                }
                // Users come back sorted by id to match the vote order; a voter id missing from
                // the loaded users simply produces no row.
                val users = ralravioUsers.filter {
                    voteIds.contains(it.id)
                }.sortedBy { it.id }

                val userslist =
                    mutableListOf<Any>().apply {
                        addAll(users.map {
                            PollDetailedUserViewModel(
                                it.id,
                                it.name ?: "Unknown name",
                                urlRepository.getImageUrl(
                                    it,
                                    it.timeUpdated?.toInstant()?.toEpochMilli() ?: 0L
                                ).thumbUrl,
                                it != users.last() || isShowMoreLayout
                            )
                        })
                        if (isShowMoreLayout) {
                            add(
                                PollDetailedMoreViewModel(
                                    option.id,
                                    option.voteUsers.size - usersSizeRestriction
                                )
                            )
                        }
                    }

                PollDetailedOptionViewModel(
                    option.id,
                    option.text,
                    Utils.getPercentage(poll.totalAnswer ?: 0, option.count),
                    option.count,
                    pollOptionsToShowFullSized.contains(option.id),
                    userslist
                )
            } ?: emptyList()

            PollDetailedViewModel(
                poll.question ?: "",
                options
            )
        }
    }
}
