/*
 * Turns raw chat lists into the rows of a chat list screen: chats are enriched with mention
 * counts, presence, drafts and sending posts, optionally filtered by tags, then split into
 * favorites and the rest, each sorted by its own setting. prepareChatsForRenderRx defers
 * prepareChatsForRender into a Single. That method calls enrichChatData, emits a favorites header
 * and rows, then an organization header and rows. Each row comes from getChatsListItem or
 * createChatItemNewOrg. Avatar URLs come from the URL repository with a cache key built from
 * update or edit times, and sort order is read from settings on every render.
 */
package io.ralravio.core.domain.chats

import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.settings.SettingsRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.data.userstorage.TagsRepository
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.domain.R
import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.call.CallStatus
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatCallType
import io.ralravio.core.model.chat.ChatFavoritesHeader
import io.ralravio.core.model.chat.ChatItem
import io.ralravio.core.model.chat.ChatItemData
import io.ralravio.core.model.chat.ChatItemNewOrg
import io.ralravio.core.model.chat.ChatOrganizationHeader
import io.ralravio.core.model.chat.ChatSimpleUiModel
import io.ralravio.core.model.chat.ChatSorting
import io.ralravio.core.model.mentions.MentionsSummary
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.DraftPost
import io.ralravio.core.model.post.SendingPost
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.settings.SettingsType
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.model.user.RosterMeta
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.resources.ResourceManager
import io.reactivex.Single
import javax.inject.Inject

class ChatUIDelegate @Inject constructor(
    private val currentUserHolder: CurrentUserHolder,
    private val usersRepository: UsersRepository,
    private val urlRepository: UrlRepository,
    private val resourceManager: ResourceManager,
    private val presenceRepository: PresenceRepository,
    private val tagsRepository: TagsRepository,
    private val settingsRepository: SettingsRepository
) {

    /**
     * Builds the light model with only the avatar and, for a PM, the custom name the current user
     * gave the other participant in rosterMeta; the name is null when the other user is not found.
     */
    fun getChatUiModel(chat: Chat, rosterMeta: Map<Int, RosterMeta>): ChatSimpleUiModel {
        // In a PM the avatar cache key follows the other user's update time, so a changed profile
        // picture gets a new URL; other chats key on the chat's edit time. Without a time the key
        // is RalravioUrl.invalidateKey.
        val (key, customDisplayName) = if (chat.pm) {
            // The other participant is the first member id that is not the current user, so a PM
            // listing only the current user falls through to the elvis defaults.
            chat.threadUsersAll.firstOrNull { it != currentUserHolder.userId }?.let {
                val user = usersRepository.getUserById(it)
                val time = user?.timeUpdated?.toInstant()?.toEpochMilli() ?: RalravioUrl.invalidateKey
                val displayName = rosterMeta[user?.id]?.customName
                time to displayName
            } ?: (RalravioUrl.invalidateKey to null)
        } else {
            (chat.timeEdited?.toInstant()?.toEpochMilli()
                ?: RalravioUrl.invalidateKey) to null
        }
        val avatar = urlRepository.getImageUrl(
            chat,
            key
        )
        return ChatSimpleUiModel(
            chat = chat,
            image = avatar,
            pmCustomName = customDisplayName
        )
    }


    /**
     * Builds a full list row. Branch flags are computed against the chats list passed in, which
     * prepareChatsForRender gives as the unfiltered input, so branches removed from the rendered
     * list still count.
     */
    fun getChatsListItem(
        chat: Chat,
        rosterMeta: Map<Int, RosterMeta>,
        callType: ChatCallType = ChatCallType.NONE,
        chats: List<Chat>,
        mentions: List<MentionsSummary>
    ): ChatItemData {
        // Same avatar key and PM name rule as getChatUiModel.
        val (key, customDisplayName) = if (chat.pm) {
            chat.threadUsersAll.firstOrNull { it != currentUserHolder.userId }?.let {
                val user = usersRepository.getUserById(it)
                val time = user?.timeUpdated?.toInstant()?.toEpochMilli() ?: RalravioUrl.invalidateKey
                val displayName = rosterMeta[user?.id]?.customName
                time to displayName
            } ?: (RalravioUrl.invalidateKey to null)
        } else {
            (chat.timeEdited?.toInstant()?.toEpochMilli()
                ?: RalravioUrl.invalidateKey) to null
        }

        val avatar = urlRepository.getImageUrl(
            chat,
            key
        )
        val displayTag = tagsRepository.needDisplayTags()
        // The lock shows only when the chat explicitly requires two-step and the current user has
        // not enabled it; a null requirement counts as not required.
        val showLock = chat.twoStepRequired == true && !currentUserHolder.isTwoStepEnabled
        // Tags are looked up only when the repository says tags are displayed, otherwise the row
        // carries an empty list.
        val tags = if (displayTag) tagsRepository.getTagsForChat(chat.id) else emptyList()

        // A branch is any chat whose parentId equals this chat's id. Example: chat 5 with children
        // 7 (unread 0) and 9 (unread 3) gives hasBranches true and unread-in-branches true. Each
        // call scans the whole list, so a render costs time quadratic in the chat count.
        val showChildIcon = chats.any { it.parentId == chat.id }
        val showUnreadCounterInChild = chats.any { it.parentId == chat.id && it.unreadCount > 0 }
        // True when some mention summary with newCount above zero belongs to a child chat of this
        // one.
        val showMentionCounterInChild = mentions.any { summary ->
            chats.any { it.parentId == chat.id && summary.threadId == it.id && summary.newCount > 0 }
        }

        return ChatItemData(
            chat = chat,
            url = avatar,
            twoStepRequiredAndNotEnabled = showLock,
            pmCustomName = customDisplayName,
            callType = callType,
            tags = tags,
            hasBranches = showChildIcon,
            hasUnreadMessagesInBranches = showUnreadCounterInChild,
            hasMentionsInBranches = showMentionCounterInChild
        )
    }

    /**
     * The work runs only on subscription, on whatever scheduler the caller subscribes on, and any
     * exception reaches the subscriber as onError.
     */
    fun prepareChatsForRenderRx(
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
    ): Single<List<ChatItem>> {
        return Single.fromCallable {
            prepareChatsForRender(
                chats = chats,
                mentions = mentions,
                draftPosts = draftPosts,
                sendingList = sendingList,
                callState = callState,
                showFavorites = showFavorites,
                selectedOrg = selectedOrg,
                orgs = orgs,
                inviters = inviters,
                rosterMeta = rosterMeta,
                tagsFilter = tagsFilter
            )
        }
    }

    /**
     * For each chat, only the first matching mention summary, draft and sending post are used.
     * Presence is looked up only for a PM's other participant, since the member predicate also
     * requires chat.pm. Missing data gives countNew 0 and presence NA.
     */
    fun enrichChatData(
        chats: List<Chat>,
        mentions: List<MentionsSummary>,
        draftPosts: List<DraftPost> = emptyList(),
        sendingList: List<SendingPost> = emptyList(),
        showThreads: Boolean = true,
        filterBranches: Boolean = true
    ): List<Chat> {
        val presenceMap = presenceRepository.getPresences()
        val enrichedData = chats.map { chat ->
            val mention = mentions.firstOrNull { it.threadId == chat.id }
            val otherMember =
                chat.threadUsersAll.firstOrNull { chat.pm && it != currentUserHolder.userId }
            val draft = draftPosts.firstOrNull { chat.id == it.chatId }
            val sendingPost = sendingList.firstOrNull { chat.id == it.chatId }
            val presenceInfo = otherMember?.let { presenceMap[it] }
            chat.copy(
                countNew = mention?.newCount ?: 0,
                presence = presenceInfo?.status ?: PresenceStatuses.NA,
                extraStatus = TextUtils.unescapeText(presenceInfo?.extra),
                draftText = draft?.text,
                sendingPost = sendingPost
            )
        }.filter {
            // Only an explicit false hides a chat; a null showThread keeps it.
            it.showThread != false
        }
        var result = enrichedData as List<Chat>
        // Branch chats are dropped by default, so callers using the defaults never get branches as
        // top-level chats.
        if (filterBranches) {
            result = result.filter { !it.isBranch }
        }
        return result
    }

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
    ): List<ChatItem> {
        // Enrichment uses the defaults, so branches and hidden threads are already removed here.
        var filteredChats = enrichChatData(chats, mentions, draftPosts, sendingList)
        if (tagsFilter.isNotEmpty()) {
            // A chat stays when it shares at least one tag with the filter: filter {a, b} and chat
            // tags {b, c} keep it, chat tags {c} drop it.
            filteredChats = filteredChats.filter { chat ->
                tagsFilter.intersect(tagsRepository.getTagsForChat(chat.id).toSet())
                    .isNotEmpty()
            }
        }

        // With nothing left, neither header is emitted.
        if (filteredChats.isEmpty()) return emptyList()
        // Chat ids with an incoming call; a null call state or call list gives an empty set.
        val incomingChats =
            callState?.calls?.filter { it.state == CallStatus.INCOMING_CALL }?.map { it.chatId }
                ?.toSet() ?: emptySet()
        val activeCalls =
            callState?.calls?.filter { it.state == CallStatus.ACTIVE_CALL }?.map { it.chatId }
                ?.toSet() ?: emptySet()

        val result = mutableListOf<ChatItem>()

        //filter favorites data
        val favorites = filteredChats.filter { it.isFavorite == true }
        // LAST_MESSAGE puts the newest update first, and chats without timeUpdated sort last
        // because nulls compare lowest. Otherwise favorites sort by title, ignoring case.
        val sortedFav = if (favoritesChatSorting == ChatSorting.LAST_MESSAGE) {
            favorites.sortedByDescending { it.timeUpdated?.toEpochSecond() }
        } else {
            favorites.sortedBy { it.xTitle.lowercase() }
        }
        //filter regular data
        val favoritesIds = sortedFav.map { it.id }.toSet()
        // Everything not in the favorites set, sorted by the separate non-favorites setting below.
        val nonFavoriteChats = filteredChats.filter { !favoritesIds.contains(it.id) }
        val sortedData = if (chatSorting == ChatSorting.LAST_MESSAGE) {
            nonFavoriteChats.sortedByDescending { it.timeUpdated?.toEpochSecond() }
        } else {
            nonFavoriteChats.sortedBy { it.xTitle.lowercase() }
        }
        // The favorites header is added even when the section is collapsed, so the UI can still
        // offer to expand it; the rows themselves are added only when showFavorites is true.
        if (sortedFav.isNotEmpty()) {
            result.add(
                ChatFavoritesHeader(
                    title = resourceManager.getString(R.string.chat_favorites),
                    showFavorites = showFavorites
                )
            )
            if (showFavorites) {
                sortedFav.forEach { chat ->
                    result.add(
                        getChatsListItem(
                            chat,
                            rosterMeta,
                            getCallType(chat, activeCalls, incomingChats),
                            chats,
                            mentions
                        )
                    )
                }
            }
        }

        // An organization header always follows the favorites section, titled with the selected
        // organization or null when none is selected.
        val data = if (selectedOrg != null) {
            result.add(ChatOrganizationHeader(title = selectedOrg.title))
            // sortedData holds no favorites, so the favorite shortcut in the filter admits nothing
            // extra here.
            getChatsFilteredByOrganizaiton(selectedOrg, sortedData)
        } else {
            result.add(ChatOrganizationHeader(null))
            sortedData.filter { it.isFavorite != true }
        }

        // A chat whose organization is new becomes an invitation card instead of a normal row.
        data.forEach { chat ->

            val org = orgs.firstOrNull { it.id == chat.organizationId }

            val isNewOrg = org != null && org.isNew()
            val inviter = inviters.firstOrNull { it.id == org?.inviterId }

            if (isNewOrg) {
                result.add(
                    createChatItemNewOrg(
                        chat,
                        inviter
                    )
                )
            } else {
                result.add(
                    getChatsListItem(
                        chat,
                        rosterMeta,
                        getCallType(chat, activeCalls, incomingChats),
                        chats,
                        mentions
                    )
                )
            }

        }
        // Returns a read-only copy of the accumulated list.
        return result.toList()
    }

    /**
     * The avatar is keyed only by the chat's edit time. A missing inviter gives the name "Unknown"
     * and id 0.
     */
    private fun createChatItemNewOrg(
        chat: Chat,
        inviter: RalravioUser?
    ): ChatItemNewOrg {
        val key = chat.timeEdited?.toInstant()?.toEpochMilli()
            ?: RalravioUrl.invalidateKey
        val avatar = urlRepository.getImageUrl(
            chat,
            key
        )
        return ChatItemNewOrg(
            chat = chat,
            url = avatar,
            inviterName = inviter?.name ?: "Unknown",
            inviterId = inviter?.id ?: 0
        )
    }

    /**
     * Incoming takes precedence: a chat present in both sets is reported as ICOMING.
     */
    private fun getCallType(
        chat: Chat,
        activeCalls: Set<Int>,
        incomingChats: Set<Int>
    ) = when {
        incomingChats.contains(chat.id) -> ChatCallType.ICOMING
        activeCalls.contains(chat.id) -> ChatCallType.ACTIVE
        else -> ChatCallType.NONE
    }

    /**
     * Keeps chats of the organization, plus PMs whose other participant is among the
     * organization's users. Example: org users [3, 4] and a PM with user 4 are kept even if the
     * PM's organizationId differs.
     */
    private fun getChatsFilteredByOrganizaiton(org: Organization, chats: List<Chat>): List<Chat> {
        return chats.filter {
            if (it.isFavorite == true) return@filter true
            val otherUserId = it.threadUsersAll.firstOrNull { id ->
                id != currentUserHolder.userId
            }
            (it.organizationId == org.id && it.isFavorite != true) || (it.pm && otherUserId != null && org.users.any { userId -> userId == otherUserId })
        }
    }

    /**
     * Read from settings on every access. A missing or blank value means LAST_MESSAGE, and a
     * stored string that names no ChatSorting constant makes valueOf throw
     * IllegalArgumentException.
     */
    private val chatSorting: ChatSorting
        get() {
            return ChatSorting.valueOf(
                settingsRepository.getStringKey(
                    SettingsType.CHAT_SORTING
                )
                    ?.let { it.ifBlank { null } }
                    ?: "LAST_MESSAGE"
            )
        }

    /**
     * Stored under its own settings key, so favorites and other chats can sort differently; blank
     * or missing values default the same way.
     */
    private val favoritesChatSorting: ChatSorting
        get() {
            return ChatSorting.valueOf(
                settingsRepository.getStringKey(
                    SettingsType.FAVORITES_CHAT_SORTING
                )
                    ?.let { it.ifBlank { null } }
                    ?: "LAST_MESSAGE"
            )
        }
}
