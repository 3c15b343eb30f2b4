/*
 * Implements ShareInteractor by passing each call straight to an injected collaborator, without
 * changing anything. Chat lists come from the chats repository and users from the users
 * repository. Building the rows is handed entirely to ChatUIDelegate. The result is that
 * list-building logic is shared with the delegate rather than duplicated for the share screen.
 * Threading and caching are whatever those collaborators' Rx sources provide, because none is
 * added here.
 */
package io.ralravio.ui.share

import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.domain.chats.ChatUIDelegate
import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatItem
import io.ralravio.core.model.mentions.MentionsSummary
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.DraftPost
import io.ralravio.core.model.post.SendingPost
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.model.user.RosterMeta
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Built through javax.inject constructor injection; ShareMvpFragment binds the ShareInteractor
 * interface to this class in its scope.
 */
class ShareInteractorImpl @Inject constructor(
        private val chatsRepository: ChatsRepository,
        private val chatUIDelegate: ChatUIDelegate,
        private val usersRepository: UsersRepository
): ShareInteractor {

    /**
     * No default is written for tagsFilter here because Kotlin overrides inherit the interface's
     * default, so callers through ShareInteractor still get an empty set when they omit it.
     */
    override fun prepareChatsForRender(
            chats: List<Chat>,
            mentions: List<MentionsSummary>,
            draftPosts: List<DraftPost>,
            sendingList: List<SendingPost>,
            callState: AppCallState?,
            showFavorites: Boolean,
            selectedOrg: Organization?,
            orgs: List<Organization>,
            inviters: List<RalravioUser>,
            rosterMeta: Map<Int, RosterMeta>,
            tagsFilter: Set<String>
    ): Single<List<ChatItem>> {
        // All eleven arguments go to the delegate's Rx variant unchanged and in the same order,
        // and its Single is returned as is.
        return chatUIDelegate.prepareChatsForRenderRx(chats, mentions, draftPosts, sendingList, callState, showFavorites, selectedOrg, orgs, inviters, rosterMeta, tagsFilter)
    }

    override fun getChats(): Flowable<List<Chat>> {
        // Returns the repository's local-storage stream as is, with no mapping or filtering.
        return chatsRepository.getLocalStorageObservable()
    }

    override fun getAllLocalUsers(): Single<List<RalravioUser>> {
        // Forwards to the users repository and returns its Single unchanged.
        return usersRepository.getAllLocalUsers()
    }
}
