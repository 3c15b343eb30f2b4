/*
 * Keeps the local chat store in step with the server and wraps the chat-related API calls. The
 * central path is chatSyncRemote. It builds a sync request from the stored chats and sends it to
 * the server. From the reply it deletes removed chats and patches changed ones in place. It then
 * fetches new and updated chats in chunks through remoteChatsById, saves them, clears stale
 * notifications and caches their users. syncChats runs that path in the background, one run at a
 * time, guarded by chatDisposable and reporting through loadingRelay. Several mutating calls
 * follow the server call with a full sync and then read the chat through chatDelegate, so the Chat
 * they return reflects the freshly saved state.
 */
package io.ralravio.data.chats.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.core.extension.toServerString
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.entity.ChatApi
import io.ralravio.core.network.entity.requests.AdditionalChatSettingsRequest
import io.ralravio.core.network.entity.requests.CreateChatRequest
import io.ralravio.core.network.entity.requests.EditChatRequest
import io.ralravio.core.network.entity.requests.MarkReadAllRequest
import io.ralravio.core.network.entity.requests.MarkReadRequest
import io.ralravio.core.network.entity.requests.SyncChatsRequest
import io.ralravio.core.network.entity.response.AdditionalChatSettingsResponse
import io.ralravio.core.network.entity.response.ChatCreatedResponse
import io.ralravio.core.network.entity.response.ChatEditedResponse
import io.ralravio.core.network.entity.response.ChatsResponse
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.ChatsLocalRepository
import io.ralravio.core.storage.entity.ChatEntityUpdate
import io.ralravio.core.storage.entity.ChatEntityUpdateStatus
import io.ralravio.data.auth.repository.AuthRepository
import io.ralravio.data.chats.mapper.ChatEntityToDomainMapper
import io.ralravio.data.chats.mapper.ChatResponseMapper
import io.ralravio.data.chats.mapper.ChatResponseToEntityMapper
import io.ralravio.data.chats.model.Chat
import io.ralravio.data.chats.model.ChatResponse
import io.ralravio.data.notification.NotificationsRepository
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.repository.PostsRepository
import io.ralravio.data.socket.entity.SocketEvent
import io.ralravio.data.user.repository.UsersRepository
import io.ralravio.ui.chatcreateedit.uistate.AdditionalChatSettingsUIState
import io.ralravio.utils.ApiUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber
import java.util.Date
import java.util.LinkedHashSet
import javax.inject.Inject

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
    authRepository: AuthRepository
){

    /**
     * A BehaviorRelay replays its latest value to new subscribers. It is created without a value,
     * so nothing is emitted until the first sync starts.
     */
    private var loadingRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()

    //publishes whether a chat sync is running
    val loadingState
        get() = loadingRelay.hide()

    /**
     * Starts disposed so the first syncChats call launches a sync. RxJava marks the subscription
     * disposed once it succeeds or fails, which lets the next call start a new run.
     */
    private var chatDisposable: Disposable = Disposables.disposed()

    /**
     * Requires e.postEditData to be non-null. The chat is refetched and saved only when the edited
     * post is the chat's newest one. For example, with postsCount 42, editing post 42 triggers a
     * refetch and editing post 40 does nothing. The caller owns the returned Disposable.
     */
    fun trySyncChatPostIfPostIsLast(e: SocketEvent): Disposable {
        val postNo = e.postEditData!!.postNo
        val chatId = e.postEditData!!.chatId
        return chatDelegate
            .getChat(chatId)
            .flatMap { knownChat ->
                val isLastPost = postNo == knownChat.postsCount
                if (!isLastPost) {
                    Single.just(true)
                } else {
                    remoteChatsById(listOf(chatId))
                }
            }
            .map {
                // Upstream emits either a Boolean or a ChatsResponse, so only a real response is
                // saved.
                if (it is ChatsResponse) {
                    chatsLocalRepository.saveChats(it.chats.map { chatResponseToEntityMapper.map(it) })
                }
                it
            }
            .subscribeOn(schedulers.io())
            .subscribe({
                e.postEditData.toString()
            }, {
                Timber.e(it)
            })
    }

    /**
     * Synchronization makes the disposed check and the reassignment atomic, so two concurrent
     * callers cannot both start a sync.
     */
    @Synchronized
    fun syncChats() {
        // A running sync is not restarted; the call is only logged.
        if (chatDisposable.isDisposed) {
            chatDisposable = chatSyncRemote()
                .doOnSubscribe { loadingRelay.accept(true) }
                .doAfterTerminate { loadingRelay.accept(false) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
                .subscribe({
                    Timber.tag("Syncaction").d("Success chat sync")
                }, {
                    Timber.tag("Syncaction").e(it)
                })
        } else {
            Timber.d("Chat sync in progress")
        }
    }

    /**
     * With chatId >= 0 the chat's posts are also synced and returned; the default of -1 yields an
     * empty list. Setting justSync to true skips notification cleanup and rendering.
     */
    fun chatSyncRemote(chatId: Int = -1, justSync: Boolean = false): Single<List<Post>> {
        return getChatsState()
            .flatMap {
                apiService.syncChats(it)
            }
            .flatMap {
                // Removed ids arrive as strings and are converted with toInt, so a non-numeric id
                // fails the whole sync.
                if (it.removed.isNotEmpty()) {
                    chatsLocalRepository.deleteChats(it.removed)
                    for (v in it.removed) {
                        notificationsRepository.deleteNotificationForChatId(v.toInt())
                    }
                }
                // Partial updates in the response are decoded with gson and applied in place,
                // without refetching those chats.
                val updates = it.getUpdates(gson)
                if (updates.isNotEmpty()) {
                    chatsLocalRepository.applyUpdateToChats(updates)
                }
                val toUpdate = ArrayList<Int>()
                toUpdate.addAll(it.new)
                toUpdate.addAll(it.updated)
                if (toUpdate.size > 0) {
                    remoteChatsById(toUpdate)
                } else {
                    Single.just(
                        ChatsResponse(
                            emptyList(),
                            emptyList()
                        )
                    )
                }
            }.flatMap {
                chatsLocalRepository.saveChats(it.chats.map {chatResponseToEntityMapper.map(it)})
                // The whole local store is read back after saving, so the later steps cover every
                // chat, not just the ones fetched.
                val storage = chatsLocalRepository.getChats()
                val chats = storage.map { chatEntityToDomainMapper.map(it)}
                if (!justSync) {
                    for (c in chats) {
                        // Clears notifications up to the last read post; a missing read position
                        // counts as 0.
                        notificationsRepository.deleteNotificationsForChat(c.id, c.lastReadPostNo ?: 0)
                    }
                    notificationsRepository.prepareNotificationsAndRender(true)
                }

                // User ids from every stored chat are gathered into a LinkedHashSet, which drops
                // duplicates and keeps order. The mapped chats are emitted once caching finishes.
                usersRepository.checkNewUsersAndCache(storage.flatMapTo(LinkedHashSet()) { it.threadUsersAll }.toList())
                    .map { chats }
            }
            .flatMap {
                if (chatId >= 0) {
                    postsRepository.syncChatById(chatId)
                } else {
                    Single.just(ArrayList<Post>())
                }
            }
    }

    /**
     * Refetches every locally stored chat whose member list contains the user, saves the results
     * and returns the server versions. If no chat matches, it returns an empty list without a
     * network call.
     */
    fun reloadChatsByUserId(id: Int): Single<List<Chat>> {
        return getLocalChats()
            .map {
                it.filter { chat ->
                    chat.threadUsersAll.any { it == id }
                }
            }
            .flatMap {
                if (it.isNotEmpty()) {
                    remoteChatsById(it.map { it.id })
                } else {
                    Single.just(ChatsResponse(emptyList(), emptyList()))
                }
            }
            .map {
                chatsLocalRepository.saveChats(it.chats.map { chatResponseToEntityMapper.map(it) })
                it.chats.map {
                    chatResponseToDomainMapper.map(it)
                }
            }
    }

    /**
     * Splits the ids into groups of CHAT_CHUNK_LIMIT, sends one comma-joined request per group,
     * and zips the replies into a single ChatsResponse. For example, 250 ids give three requests
     * of 100, 100 and 50 ids. Callers here pass at least one id.
     */
    internal fun remoteChatsById(ids: List<Int>): Single<ChatsResponse> {
        return Single
            .zip(ids.chunked(CHAT_CHUNK_LIMIT).map {
                apiService.getChatByIds(it.joinToString(separator = ","))
            }) {
                val newChatsInResponse = ArrayList<ChatResponse>()
                val removedChatsInResponse = ArrayList<ChatResponse>()
                for (v in it) {
                    // The zipper receives an untyped array of results, so each element is cast
                    // back.
                    val response = v as ChatsResponse
                    newChatsInResponse.addAll(response.chats)
                    // A reply may carry no removed list, so null is treated as empty.
                    removedChatsInResponse.addAll(response.removed ?: emptyList())
                }

                ChatsResponse(
                    removed = removedChatsInResponse,
                    chats = newChatsInResponse
                )
            }
    }

    /**
     * The store is read inside defer, so it is queried at subscription on the subscribing
     * scheduler. An empty store yields a request with an empty first field and the current time.
     */
    private fun getChatsState(): Single<SyncChatsRequest> {
        return Single.defer {
            val storage = chatsLocalRepository.getChats()
            if (storage.isNotEmpty()) {
                Single.just(ApiUtils.getChatsState(storage))
            } else {
                Single.just(
                    SyncChatsRequest(
                        "",
                        Date().toServerString()
                    )
                )
            }
        }
    }

    /**
     * Each emission of the local chat stream is mapped and sorted newest first by timeUpdated.
     */
    fun getLocalStorageObservable(): Flowable<List<Chat>> {
        return chatsLocalRepository.getChatsFlowable()
            .map { it.map { chatEntityToDomainMapper.map(it)} }
            .map { it.sortedByDescending { it.timeUpdated } }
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
     * Shows the chat on the server, runs a full sync, then returns the chat as it now stands
     * locally.
     */
    fun showChat(id: Int): Single<Chat> {
        return apiService.showChat(id)
            .flatMap {
                chatSyncRemote()
            }.flatMap {
                chatDelegate.getChat(id)
            }
    }

    fun markReadAll(id: String): Single<Any> {
        return apiService.markReadAll(id, MarkReadAllRequest())
    }

    /**
     * The chat is hidden first; leaving is requested only if hiding succeeds.
     */
    fun leaveChat(id: Int): Single<Any> {
        return apiService.hideChat(id.toString())
            .flatMap {
                apiService.leaveChat(id.toString())
            }
    }

    /**
     * Clears isHidden locally before the server call so the chat reappears at once. A local
     * failure, such as the chat not being stored, is reported to Crashlytics and does not stop the
     * server request.
     */
    fun enterChat(id: Int): Single<Any> {
        return Single.defer {
            try {
                val entity = chatsLocalRepository.getChatById(id)
                val newEntity = entity.copy(isHidden = false)
                chatsLocalRepository.saveChats(listOf(newEntity))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            apiService.enterChat(id.toString())
        }
    }

    fun createNewChat(
        orgId: Int,
        orgVisible: Boolean,
        readOnly: Boolean,
        twoStepRequired: Boolean,
        title: String,
        description: String
    ): Single<ChatCreatedResponse> {
        // An orgId of 0 means no organisation, so both orgId and orgVisible are sent as null. For
        // example, orgId 0 with orgVisible true becomes (null, null, ...).
        var request = CreateChatRequest((if (orgId == 0) null else orgId), if (orgId == 0) null else orgVisible, readOnly, twoStepRequired, title, description)
        // Holds the creation result across the sync, so the caller gets that result rather than
        // the sync's post list. A failed sync still fails the returned Single.
        lateinit var chatCreated: ChatCreatedResponse
        return apiService.createNewChat(request)
            .flatMap {
                chatCreated = it
                chatSyncRemote()
            }
            .flatMap {
                Single.just(chatCreated)
            }
    }

    /**
     * Same flow as createNewChat. historyMode and postsLiveTime are passed through as given, null
     * included.
     */
    fun editChat(chatId: Int, orgVisible: Boolean, readOnly: Boolean, twoStepRequired: Boolean, title: String, description: String, historyMode: String?, postsLiveTime: Int?): Single<ChatEditedResponse> {
        lateinit var editedChat: ChatEditedResponse
        var request = EditChatRequest(orgVisible, readOnly, twoStepRequired, title, description, historyMode, postsLiveTime)
        return apiService.editChat(chatId, request)
            .flatMap {
                editedChat = it
                chatSyncRemote()
            }
            .flatMap {
                Single.just(editedChat)
            }
    }

    private fun localChatFlowable(id: Int): Flowable<Chat> {
        return chatsLocalRepository
            .getChatByIdFlowable(id)
            .map { chatEntityToDomainMapper.map(it) }
    }

    fun getChatChanges(id: Int): Observable<Chat> {
        return localChatFlowable(id).toObservable()
    }

    fun addUsersToChat(chatId: Int, ids: List<Int>): Single<Any> {
        return apiService.addUsersToChat(chatId, ids.joinToString(","))
    }

    /**
     * Ids are sent comma-joined. After a sync, the updated chat is read back through chatDelegate.
     */
    fun removeUsersFromChat(chatId: Int, ids: List<Int>): Single<Chat> {
        return apiService.removeUsersFromChat(chatId, ids.joinToString(","))
            .flatMap { chatSyncRemote() }
            .flatMap { chatDelegate.getChat(chatId) }
    }

    fun removeUserFromChat(chatId: Int, userId: Int): Single<Chat> {
        return removeUsersFromChat(chatId, listOf(userId))
    }

    /**
     * The write happens at subscription and emits true once applyUpdateToChats returns; any
     * exception becomes an error.
     */
    fun applyUpdateToChat(update: ChatEntityUpdate): Single<Boolean> {
        return Single.fromCallable {
            chatsLocalRepository.applyUpdateToChats(listOf(update))
            true
        }
    }

    /**
     * Overload for status updates, which go through applyUpdateToChats2 instead.
     */
    fun applyUpdateToChat(update: ChatEntityUpdateStatus): Single<Boolean> {
        return Single.fromCallable {
            chatsLocalRepository.applyUpdateToChats2(listOf(update))
            true
        }
    }

    /**
     * Searches with both filters set to "all", fetches the full chats in one request, then
     * restores the search order. For example, search ids [7, 3] give orders {7:0, 3:1}, so a
     * fetched [3, 7] is returned as [7, 3].
     */
    fun findRemoteChatsByWord(word: String): Single<List<Chat>> {
        return apiService.findChatsByWord(word, "all", "all")
            .flatMap { foundChats ->
                val orders = foundChats.threads.withIndex().associate { (index, data) ->
                    data.id to index
                }
                apiService.getChatByIds(foundChats.threads.map { it.id }.joinToString(",")).map {
                    it.chats.sortedBy { chat -> orders[chat.id] }
                }
            }
            .map { it.map { chatResponseToDomainMapper.map(it) } }
    }

    fun localPmChat(userId: Int): Single<Chat> {
        return chatsLocalRepository.getPmChat(userId)
            .map { chatEntityToDomainMapper.map(it) }
    }

    /**
     * Creates or opens the private chat with the user, sends the text as its first post, and
     * returns the creation response kept from the first step.
     */
    fun submitNewPm(text: String, userId: Int): Single<ChatCreatedResponse> {
        var response: ChatCreatedResponse? = null
        return apiService.submitNewPm(userId)
            .flatMap {
                response = it
                postsRepository.sendMessagePost(it.chatId.toString(), text)
            }
            .map { response!! }
    }

    /**
     * The store is read only on subscription, not when the Single is built.
     */
    fun getLocalChats(): Single<List<Chat>> {
        return Single.fromCallable { chatsLocalRepository.getChats().map { chatEntityToDomainMapper.map(it) } }
    }

    fun setChatAdmin(chatId: Int, userId: Int): Single<Chat> {
        return apiService.setChatAdmin(chatId, userId)
            .flatMap { chatSyncRemote() }
            .flatMap { chatDelegate.getChat(chatId) }
    }

    fun unsetChatAdmin(chatId: Int, userId: Int): Single<Chat> {
        return apiService.unsetChatAdmin(chatId, userId)
            .flatMap { chatSyncRemote() }
            .flatMap { chatDelegate.getChat(chatId) }
    }

    /**
     * The notification is cleared only after the server confirms the read.
     */
    fun markRead(chatId: Int, postNo: Int): Single<Any> {
        return apiService.markRead(chatId, MarkReadRequest(postNo))
            .doOnSuccess { notificationsRepository.deleteNotificationForChatId(chatId) }
    }

    fun getAdditionalChatSettings(id: Int): Single<AdditionalChatSettingsResponse> {
        return chatApi.getAdditionalChatSettings(id)
    }

    /**
     * The request's first flag is always true; the other four are copied from the UI state.
     */
    fun submitAdditionalChatSettings(id: Int, settings: AdditionalChatSettingsUIState): Single<Any> {
        return chatApi.submitAdditionalChatSettings(
            id, AdditionalChatSettingsRequest(
                true,
                settings.allowBotsManageMembers,
                settings.allowBotsReadAnyMessages,
                settings.disableAllMention,
                settings.disableAddingGroups
            )
        )
    }

    companion object {
        /**
         * The maximum number of chat ids sent in one getChatByIds request by remoteChatsById.
         */
        private const val CHAT_CHUNK_LIMIT = 100
    }
}
