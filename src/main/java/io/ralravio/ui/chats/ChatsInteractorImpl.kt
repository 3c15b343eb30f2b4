/*
 * Implements ChatsInteractor mostly by forwarding each call to one injected repository, controller
 * or delegate, so threading and errors come from those collaborators. A few members add logic:
 * clearData wipes the local database when subscribed, getLocalUserFlowable narrows a list stream
 * to one user, syncData starts five syncs, and getOrgViewModels builds organization items from the
 * org list, the selection and the active calls. The class keeps no mutable state of its own.
 */
package io.ralravio.ui.chats

import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.contacts.ContactsRepository
import io.ralravio.core.data.mentions.MentionsRepository
import io.ralravio.core.data.notification.NotificationController
import io.ralravio.core.data.organization.OrgsRepository
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.reminder.RemindersRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.data.userstorage.TagsRepository
import io.ralravio.core.domain.chats.ChatUIDelegate
import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatItem
import io.ralravio.core.model.chat.OrgAllItem
import io.ralravio.core.model.chat.OrgItem
import io.ralravio.core.model.chat.OrgItemData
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
import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.data.interactor.profile.PushInteractor
import io.ralravio.ui.chat.ContextMenuDeleagate
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class ChatsInteractorImpl @Inject constructor(
    private val tagsRepository: TagsRepository,
    private val urlRepository: UrlRepository,
    private val usersRepository: UsersRepository,
    private val chatsRepository: ChatsRepository,
    private val mentionsRepository: MentionsRepository,
    private val remindersRepository: RemindersRepository,
    private val orgsRepository: OrgsRepository,
    private val presenceRepository: PresenceRepository,
    private val appDatabase: AppDatabase,
    private val chatsUIDelegate: ChatUIDelegate,
    private val pushInteractor: PushInteractor,
    private val contextMenuDeleagate: ContextMenuDeleagate,
    private val contactsRepository: ContactsRepository,
    private val notificationsController: NotificationController,
    private val currentUserHolder: CurrentUserHolder,
) : ChatsInteractor {

    /**
     * Read once at construction; whether later presence changes appear in this map depends on what
     * PresenceRepository returns.
     */
    override val presences: Map<Int, PresenceInfo> = presenceRepository.getPresences()

    override fun leaveChat(id: Int): Single<Any> {
        return chatsRepository.leaveChat(id)
    }

    override fun syncTags() {
        tagsRepository.sync()
    }

    override fun observeTags() = tagsRepository.observeTags()

    override fun getRemindersSummaryFlowable(): Flowable<List<RemindersSummary>> {
        return remindersRepository.getRemindersSummaryLSObservable()
    }

    override fun clearData(): Single<Boolean> {
        // defer runs clearAllTables only on subscription, on the subscriber's thread, and again
        // for each subscription; an exception thrown by it becomes the Single's error instead of
        // escaping this call.
        return Single.defer {
            appDatabase.clearAllTables()
            Single.just(true)
        }
    }

    override fun getPresenceInfo(): Observable<Map<Int, PresenceInfo>> {
        return presenceRepository.subscribeOnPresencesChanged()
    }

    override fun getMentionsSummaryFlowable(): Flowable<List<MentionsSummary>> {
        return mentionsRepository.getMentionsSummaryRx()
    }

    override fun getOrganizationsFlowable(): Flowable<List<Organization>> {
        return orgsRepository.getOrganizationsFlowable()
    }

    override fun syncChats() {
        chatsRepository.syncChats()
    }

    override fun getCurrentUser(): Single<RalravioUser> {
        // Reads currentUserHolder.userId at call time, so the Single targets whoever is signed in
        // when this is called.
        return usersRepository.getUser(currentUserHolder.userId)
    }

    private fun getLocalUsersByIdsFlowable(users: List<Int>): Flowable<List<RalravioUser>> =
        usersRepository.localUsersByIdsFlowable(users)


    /**
     * Queries a one-id list and unwraps it; if the list repeats the id, the first match is
     * emitted, and a new user value comes out each time the list stream emits with the user
     * present.
     */
    override fun getLocalUserFlowable(userId: Int): Flowable<RalravioUser> {
        // Emitted lists that do not contain userId are skipped, so the Flowable keeps observing
        // until the user is stored locally.
        return getLocalUsersByIdsFlowable(listOf(userId))
            .filter { users -> users.any { it.id == userId } }
            .map { users -> users.first { it.id == userId } }
    }

    override fun getInviters(ids: List<Int>): Single<List<RalravioUser>> {
        return usersRepository.getUsers(ids)
    }

    override fun syncData() {
        // Starts chat, tag, mention, reminder and organization syncs in this order; each call
        // returns nothing, so this method cannot report when they finish or whether they fail.
        chatsRepository.syncChats()
        tagsRepository.sync()
        mentionsRepository.syncMentionsSummary()
        remindersRepository.syncRemindersSummary()
        orgsRepository.syncOrganizations()
    }

    override fun getDataForContextMenu(data: ContextMenuData): List<MenuData> {
        return contextMenuDeleagate.getDataForContextMenu(data)
    }

    override fun getMenuForChat(chat: Chat): List<MenuData> {
        return contextMenuDeleagate.getMenuForChat(chat)
    }

    override fun getRosterMetaFlowable(): Flowable<Map<Int, RosterMeta>> {
        return contactsRepository.getRosterMetaFlowable()
    }

    override fun getImageUrl(value: Any, invalidateKey: Long): RalravioUrl {
        return urlRepository.getImageUrl(value, invalidateKey)
    }

    override fun sendPushToken() {
        pushInteractor.sendPushToken()
    }

    override fun prepareChatsForRender(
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
    ): Single<List<ChatItem>> {
        // Pure pass-through; all filtering, ordering and item building happen in the delegate.
        return chatsUIDelegate.prepareChatsForRenderRx(
            chats,
            mentions,
            draftPosts,
            sendingList,
            callState,
            showFavorites,
            selectedOrg,
            orgs,
            inviters,
            rosterMeta,
            tagsFilter
        )
    }

    override fun getOrgViewModels(
        orgs: List<Organization>,
        selectedOrg: Organization?,
        appCallState: AppCallState?,
        chats: List<Chat>
    ): Single<List<OrgItem>> {
        // fromCallable builds the list only on subscription, and any exception thrown while
        // building becomes the Single's error.
        return Single.fromCallable {
            val resultList = mutableListOf<OrgItem>()
            val organizationsSorted = orgs.toMutableList()
            val chatsWithCall = chats.toMutableList()

            // The all-organizations item is always first and is marked selected only when
            // selectedOrg is null.
            resultList.add(OrgAllItem(selectedOrg == null))

            // Ids of organizations that own a chat with an active call; with null call state the
            // id set is empty, so no org is flagged. Example: calls on chats 5 and 9, with chat 5
            // in org 2 and chat 9 in org 3, give {2, 3}.
            val orgsWithCalls =
                chatsWithCall.filter { chat ->
                    (appCallState?.calls?.map { it.chatId } ?: emptyList()).toSet()
                        .contains(chat.id)
                }
                    .map { it.organizationId }.toSet()
            // Image URLs use timeUpdated in epoch millis as the invalidate key, so a changed time
            // yields a new key; a null time falls back to RalravioUrl.invalidateKey. With no
            // selection each org id is compared to -1.
            resultList.addAll(organizationsSorted.map { org ->
                OrgItemData(
                    org,
                    urlRepository.getImageUrl(
                        org,
                        org.timeUpdated?.toInstant()?.toEpochMilli()
                            ?: RalravioUrl.invalidateKey
                    ),
                    org.id == (selectedOrg?.id ?: -1),
                    orgsWithCalls.contains(org.id),
                    org.isNew()
                )
            })
            resultList
        }
    }

    override fun getChatsFlowable(): Flowable<List<Chat>> {
        return chatsRepository.getLocalStorageObservable()
    }

    override fun addToFavorites(id: String): Single<Any> {
        return chatsRepository.addToFavorites(id)
    }

    override fun removeFromFavorites(id: String): Single<Any> {
        return chatsRepository.removeFromFavorites(id)
    }

    override fun hideChat(id: String): Single<Any> {
        return chatsRepository.hideChat(id)
    }

    override fun showChat(id: Int): Single<Chat> {
        return chatsRepository.showChatRx(id)
    }

    override fun markReadAll(id: String): Single<Any> {
        return chatsRepository.markReadAllRx(id)
    }

    override fun getLoadingState(): Observable<Boolean> {
        // Exposes the repository's stream of loading flags as it is.
        return chatsRepository.loadingState
    }

    override fun openChat(chatId: Int) {
        // Only removes the notification for chatId.
        notificationsController.removeNotificationForChat(chatId)
    }

    override fun getUsersByUniqueNames(uniqueNames: List<String>): Single<List<RalravioUser>> {
        return usersRepository.getUsersByUniqueNames(uniqueNames)
    }

    override fun update2Step(): Single<RalravioUser> {
        // Always asks the remote source, so the returned user reflects the server's current state.
        return usersRepository.getCurrentUserRemote()

    }
}
