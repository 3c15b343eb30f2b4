/*
 * Declares the data operations the group info screen uses. These are one-shot loads of chats and
 * of a group, a stream of group updates from the socket, and a step that combines raw chats with
 * mentions, drafts, sending posts, call state, organizations and filters into render items.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatItem
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.mentions.MentionsSummary
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.DraftPost
import io.ralravio.core.model.post.SendingPost
import io.ralravio.core.model.socket.GroupData
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.model.user.RosterMeta
import io.reactivex.Observable
import io.reactivex.Single

interface GroupChatsInteractor {

    fun getChats(): Single<List<Chat>>

    fun getGroup(groupId: Int): Single<Group>

    fun socketGroupObservable(): Observable<GroupData>

    /**
     * tagsFilter defaults to an empty set, so callers may omit it.
     */
    fun prepareChatsForRender(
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
        tagsFilter: Set<String> = emptySet()
    ): Single<List<ChatItem>>
}
