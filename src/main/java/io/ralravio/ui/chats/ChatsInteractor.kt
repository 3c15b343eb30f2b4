/*
 * Declares what the chats screen needs from its data layer: Single calls for one-off chat actions,
 * plain calls that start syncs and return nothing, and Flowable or Observable streams for chats,
 * organizations, mentions, reminders, roster data, tags and presences. Callers take snapshots from
 * those streams and pass them to prepareChatsForRender and getOrgViewModels, which return Single
 * lists of items ready to render.
 */
package io.ralravio.ui.chats

import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatItem
import io.ralravio.core.model.chat.OrgItem
import io.ralravio.core.model.mentions.MentionsSummary
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.DraftPost
import io.ralravio.core.model.post.SendingPost
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.model.reminder.RemindersSummary
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.model.user.RosterMeta
import io.ralravio.core.presentation.menu.MenuData
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface ChatsInteractor {
    /**
     * A map keyed by Int ids, which the implementation reads once when it is built;
     * getPresenceInfo is the stream to watch for changes.
     */
    val presences: Map<Int, PresenceInfo>

    fun getUsersByUniqueNames(uniqueNames: List<String>): Single<List<RalravioUser>>
    fun leaveChat(id: Int): Single<Any>
    fun syncTags()
    /**
     * Each String key maps to a set of Int ids.
     */
    fun observeTags(): Observable<Map<String, Set<Int>>>
    fun getMenuForChat(chat: Chat): List<MenuData>
    /**
     * These four chat actions take the chat id as a String, while leaveChat and showChat take an
     * Int.
     */
    fun markReadAll(id: String): Single<Any>
    fun addToFavorites(id: String): Single<Any>
    fun removeFromFavorites(id: String): Single<Any>
    fun hideChat(id: String): Single<Any>
    fun showChat(id: Int): Single<Chat>
    fun getRosterMetaFlowable(): Flowable<Map<Int, RosterMeta>>
    fun getRemindersSummaryFlowable(): Flowable<List<RemindersSummary>>
    fun syncData()
    fun sendPushToken()
    fun getLoadingState(): Observable<Boolean>
    fun getCurrentUser(): Single<RalravioUser>
    fun getChatsFlowable(): Flowable<List<Chat>>
    fun getPresenceInfo(): Observable<Map<Int, PresenceInfo>>
    fun syncChats()
    fun getDataForContextMenu(data: ContextMenuData): List<MenuData>
    fun getMentionsSummaryFlowable(): Flowable<List<MentionsSummary>>
    fun getOrganizationsFlowable(): Flowable<List<Organization>>
    fun clearData(): Single<Boolean>
    fun getLocalUserFlowable(userId: Int): Flowable<RalravioUser>
    fun getInviters(ids: List<Int>): Single<List<RalravioUser>>
    /**
     * Callers pass a change time in epoch millis as invalidateKey, as getOrgViewModels does, or
     * RalravioUrl.invalidateKey when no such time exists.
     */
    fun getImageUrl(value: Any, invalidateKey: Long): RalravioUrl
    /**
     * Turns one snapshot of every input into the rendered chat rows; the implementation passes all
     * eleven arguments unchanged, in this order, to ChatUIDelegate.
     */
    fun prepareChatsForRender(
        chats: MutableList<Chat>,
        mentions: List<MentionsSummary>,
        draftPosts: List<DraftPost>,
        sendingList: List<SendingPost>,
        callState: AppCallState?,
        showFavorites: Boolean,
        selectedOrg: Organization?,
        orgs: MutableList<Organization>,
        inviters: List<RalravioUser>,
        rosterMeta: MutableMap<Int, RosterMeta>,
        tagsFilter: Set<String>,
    ): Single<List<ChatItem>>
    /**
     * Result starts with the all-organizations item, then one item per organization in the order
     * given.
     */
    fun getOrgViewModels(
        it: List<Organization>,
        selectedOrg: Organization?,
        appCallState: AppCallState?,
        chats: List<Chat>
    ): Single<List<OrgItem>>
    /**
     * In the implementation this only removes the notification for chatId.
     */
    fun openChat(chatId: Int)
    /**
     * The implementation fetches the current user from the remote source, not local storage.
     */
    fun update2Step(): Single<RalravioUser>
}
