/*
 * Turns raw chats into the ordered rows a chat list renders. prepareChatsForRender runs inside a
 * Single. It merges mentions, drafts, sending posts and presence into copies of each chat, and
 * drops hidden chats and chats excluded by the tag filter. It then splits favorites from the rest
 * and sorts each group by its own stored setting. It emits headers followed by rows built through
 * getChatUiViewModel and getCallType. Both sort settings fall back to last-message order when the
 * setting is missing or blank.
 */
package io.ralravio.ui.chats

import io.ralravio.R
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.data.call.entity.AppCallState
import io.ralravio.data.call.repository.CallStatus
import io.ralravio.data.chats.model.Chat
import io.ralravio.data.chats.model.ChatCallType
import io.ralravio.data.chats.model.ChatFavoritesHeader
import io.ralravio.data.chats.model.ChatItem
import io.ralravio.data.chats.model.ChatItemData
import io.ralravio.data.chats.model.ChatOrganizationHeader
import io.ralravio.data.chats.model.ChatSorting
import io.ralravio.data.mentions.MentionsSummary
import io.ralravio.data.organization.Org
import io.ralravio.data.post.domain.DraftPost
import io.ralravio.data.post.domain.SendingPost
import io.ralravio.data.presence.PresenceRepository
import io.ralravio.data.presence.PresenceStatuses
import io.ralravio.data.settings.SettingsRepository
import io.ralravio.data.settings.SettingsType
import io.ralravio.data.url.UrlRepository
import io.ralravio.data.user.model.CurrentUserHolder
import io.ralravio.data.user.model.RosterMeta
import io.ralravio.data.user.repository.UsersRepository
import io.ralravio.data.userstorage.TagsRepository
import io.ralravio.utils.ApiUtils
import io.ralravio.utils.TextUtils
import io.reactivex.Single
import javax.inject.Inject

/**
 * Holds no state of its own, so every call reads the current user, presence, tags and settings
 * from the injected repositories at that moment.
 */
class ChatUIDelegate @Inject constructor(
        private val currentUserHolder: CurrentUserHolder,
        private val usersRepository: UsersRepository

        , private val urlRepository: UrlRepository
        , private val resourceManager: ResourceManager
        , private val presenceRepository: PresenceRepository
        , private val tagsRepository: TagsRepository
        , private val settingsRepository: SettingsRepository
) {

        /**
         * Builds one row. callType defaults to NONE, so callers outside prepareChatsForRender show
         * no call badge unless they pass one.
         */
        fun getChatUiViewModel(chat: Chat, rosterMeta: Map<Int, RosterMeta>, callType: ChatCallType = ChatCallType.NONE): ChatItemData {
                // Starts as ApiUtils.invalidateKey and keeps that value when no timestamp is found
                // below. The final value is passed to getImageUrl together with the chat.
                var secretKey = ApiUtils.invalidateKey
                var customName: String? = null
                if (chat.pm) {
                        // the other participant of a private chat
                        val guestID = chat.threadUsersAll.firstOrNull { it != currentUserHolder.getUserId() }
                        // When the participant list is empty or holds only the current user,
                        // guestID is null and no lookup happens, so secretKey and customName keep
                        // their defaults.
                        val guest = if (guestID != null) usersRepository.getUserById(guestID) else null

                        if (guest != null) {
                                // For private chats the image key follows the other user's
                                // timeUpdated, converted to epoch milliseconds.
                                guest.timeUpdated?.let { secretKey = it.toInstant().toEpochMilli() }
                        }

                        if (guest != null) {
                                // customName comes from rosterMeta keyed by the guest's id. With
                                // no entry it stays null, so overrideTitle is null.
                                rosterMeta[guest.id]?.let { customName = it.customName }
                        }
                } else {
                        // Group chats take the key from the chat's own edit time instead.
                        chat.timeEdited?.let { secretKey = it.toInstant().toEpochMilli() }
                }

                val imageURL = urlRepository.getImageUrl(chat, secretKey)

                // Tags are looked up per chat only when needDisplayTags is true; otherwise the row
                // gets an empty list.
                val tags = tagsRepository.needDisplayTags()
                // is2FANotSet is true only when twoStepRequired is exactly true and
                // isTwoStepEnabled returns exactly false. Because both sides use ==, a null on
                // either side gives false.
                return ChatItemData(
                        chat = chat,
                        imageURL = imageURL
                        , is2FANotSet = chat.twoStepRequired == true && currentUserHolder.isTwoStepEnabled() == false
                        , overrideTitle = customName
                        , callStatus = callType,
                        tags = if (tags) tagsRepository.getTagsForChat(chat.id) else listOf()
                )
        }

        /**
         * Nothing runs until the Single is subscribed. The emitted list is an optional favorites
         * header with its rows, then one organization header, then the remaining rows.
         */
        fun prepareChatsForRender(
                chats: List<Chat>,
                mentions: List<MentionsSummary>,
                draftPosts: List<DraftPost>,
                sendingList: List<SendingPost>,
                callState: AppCallState?,
                showFavorites: Boolean,
                selectedOrg: Org?,
                rosterMeta: Map<Int, RosterMeta>,
                tagsFilter: Set<String> = setOf()
        ): Single<List<ChatItem>> {
                return Single.fromCallable {
                        // Presence is read once per run and shared by every chat in this pass.
                        val map = presenceRepository.presences
                        // For each chat, only the first matching mention, draft and sending post
                        // is used; later duplicates with the same chat id are ignored.
                        var items = chats.map { list ->
                                val mention = mentions.find { it.threadId == list.id }
                                // The predicate checks pm, so group chats never find a guest and
                                // end up with NA presence and a null extra.
                                val guest = list.threadUsersAll.firstOrNull {
                                        list.pm && it != currentUserHolder.getUserId()
                                }
                                val draft = draftPosts.firstOrNull { list.id == it.chatId }
                                val sending = sendingList.firstOrNull { list.id == it.chatId }

                                // A chat with no mention summary shows zero new messages.
                                val newCount = mention?.newCount ?: 0
                                val presence = if (guest != null) {
                                        map[guest]
                                } else {
                                        null
                                }
                                val status = presence?.status ?: PresenceStatuses.NA

                                // copy leaves the input chats untouched. date is filled from the
                                // guest presence extra after unescaping.
                                list.copy(
                                        newCount = newCount,
                                        presence = status,
                                        draftString = draft?.text,
                                        sendingPost = sending,
                                        date = TextUtils.unescapeText(presence?.extra)
                                )

                        }.filter { it.showThread != false }

                        // A chat is kept when it shares at least one tag with the filter. For
                        // example, with filter {work}, a chat tagged {work, home} stays and one
                        // tagged {home} is dropped. An empty filter skips this step.
                        if (tagsFilter.isNotEmpty()) {
                                items = items.filter { chat ->
                                        val tags = tagsRepository.getTagsForChat(chat.id)
                                        tagsFilter.intersect(tags).isNotEmpty()
                                }
                        }


                        // Returning here means an empty result carries no headers at all.
                        if (items.isEmpty()) {
                                return@fromCallable mutableListOf<ChatItem>()
                        }

                        // Chat ids with incoming calls. A null callState or null calls list gives
                        // an empty set.
                        val incomingCallsIds = callState?.calls?.filter { it.state == CallStatus.INCOMING_CALL }?.map { it.chatId }?.toSet() ?: emptySet()
                        val activeCallIds = callState?.calls?.filter { it.state == CallStatus.ACTIVE_CALL }?.map { it.chatId }?.toSet() ?: emptySet()

                        val result = mutableListOf<ChatItem>()


                        // A null isFavorite counts as not favorite.
                        val favoritesAll = items.filter { it.isFavorite == true }
                        val favoriteDataSorted = when(getFavoritesChatSorting()) {
                                // Newest first by timeUpdated in seconds, with chats lacking
                                // timeUpdated placed last. Any other sorting orders by lowercased
                                // xTitle, so "beta" and "Beta" compare equal.
                                ChatSorting.LAST_MESSAGE -> favoritesAll.sortedByDescending { it.timeUpdated?.toEpochSecond() }
                                else -> favoritesAll.sortedBy { it.xTitle.lowercase() }
                        }
                        val favoritesIds = favoriteDataSorted.map { it.id }.toSet()

                        // Everything not already placed among the favorites.
                        val otherAll = items.filter { !favoritesIds.contains(it.id) }
                        val otherSorted = when(getChatSorting()) {
                                ChatSorting.LAST_MESSAGE -> otherAll.sortedByDescending { it.timeUpdated?.toEpochSecond() }
                                else -> otherAll.sortedBy { it.xTitle.lowercase() }
                        }

                        // The header appears whenever favorites exist, even when collapsed.
                        // showFavorites decides only whether their rows follow, and the header
                        // carries the flag.
                        if (favoriteDataSorted.isNotEmpty()) {
                                result.add(ChatFavoritesHeader(resourceManager.getString(R.string.chat_favorites), showFavorites))

                                if (showFavorites) {
                                        favoriteDataSorted.map { chat ->
                                                val callsUiState = getCallType(chat, activeCallIds, incomingCallsIds)
                                                getChatUiViewModel(chat, rosterMeta, callsUiState)
                                        }.also { result.addAll(it) }
                                }
                        }

                        val data: List<Chat>
                        // With an organization selected, the header shows its title and the rows
                        // are narrowed to that organization. Without one, the header has a null
                        // title.
                        if (selectedOrg != null) {
                                result.add(ChatOrganizationHeader(selectedOrg.title))
                                data = getChatsFilteredByOrganizaiton(selectedOrg, otherSorted)
                        } else {
                                result.add(ChatOrganizationHeader(null))
                                data = otherSorted.filter { it.isFavorite != true }
                        }

                        data.map { chat ->
                                val callsUiState = getCallType(chat, activeCallIds, incomingCallsIds)
                                getChatUiViewModel(chat, rosterMeta, callsUiState)
                        }.also { result.addAll(it) }


                        result.toList()
                }
        }

        /**
         * Incoming is checked first, so a chat that is both incoming and active shows as incoming.
         */
        private fun getCallType(chat: Chat, activeCallIds: Set<Int>, incomingCallsIds: Set<Int>): ChatCallType {
                if (incomingCallsIds.contains(chat.id)) {
                        return ChatCallType.ICOMING
                } else if (activeCallIds.contains(chat.id)) {
                        return ChatCallType.ACTIVE
                } else {
                        return ChatCallType.NONE
                }
        }

        /**
         * Keeps favorites, and chats whose organizationId equals org.id. A private chat from
         * elsewhere is kept only when its other participant is in org.users; group chats from
         * other organizations are dropped. For example, with org users {5, 7} and the current user
         * 1, a private chat with users [1, 7] is kept and [1, 9] is dropped.
         */
        private fun getChatsFilteredByOrganizaiton(org: Org, chats: List<Chat>): List<Chat> {
                return chats.filter { chat ->
                        if (chat.isFavorite == true) {
                                return@filter true
                        }

                        if (chat.organizationId != null && chat.organizationId == org.id) {
                                return@filter true
                        } else {
                                if (!chat.pm) {
                                        return@filter false
                                }

                                // private chats are kept when the other participant belongs to the organization
                                val second = chat.threadUsersAll.firstOrNull { it != currentUserHolder.getUserId() }
                                // A private chat holding only the current user has no second
                                // participant and is dropped.
                                if (second == null || !org.users.any { it == second }) {
                                        return@filter false
                                }
                        }


                        true
                }
        }

        /**
         * A missing or blank setting means LAST_MESSAGE. Any other stored string must match a
         * ChatSorting name; otherwise valueOf throws IllegalArgumentException, which inside
         * fromCallable becomes the Single's error.
         */
        private fun getChatSorting(): ChatSorting {
                val data = settingsRepository.getStringKey(SettingsType.CHAT_SORTING).let {
                        if (it.isNullOrBlank()) null else it
                }
                return ChatSorting.valueOf(data ?: ChatSorting.LAST_MESSAGE.name)
        }

        /**
         * Same rule as getChatSorting but with a separate key, so favorites and other chats can be
         * ordered differently.
         */
        private fun getFavoritesChatSorting(): ChatSorting {
                val data = settingsRepository.getStringKey(SettingsType.FAVORITES_CHAT_SORTING).let {
                        if (it.isNullOrBlank()) null else it
                }
                return ChatSorting.valueOf(data ?: ChatSorting.LAST_MESSAGE.name)
        }

}
