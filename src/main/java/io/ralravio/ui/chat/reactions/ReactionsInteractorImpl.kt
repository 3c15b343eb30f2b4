/*
 * Builds display items for the users who reacted to a post with a given reaction. It fetches the
 * post's reaction timings, keeps only those that match the reaction, loads those users, then pairs
 * each user with their reaction time. The filtered timings are held in a field between the two Rx
 * stages, so each call replaces what an earlier call left there.
 */
package io.ralravio.ui.chat.reactions

import android.content.Context
import io.ralravio.core.data.post.repository.ReactionsRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.extension.getHumanReadableDates
import io.ralravio.core.extension.isToday
import io.ralravio.core.model.post.items.UserReactedItem
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.network.entity.response.ReactionTimeDto
import io.reactivex.Single
import javax.inject.Inject

class ReactionsInteractorImpl @Inject constructor(
    private val reactionsRepository: ReactionsRepository,
    private val usersRepository: UsersRepository,
    private val urlRepository: UrlRepository,
    private val context: Context
) : ReactionsInteractor {

    /**
     * Holds the matching reaction timings between the flatMap and map stages; it is cleared and
     * refilled on each emission.
     */
    private val reactionsInfo = mutableListOf<ReactionTimeDto>()

    override fun getUsersReactedViewModels(
        chatId: Int,
        postNo: Int,
        reaction: String
    ): Single<List<UserReactedItem>> =
        reactionsRepository.getReactionsToPost(chatId, postNo)
            .flatMap {
                reactionsInfo.clear()
                reactionsInfo.addAll(
                    it.timeReaction.filter { reactionTimeInfo -> reactionTimeInfo.reaction == reaction }
                )
                usersRepository.getUsers(reactionsInfo.map { reactionTimeInfo -> reactionTimeInfo.userId })
            }.map {
                it.map { user ->
                    val reactionTime = reactionsInfo.firstOrNull { info -> info.userId == user.id }?.time
                    UserReactedItem(
                        userId = user.id,
                        avatarUrl = urlRepository.getImageUrl(user, RalravioUrl.invalidateKey),
                        name = user.name ?: "Unknown name",
                        showDateLayout = !(reactionTime != null && reactionTime.isToday()),
                        date = reactionTime?.getHumanReadableDates(context) ?: "Unknown date",
                        time = reactionTime?.getFormattedTime() ?: "Unknown time"
                    )
                }
            }

}
