/*
 * Handles mentions. It marks mentions read through MentionsRepository and builds a
 * MentionsDataSource.Factory2 from its injected repositories, current-user holder, presence
 * tracker, schedulers and URL parser, together with a filter from the caller. It keeps no state
 * beyond these collaborators.
 */
package io.ralravio.data.interactor.mentions

import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.data.chats.repository.ChatsRepository
import io.ralravio.data.mentions.MentionsDataSource
import io.ralravio.data.mentions.MentionsRepository
import io.ralravio.data.presence.PresenceTracker
import io.ralravio.data.url.UrlParser
import io.ralravio.data.user.model.CurrentUserHolder
import io.ralravio.data.user.repository.UsersRepository
import io.reactivex.Completable
import javax.inject.Inject

class MentionsInteractor @Inject constructor(
    private val mentionsRepository: MentionsRepository,
    private val usersRepository: UsersRepository,
    private val chatsRepository: ChatsRepository,
    private val currentUserHolder: CurrentUserHolder,
    private val presenceRepository: PresenceTracker,
    private val schedulers: SchedulersProvider,
    private val urlRepository: UrlParser,
) {
    /**
     * ids may be null and is passed through unchanged, so the repository decides what null means.
     */
    fun readMentions(ids: List<Int>?): Completable {
        return mentionsRepository.readMentions(ids)
    }

    /**
     * A new factory is built on each call, and the caller's filter map goes in as the fourth
     * argument.
     */
    fun createMentionsFactory(filter: Map<String, String>): MentionsDataSource.Factory2 {
        return MentionsDataSource.Factory2(
            mentionsRepository,
            usersRepository,
            chatsRepository,
            filter,
            currentUserHolder,
            presenceRepository,
            schedulers,
            urlRepository
        )
    }
}
