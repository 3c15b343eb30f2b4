/*
 * Declares what the share screen's data layer offers: a live stream of stored chats, a one-shot
 * list of locally known users, and a step that merges chats with mentions, drafts, pending sends,
 * call state and organization data into render-ready ChatItem rows.
 */
package io.ralravio.ui.share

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

interface ShareInteractor {
    /**
     * Turns raw chats plus their surrounding state into display rows; tagsFilter defaults to an
     * empty set, so callers may omit it.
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

    /**
     * Unlike the other two calls this is a Flowable, so it can keep emitting new chat lists over
     * time.
     */
    fun getChats(): Flowable<List<Chat>>
    fun getAllLocalUsers(): Single<List<RalravioUser>>
}
