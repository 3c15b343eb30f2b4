/*
 * Keeps a local chat store in step with the server and wraps the chat endpoints of two API
 * clients. The main path is chatSyncRemote. It builds a compact request from the stored chats,
 * sends it, and deletes the chats the server reports as removed along with their notifications. It
 * then applies inline updates and fetches new or updated chats in chunks. It saves those chats,
 * refreshes notifications, caches thread users and can finally sync one chat's posts. Most
 * mutating calls (show, create, edit, remove users, set admin) call the server, run that sync,
 * then read the chat back through chatDelegate. syncChats shares loadingRelay and chatDisposable
 * so that only one background sync started by it runs at a time, while readers observe the store
 * through Flowables mapped to domain Chat objects.
 */
package io.ralravio.core.data.chats.repository

import arrow.core.Either
import arrow.core.raise.either
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.core.data.chats.mapper.ChatEntityToDomainMapper
import io.ralravio.core.data.chats.mapper.ChatResponseMapper
import io.ralravio.core.data.chats.mapper.ChatResponseToEntityMapper
import io.ralravio.core.data.notification.NotificationsRepository
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.extension.toServerString
import io.ralravio.core.model.api.DefaultError
import io.ralravio.core.model.chat.AdditionalChatSettingsUIState
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.Post
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.chat.ChatApi
import io.ralravio.core.network.chat.model.ChatCreatedResponse
import io.ralravio.core.network.chat.model.ChatDto
import io.ralravio.core.network.chat.model.ChatEditedResponse
import io.ralravio.core.network.chat.model.ChatsResponse
import io.ralravio.core.network.entity.requests.AdditionalChatSettingsRequest
import io.ralravio.core.network.entity.requests.CreateChatRequest
import io.ralravio.core.network.entity.requests.EditChatRequest
import io.ralravio.core.network.entity.requests.MarkReadAllRequest
import io.ralravio.core.network.entity.requests.MarkReadRequest
import io.ralravio.core.network.entity.requests.ShowChatRequest
import io.ralravio.core.network.entity.requests.SyncChatsRequest
import io.ralravio.core.network.entity.response.AdditionalChatSettingsResponse
import io.ralravio.core.network.mapper.DefaultErrorMapper
import io.ralravio.core.network.socket.model.SocketEvent
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.ChatsLocalRepository
import io.ralravio.core.storage.entity.ChatEntity
import io.ralravio.core.storage.entity.ChatUpdateEntity
import io.ralravio.core.storage.entity.ChatUpdateStatusEntity
import io.ralravio.core.utils.Radix64
import io.ralravio.text.TextResource
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.time.OffsetDateTime
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

/**
 * Uses RalravioApi for most Rx calls and ChatApi for batched fetches and the suspend Either-based
 * calls; three mappers convert between network DTOs, storage entities and domain chats.
 */
class ChatsRepository @Inject constructor(
    private val apiService: RalravioApi,
    private val chatApi: ChatApi,
    private val chatsLocalRepository: ChatsLocalRepository,
    private val notificationsRepository: NotificationsRepository,
    private val usersRepository: UsersRepository,
    private val postsRepository: PostsRepository,
    private val gson: Gson,
    private val chatResponseToEntityMapper: ChatResponseToEntityMapper,
    private val chatResponseToDomainMapper: ChatResponseMapper,
    private val chatEntityToDomainMapper: ChatEntityToDomainMapper,
    private val schedulers: SchedulersProvider,
    private val chatDelegate: ChatDelegate,
    private val defaultErrorMapper: DefaultErrorMapper
) {

    companion object {
        /**
         * Largest number of ids sent in one getChatByIdsRx request; 250 ids become chunks of 100,
         * 100 and 50, so three requests are made.
         */
        private const val CHAT_CHUNK_LIMIT = 100
    }

    /**
     * Emits true when a sync started by syncChats subscribes and false after it terminates; the
     * relay replays the latest value to late subscribers, but nothing is emitted before the first
     * sync.
     */
    val loadingState: Observable<Boolean> get() = loadingRelay.hide()
    private var loadingRelay: BehaviorRelay<Boolean> = BehaviorRelay.create<Boolean>()

    /**
     * Starts disposed so the first syncChats call passes its isDisposed check; a finished Rx
     * subscription also reports disposed, which lets the next sync start.
     */
    private var chatDisposable: Disposable = Disposables.disposed()

    /**
     * Requires e.postEditData to be non-null, or the !! throws. The chat is re-fetched and saved
     * only when the edited post number equals the chat's postsCount. The returned Disposable
     * belongs to the caller.
     */
    fun trySyncChatPostIfPostIsLast(e: SocketEvent): Disposable {
        val postNo = e.postEditData!!.postNo
        val chatId = e.postEditData!!.chatId

        return chatDelegate.getChatRx(chatId)
            .flatMap { chat ->
                // Only re-fetch the chat when the edited post is its last one
                if (chat.postsCount == postNo) {
                    remoteChatsByIdRx(listOf(chatId))
                } else {
                    Single.just(true)
                }
            }.map { any ->
                if (any is ChatsResponse) {
                    val chats = any.chats
                    chatsLocalRepository.saveChats(chats.map { chatResponseToEntityMapper.map(it) })
                }
                any
            }
            .subscribeOn(schedulers.io())
            .subscribe({
                // The success value is discarded; the result only matters through the store write
                // above.
                e.postEditData.toString()
            }, { e ->
                Timber.e(e)
            })
    }

    /**
     * Synchronized so two threads cannot both see a disposed subscription and start two syncs at
     * once.
     */
    @Synchronized
    fun syncChats() {
        if (chatDisposable.isDisposed) {
            chatDisposable = chatSyncRemote()
                .doOnSubscribe { loadingRelay.accept(true) }
                .doAfterTerminate { loadingRelay.accept(false) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
                .subscribe({
                    Timber.tag("Syncaction").d("Success chat sync")
                }, { e ->
                    Timber.tag("Syncaction").e(e)
                })
        } else {
            // A call made while a sync is running is dropped, not queued.
            Timber.d("Chat sync in progress")
        }
    }

    /**
     * chatId -1 means no particular chat: posts are synced only when chatId >= 0, otherwise the
     * result is an empty list. justSync true skips notification cleanup and rendering. The whole
     * chain fails if any network or storage step fails.
     */
    fun chatSyncRemote(chatId: Int = -1, justSync: Boolean = false): Single<List<Post>> {
        return getSyncChatRequest()
            .flatMap { chatSyncRequest ->
                apiService.syncChats(chatSyncRequest)
            }
            .flatMap { chatsSyncResponse ->
                if (chatsSyncResponse.removed.isNotEmpty()) {
                    // Removed ids are deleted locally, and each one's notification is cleared as
                    // well.
                    chatsLocalRepository.deleteChats(chatsSyncResponse.removed)

                    for (removedChat in chatsSyncResponse.removed) {
                        notificationsRepository.deleteNotificationForChatId(removedChat)
                    }
                }
                // Inline updates are parsed from the response with gson and applied in place,
                // without fetching the full chats.
                val chatUpdates = chatsSyncResponse.getUpdates(gson)

                if (chatUpdates.isNotEmpty()) {
                    chatsLocalRepository.applyUpdateToChats(chatUpdates)
                }

                // New and updated ids are fetched together; new [5] and updated [7, 9] give one
                // request for "5,7,9".
                val chatsIdsToUpdate = mutableListOf<Int>()
                chatsIdsToUpdate.addAll(chatsSyncResponse.new)
                chatsIdsToUpdate.addAll(chatsSyncResponse.updated)

                if (chatsIdsToUpdate.size > 0) {
                    remoteChatsByIdRx(chatsIdsToUpdate)
                } else {
                    // An empty response keeps the chain's type uniform so the save step below
                    // still runs.
                    Single.just(ChatsResponse(listOf(), listOf()))
                }
            }
            .flatMap { chatsResponse ->
                chatsLocalRepository.saveChats(chatsResponse.chats.map {
                    chatResponseToEntityMapper.map(it)
                })

                // Reads back the whole store after saving, so the notification and user steps
                // cover every local chat, not only the fetched ones.
                val localChats = chatsLocalRepository.getChats()
                val chats = localChats.map { chatEntityToDomainMapper.map(it) }

                if (justSync.not()) {
                    // Drops notifications up to each chat's last read post; a null lastReadPostNo
                    // counts as 0.
                    chats.forEach { nextChat ->
                        notificationsRepository.deleteNotificationsForChat(
                            chatId = nextChat.id,
                            postNo = nextChat.lastReadPostNo ?: 0
                        )
                    }

                    notificationsRepository.prepareNotificationsAndRender(
                        chatId = chatId, isSilentRefresh = true
                    )
                }

                // The set removes user ids shared by several chats, so each user is checked once.
                val threadUsers = mutableSetOf<Int>()
                localChats.forEach { threadUsers.addAll(it.threadUsersAll) }

                // The user-cache result is replaced with the chat list so the next step receives
                // chats.
                usersRepository.checkNewUsersAndCache(threadUsers.toList())
                    .map { chats }
            }
            .flatMap { chats ->
                if (chatId >= 0) {
                    postsRepository.syncChatById(chatId)
                } else {
                    Single.just(emptyList())
                }
            }
    }

    /**
     * Finds local chats whose threadUsersAll contains the user id, re-fetches only those, saves
     * them and returns the freshly fetched chats. It returns an empty list when no chat matches.
     */
    fun reloadChatsByUserId(id: Int): Single<List<Chat>> {
        return getLocalChats()
            .map { localChats ->
                localChats.filter { it.threadUsersAll.any { it.toInt() == id } }
            }
            .flatMap { chatsToUpdate ->
                if (chatsToUpdate.isNotEmpty()) {
                    remoteChatsByIdRx(chatsToUpdate.map { it.id })
                } else {
                    Single.just(ChatsResponse(listOf(), listOf()))
                }
            }.map { remoteChats ->
                val chats = remoteChats.chats
                chatsLocalRepository.saveChats(chats.map { chatResponseToEntityMapper.map(it) })
                chats.map { chatResponseToDomainMapper.map(it) }
            }
    }

    /**
     * Splits ids into chunks of CHAT_CHUNK_LIMIT, requests each chunk, and merges all replies into
     * one response. The zip succeeds only if every request succeeds. Callers pass non-empty lists.
     */
    private fun remoteChatsByIdRx(ids: List<Int>): Single<ChatsResponse> {
        val result = ArrayList<Single<ChatsResponse>>()

        val chunks = ids.chunked(CHAT_CHUNK_LIMIT)

        for (chunk in chunks) {
            result.add(chatApi.getChatByIdsRx(chunk.joinToString(",")))
        }

        // The zipper receives the replies as an untyped array, so each element is cast back to
        // ChatsResponse.
        return Single.zip(result) { zipped ->
            val resultValue = arrayListOf<ChatDto>()
            val deleted = arrayListOf<ChatDto>()

            zipped.forEach { one ->
                val one = one as ChatsResponse
                resultValue.addAll(one.chats)
                // A reply with a null removed list adds nothing.
                val removed = one.removed ?: listOf()
                deleted.addAll(removed)
            }

            // The merged removed entries go first and the merged chats second, the same order used
            // for the empty responses elsewhere.
            ChatsResponse(deleted, resultValue)
        }
    }

    /**
     * Deferred so the store is read when the Single is subscribed, on the subscribing scheduler,
     * and not when the chain is assembled.
     */
    private fun getSyncChatRequest(): Single<SyncChatsRequest> {
        return Single.defer {
            val chats = chatsLocalRepository.getChats()
            if (chats.isNotEmpty()) {
                Single.just(getSyncChatRequest(chats))
            } else {
                // With an empty store the request carries no chat ids and the current time as its
                // last-modified value.
                val now = Date().toServerString()
                Single.just(SyncChatsRequest("", now))
            }
        }
    }

    /**
     * Re-emits on every store change, newest timeUpdated first.
     */
    fun getLocalStorageObservable(): Flowable<List<Chat>> {
        return chatsLocalRepository.getChatsFlowable().map { storageResult ->
            storageResult.map {
                chatEntityToDomainMapper.map(it)
            }.sortedByDescending { it.timeUpdated }
        }
    }

    fun addToFavorites(id: String): Single<Any> {
        return apiService.addToFavorites(id)
    }

    fun removeFromFavorites(id: String): Single<Any> {
        return apiService.removeFromFavorites(id)
    }

    fun hideChat(id: String): Single<Any> {
        return apiService.hideChat(id)
    }

    /**
     * Un-hides the chat on the server, runs a full sync so the store holds it, then reads it
     * through chatDelegate.
     */
    fun showChatRx(id: Int): Single<Chat> {
        return apiService.showChat(id, ShowChatRequest(id))
            .flatMap { chatSyncRemote() }
            .flatMap { chatDelegate.getChatRx(id) }
    }

    /**
     * Any failure from the show call becomes a generic UNKNOWN_ERROR, and the server error is
     * dropped. Unlike showChatRx, no sync runs; the chat comes from chatDelegate.getChat, and bind
     * raises that call's own error.
     */
    suspend fun showChat(id: Int): Either<DefaultError, Chat> = either {
        when (chatApi.showChat(id, ShowChatRequest(id))) {
            is Either.Left -> {
                raise(DefaultError(TextResource.UNKNOWN_ERROR))
            }
            is Either.Right -> {}
        }
        chatDelegate.getChat(id).bind()
    }

    fun markReadAllRx(id: String): Single<Any> {
        return apiService.markReadAllRx(id, MarkReadAllRequest())
    }

    /**
     * Unlike showChat, the server error is kept and translated by defaultErrorMapper.
     */
    suspend fun markReadAll(id: Int): Either<DefaultError, Any> =
        when (val v = chatApi.markReadAll(id.toString(), MarkReadAllRequest())) {
            is Either.Right -> {
                Either.Right(v.value)
            }
            is Either.Left -> {
                Either.Left(defaultErrorMapper.map(v.value))
            }
        }

    suspend fun remoteChatById(id: Int): Either<DefaultError, Chat> =
        when (val v = chatApi.getChat(id)) {
            is Either.Right -> {
                // A success without data throws from requireNotNull, not a Left.
                val c = chatResponseToDomainMapper.map(requireNotNull(v.value.data))
                Either.Right(c)
            }
            is Either.Left -> {
                Either.Left(defaultErrorMapper.map(v.value))
            }
        }

    /**
     * The chat is hidden first; the leave request is sent only after the hide succeeds.
     */
    fun leaveChat(id: Int): Single<Any> {
        return apiService.hideChat(id.toString())
            .flatMap {
                apiService.leaveChat(id.toString())
            }
    }

    /**
     * The local chat is marked visible before the server call, so observers see it at once; the
     * local change is not undone if the call fails. Nothing is saved when the chat is not in the
     * store.
     */
    fun enterChat(id: Int): Single<Any> {
        return Single.defer {
            val chat = chatsLocalRepository.getChatById(id)
            chat?.let {
                chatsLocalRepository.saveChats(listOf(it.copy(showThread = true)))
            }
            apiService.enterChat(id.toString())
        }.doOnError {
            apiService.enterChat(id.toString())
        }
    }

    fun createNewChat(
        orgId: Int,
        orgVisible: Boolean,
        readOnly: Boolean,
        twoStepRequired: Boolean,
        title: String,
        description: String,
    ): Single<ChatCreatedResponse> {

        // orgId 0 means no organization, and orgVisible is sent only together with an
        // organization: orgId 0 with orgVisible true sends null for both.
        val orgIdOrNull = if (orgId != 0) orgId else null
        val orgVisibleOrNull = if (orgIdOrNull != null) orgVisible else null

        val request = CreateChatRequest(
            organizationId = orgIdOrNull,
            orgVisible = orgVisibleOrNull,
            readOnly = readOnly,
            twoStepRequired = twoStepRequired,
            title = title,
            description = description
        )

        // Holds the creation response across the sync step so the sync's result is discarded and
        // the creation response is returned.
        lateinit var chatCreated: ChatCreatedResponse
        return apiService
            .createNewChat(request)
            .flatMap {
                chatCreated = it
                chatSyncRemote()
            }
            .flatMap {
                Single.just(chatCreated)
            }
    }

    fun editChat(
        chatId: Int,
        orgVisible: Boolean,
        readOnly: Boolean,
        twoStepRequired: Boolean,
        title: String,
        description: String,
        historyMode: String?,
        postsLiveTime: Int?,
    ): Single<ChatEditedResponse> {
        // Holds the edit response so it can be returned after the sync finishes.
        lateinit var editedChat: ChatEditedResponse
        return apiService
            .editChat(
                chatId,
                EditChatRequest(
                    orgVisible,
                    readOnly,
                    twoStepRequired,
                    title,
                    description,
                    historyMode,
                    postsLiveTime
                )
            )
            .flatMap {
                editedChat = it
                chatSyncRemote()
            }
            .flatMap {
                Single.just(editedChat)
            }
    }

    private fun localChatsFlowable(ids: List<Int>): Flowable<List<Chat>> {
        return chatsLocalRepository.getChatsByIdsFlowable(ids)
            .map { chatEntities ->
                chatEntities.map {
                    chatEntityToDomainMapper.map(it)
                }
            }
    }

    /**
     * Emits null while the chat is absent from the store, and again on every store change.
     */
    fun getChatChanges(id: Int): Flowable<Chat?> {
        return localChatsFlowable(listOf(id))
            .map {
                it.firstOrNull()
            }
    }

    fun getChatsChanges(ids: List<Int>): Flowable<List<Chat>> {
        return localChatsFlowable(ids)
    }

    fun addUsersToChat(chatId: Int, ids: List<Int>): Single<Any> {
        return apiService.addUsersToChat(chatId, ids.joinToString(","))
    }

    /**
     * Ids are sent comma-joined ([3, 8] becomes "3,8"). The returned chat is read after a full
     * sync, so it reflects the new member list.
     */
    fun removeUsersFromChat(chatId: Int, ids: List<Int>): Single<Chat> {
        return apiService
            .removeUsersFromChat(chatId, ids.joinToString(","))
            .flatMap { chatSyncRemote() }
            .flatMap { chatDelegate.getChatRx(chatId) }
    }

    fun removeUserFromChat(chatId: Int, userId: Int): Single<Chat> {
        return removeUsersFromChat(chatId, listOf(userId))
    }

    /**
     * Writes a full chat update through applyUpdateToChats and emits true once the write returns.
     */
    fun applyUpdateToChat(update: ChatUpdateEntity): Single<Boolean> {
        return Single.fromCallable {
            chatsLocalRepository.applyUpdateToChats(listOf(update))
            true
        }
    }

    /**
     * The status-update overload goes through applyUpdateToChats2 instead.
     */
    fun applyUpdateToChat(update: ChatUpdateStatusEntity): Single<Boolean> {
        return Single.fromCallable {
            chatsLocalRepository.applyUpdateToChats2(listOf(update))
            true
        }
    }

    /**
     * The search returns threads in ranking order. Their details are fetched in one unchunked
     * request, and the replies are re-sorted to that order through an index map: search order [12,
     * 4, 9] gives the map {12: 0, 4: 1, 9: 2}.
     */
    fun findRemoteChatsByWord(word: String): Single<List<Chat>> =
        apiService
            .findChatsByWord(word, "all", "all")
            .flatMap { foundChats ->
                val ids = foundChats.threads.map { it.id }
                chatApi
                    .getChatByIdsRx(ids.joinToString(","))
                    .map {
                        val sortMap = foundChats.threads
                            .withIndex()
                            .associate { (idx, chat) -> chat.id to idx }

                        it.chats.sortedBy { chat ->
                            sortMap[chat.id]
                        }
                    }
            }
            .map {
                it.map {
                    chatResponseToDomainMapper.map(it)
                }
            }

    /**
     * Reads the private chat with the given user from the store, mapped to a domain Chat.
     */
    fun localPmChat(userId: Int): Single<Chat> {
        return chatsLocalRepository.getPmChat(userId)
            .map { chatEntityToDomainMapper.map(it) }
    }

    /**
     * Creates the private chat, posts the text into it using the returned chatId, and returns the
     * creation response, not the post result.
     */
    fun submitNewPm(text: String, userId: Int): Single<ChatCreatedResponse> {
        lateinit var chatCreated: ChatCreatedResponse
        return apiService
            .submitNewPm(userId)
            .flatMap {
                chatCreated = it
                postsRepository.sendMessagePost(it.chatId.toString(), text)
            }
            .map { chatCreated }
    }

    /**
     * The store is read at subscription time on the subscribing scheduler.
     */
    fun getLocalChats(): Single<List<Chat>> {
        return Single.fromCallable {
            chatsLocalRepository.getChats().map { chatEntityToDomainMapper.map(it) }
        }
    }

    fun setChatAdmin(chatId: Int, userId: Int): Single<Chat> {
        return apiService.setChatAdmin(chatId, userId)
            .flatMap { chatSyncRemote() }
            .flatMap { chatDelegate.getChatRx(chatId) }
    }

    fun unsetChatAdmin(chatId: Int, userId: Int): Single<Chat> {
        return apiService.unsetChatAdmin(chatId, userId)
            .flatMap { chatSyncRemote() }
            .flatMap { chatDelegate.getChatRx(chatId) }
    }

    /**
     * Local notifications for the chat are cleared only after the server accepts the read mark.
     */
    fun markRead(chatId: Int, postNo: Int): Single<Any> {
        return apiService.markRead(chatId, MarkReadRequest(postNo))
            .doOnSuccess { notificationsRepository.deleteNotificationForChatId(chatId) }
    }

    fun getAdditionalChatSettings(id: Int): Single<AdditionalChatSettingsResponse> {
        return chatApi.getAdditionalChatSettings(id)
    }

    fun submitAdditionalChatSettings(
        id: Int,
        settings: AdditionalChatSettingsUIState,
    ): Single<Any> {
        // allowBot is always sent as true; the other flags come from the UI state.
        return chatApi.submitAdditionalChatSettings(
            id,
            AdditionalChatSettingsRequest(
                allowBot = true,
                allowBotsManageMembers = settings.allowBotsManageMembers,
                allowBotsReadAnyMessages = settings.allowBotsReadAnyMessages,
                disableAllMention = settings.disableAllMention,
                disableAddingGroups = settings.disableAddingGroups,
            )
        )
    }

    // Each chat is encoded in radix64 as "id-lastRead" or "id-lastRead-postsCount", joined by "/"
    private fun getSyncChatRequest(list: List<ChatEntity>): SyncChatsRequest {
        val listString = mutableListOf<String>()

        // Starts at the earliest possible time so the first chat's edit time always replaces it.
        var maxEdited: OffsetDateTime = OffsetDateTime.MIN

        list.forEach {
            // A missing edit time is replaced by the current time, which pushes maxEdited to at
            // least now.
            var chatEdited = it.timeEdited ?: OffsetDateTime.now()
            val userChatEdited = it.userTimeEdited ?: OffsetDateTime.now()
            // Each chat counts with the later of its chat edit time and user edit time.
            chatEdited = if (chatEdited.isAfter(userChatEdited)) chatEdited else userChatEdited
            maxEdited = if (chatEdited.isAfter(maxEdited)) chatEdited else maxEdited
            val id = Radix64.encodeDigit(it.id)
            val totalPost = Radix64.encodeDigit(it.postsCount ?: 0)
            val lastRead = Radix64.encodeDigit(it.lastReadPostNo ?: 0)
            // Fully read chats send two parts: lastRead 10 with postsCount 10 gives "id-lastRead",
            // while postsCount 12 adds a third part.
            val ids = if (lastRead == totalPost) {
                "$id-$lastRead"
            } else {
                "$id-$lastRead-$totalPost"
            }

            listString.add(ids)
        }

        val ids = listString.joinToString("/")
        // The request's last-modified value is the latest edit time across all stored chats.
        val lastModified = maxEdited.toServerString()

        return SyncChatsRequest(ids, lastModified)
    }
}
