/*
 * Implements GroupChatsInteractor by handing each call to one injected dependency and returning
 * its result untransformed. Chats come from the chats repository's local source, groups come from
 * GroupsRepository, socket updates come from the websocket client, and render preparation comes
 * from ChatUIDelegate.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.group.GroupsRepository
import io.ralravio.core.data.socket.WebsocketClient
import io.ralravio.core.domain.chats.ChatUIDelegate
import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.mentions.MentionsSummary
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.DraftPost
import io.ralravio.core.model.post.SendingPost
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.model.user.RosterMeta

import javax.inject.Inject

class GroupChatsInteractorImpl @Inject constructor(
    private val websocketClient: WebsocketClient,
    private val groupsRepository: GroupsRepository,
    private val chatsUIDelegate: ChatUIDelegate,
    private val chatsRepository: ChatsRepository
) : GroupChatsInteractor {
    /**
     * The client's observable is returned as is, so subscribers attach directly to the client's
     * stream.
     */
    override fun socketGroupObservable() = websocketClient.socketGroupObservable()

    /**
     * The repository's Single is passed through unchanged, so its errors reach the subscriber as
     * they are.
     */
    override fun getGroup(groupId: Int) = groupsRepository.getGroup(groupId)

    /**
     * Arguments keep the order the Rx preparation method takes. The override cannot redeclare
     * tagsFilter's default, so the interface's empty-set default still applies.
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
    ) = chatsUIDelegate.prepareChatsForRenderRx(
        chats, mentions, draftPosts, sendingList, callState,
        showFavorites, selectedOrg, orgs,
        inviters, rosterMeta, tagsFilter
    )

    override fun getChats() = chatsRepository.getLocalChats()
}
