/*
 * Moves chat posts between the remote PostApi and the local PostsLocalRepository, and converts
 * entities and responses to domain objects through PostMapper and DraftPostMapper. Reads usually
 * try the database first and fetch only missing or incomplete posts over the network. Fetched
 * posts are saved back, so later local reads include them. Outgoing messages are first stored as
 * sending entries keyed by uuid and then sent, and a failed resend is reported by uuid through a
 * relay. Sync methods compare local versions against the server's edited list and refetch stale
 * posts. A few methods subscribe internally on the io scheduler and only log errors.
 */
package io.ralravio.core.data.post.repository

import android.content.Context
import android.net.Uri
import com.google.gson.internal.LinkedTreeMap
import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.mappers.DraftPostMapper
import io.ralravio.core.data.post.link.BotAction
import io.ralravio.core.data.post.mapper.PostMapper
import io.ralravio.core.data.string.StringManager
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.post.DraftPost
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostSearchResult
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.SendingPost
import io.ralravio.core.model.reminder.Reminder
import io.ralravio.core.model.user.WhoReadShortUser
import io.ralravio.core.network.entity.requests.BotActionRequest
import io.ralravio.core.network.entity.requests.PostPreviewRequest
import io.ralravio.core.network.entity.requests.SendDeferredPostRequest
import io.ralravio.core.network.entity.response.PostPreviewResponse
import io.ralravio.core.network.post.PostApi
import io.ralravio.core.network.post.model.DeferredPostsResponse
import io.ralravio.core.network.post.model.DeletePostRequest
import io.ralravio.core.network.post.model.PostsSearchResponse
import io.ralravio.core.network.post.model.PostsSyncRequest
import io.ralravio.core.network.post.model.PostsSyncResponse
import io.ralravio.core.network.post.model.SendPostRequest
import io.ralravio.core.network.post.model.SendPostResponse
import io.ralravio.core.network.utils.ApiUtils
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.PostsLocalRepository
import io.ralravio.core.storage.entity.DraftPostEntity
import io.ralravio.core.storage.entity.PostSendingEntity
import io.ralravio.core.utils.FileUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.File
import java.time.OffsetDateTime
import javax.inject.Inject
import timber.log.Timber

/**
 * Its only mutable state is the two relays, so every caller sharing one instance also shares those
 * signals.
 */
class PostsRepository @Inject constructor(
        private val context: Context,
        private val api: PostApi,
        private val postsLocalRepository: PostsLocalRepository,
        private val chatDelegate: ChatDelegate,
        private val mapper: PostMapper,
        private val schedulers: SchedulersProvider,
        private val usersRepository: UsersRepository,
        private val stringManager: StringManager,
        private val draftPostMapper: DraftPostMapper
) {

    companion object {
        /**
         * Sets the window of post numbers checked below the chat's last post number in
         * syncChatById. For example, postsCount 120 gives a window starting at 70.
         */
        private const val DEFAULT_POSTS_COUNT = 50
    }

    /**
     * Carries the uuid of a post whose resend request failed. As a BehaviorRelay, it replays the
     * latest failed uuid to each new subscriber.
     */
    private var resendBrokenRelay = BehaviorRelay.create<String>()

    /**
     * hide() exposes the relay as a plain Observable, so callers can't push values into it.
     */
    fun getResendBrokenState(): Observable<String> {
        return resendBrokenRelay.hide()
    }

    /**
     * Always fetches from the network and saves the result, ignoring any local copy, unlike
     * getPost.
     */
    fun reloadPost(postUid: PostUid): Single<List<Post>> {
        return remotePosts(listOf(postUid))
    }

    /**
     * Only true is ever pushed, so subscribers learn that the socket opened at least once, and
     * late subscribers get that value replayed.
     */
    private var socketOpenedRelay = BehaviorRelay.create<Boolean>()

    fun signalSocketOpened() {
        socketOpenedRelay.accept(true)
    }

    fun socketOpenedObservable(): Observable<Boolean> {
        return socketOpenedRelay.hide()
    }

    // Returns new posts
    fun syncChatById(chatId: Int): Single<List<Post>> {
        // Resolves the chat, finds which post numbers near its end are missing locally, starts a
        // background version sync and fetches the missing posts. The Disposable from trySyncPosts
        // is dropped, so that sync runs alongside the fetch and is not chained to it.
        return chatDelegate.getChatRx(chatId)
            .flatMap { chat ->
                val state = getStateForChat2(chat.id, chat.postsCount ?: 0)
                if (state.isNotEmpty()) {
                    trySyncPosts(chatId, state.last())
                    remotePosts(state.map { PostUid(chat.id, it) })
                } else {
                    Single.just(listOf<Post>())
                }
            }
    }

    /**
     * Returns the numbers that ApiUtils.postsSetFromRange yields between lastPostNo - 50 and
     * lastPostNo, minus those already stored for the chat. For example, with lastPostNo 120 and
     * posts 100..120 stored, only the numbers below 100 remain.
     */
    private fun getStateForChat2(chatId: Int, lastPostNo: Int): Set<Int> {
        val fromPostNo = lastPostNo - DEFAULT_POSTS_COUNT
        // The copy is mutable so stored numbers can be removed without touching the helper's
        // result.
        val newList = ApiUtils.postsSetFromRange(fromPostNo, lastPostNo).toMutableSet()

        postsLocalRepository.getPostsRange(chatId, fromPostNo, lastPostNo).forEach {
            newList.remove(it.post_no)
        }

        return newList
    }

    /**
     * Empty input returns at once without a request, and all uids go in one request through
     * ApiUtils.encodeUids. With saveLocally set, entities are stored before mapping.
     * localAndRemotePostsByNums and getLocalAndRemotePostsByUids depend on this, because they
     * re-read the database after fetching.
     */
    fun remotePosts(uids: List<PostUid>, saveLocally: Boolean = true): Single<List<Post>> {
        if (uids.isEmpty()) return Single.just(listOf())

        return api.getPosts(ApiUtils.encodeUids(uids)).map { res ->
            if (saveLocally) {
                postsLocalRepository.savePosts(mapper.toEntity(res.posts))
            }
            res.posts.map { mapper.toDomain(it) }
        }.subscribeOn(schedulers.io())
    }

    fun getSendingsPostsForChat(chatId: Int): Flowable<List<Post>> {
        return postsLocalRepository.getSendingPostsForChat(chatId)
            .map { mapper.toDomainSending(it) }
    }

    /**
     * chatId is parsed with toInt before the Single is built, so a non-numeric id throws at call
     * time instead of arriving as an error.
     */
    fun saveLocalMessage(
            chatId: String,
            message: String,
            replyPostNo: Int?,
            uuid: String,
            userId: Int
    ): Single<Boolean> {
        return postsLocalRepository.addSendingPost(chatId.toInt(), message, replyPostNo, uuid, userId)
                .subscribeOn(schedulers.io())
    }

    /**
     * Sends without writing anything locally, and no subscribeOn is applied here.
     */
    fun sendMessagePost(
            chatId: String,
            message: String,
            replyPostNo: Int? = null,
            uuid: String? = null,
            quote: String? = null
    ): Single<SendPostResponse> {
        return api.sendMessagePost(chatId, SendPostRequest(message, replyPostNo, uuid, quote))
    }

    fun sendMessagePostAndStore(
            chatId: String,
            message: String,
            replyPostNo: Int? = null,
            uuid: String? = null,
            quote: String? = null,
            currentUserId: Int
    ): Single<SendPostResponse> {
        // The uuid is generated once so the local sending entry and the request carry the same
        // value. removeBrokenPost and resendBrokenPost find entries by that uuid.
        val actualUuid = uuid ?: ApiUtils.generatePostUUID()
        // The send starts only after the local save succeeds, so a failed save means no request
        // goes out.
        return saveLocalMessage(chatId, message, replyPostNo, actualUuid, currentUserId)
                .flatMap {
                    sendMessagePost(chatId, message, replyPostNo, actualUuid, quote)
                }
    }

    /**
     * The quote passes through stringManager.disableEscaping first, while sendMessagePost sends
     * its quote unchanged. The uuid keeps SendPostRequest's default.
     */
    fun editMessagePost(
            chatId: Int,
            postId: Int,
            message: String,
            replyPostNo: Int?,
            quote: String?
    ): Single<Post> {
        return api.editMessagePost(
                chatId,
                postId,
                SendPostRequest(
                        message,
                        replyPostNo,
                        quote = quote?.let { stringManager.disableEscaping(it) }
                )
        )
    }

    fun deleteMessagePost(chatId: Int, postId: Int): Single<Any> {
        return api.deleteMessagePost(chatId, postId, DeletePostRequest())
    }

    fun searchPostsInner(
            text: String,
        orgId: Int,
        chatId: Int?,
        page: Int = 1
    ): Single<PostsSearchResponse> {
        // orgId -1 drops both filters, 0 drops only the organization filter
        val chatIdActual = if (orgId == -1 || orgId > 0) {
            null
        } else {
            chatId
        }
        // A positive orgId keeps the organization filter and drops chatId. For example, orgId 5
        // with chatId 7 searches org 5 in all chats, while orgId 0 with chatId 7 searches only
        // chat 7.
        val orgIdActual = if (orgId == -1 || orgId == 0) {
            null
        } else {
            orgId
        }
        return api.searchPosts(text, orgIdActual, chatIdActual, page)
    }

    /**
     * Runs the search, then fetches the full posts for the returned uids, pairs them with the
     * response count and orders them newest first.
     */
    fun searchPosts(
            text: String,
            orgId: Int,
            chatId: Int?,
            page: Int = 1
    ): Single<PostSearchResult> {
        return searchPostsInner(text, orgId, chatId, page)
                .flatMap { searchPostsInner(text, orgId, chatId, page) }
                .flatMap { searchResponse: PostsSearchResponse ->
                    val data = searchResponse.posts.map { it.toPostUid() }
                    // false keeps search hits out of the local database.
                    remotePosts(data.map { PostUid(it.chatId, it.postNo) }, false)
                            .flatMap {
                            Single.just(searchResponse.count to it)
                        }
                }.flatMap {
                    // sortedBy followed by reversed puts the newest timeCreated first, and posts
                    // with equal times end up in reverse fetch order.
                    val posts = it.second.sortedBy { post -> post.timeCreated }.reversed()
                    // The count comes from the search response, not from posts.size, so posts the
                    // fetch did not return don't lower it.
                    Single.just(PostSearchResult(posts, it.first))
                }
    }

    /**
     * defer moves the database lookup to subscription time. A local hit needs no network call. On
     * a miss the post is fetched and saved, and an empty response becomes NoSuchElementException.
     */
    fun getPost(postUid: PostUid): Single<Post> {
        return Single.defer {
            val localResult = postsLocalRepository.getPost(postUid)
            if (localResult != null) {
                Single.just(mapper.toDomain(localResult))
            } else {
                remotePosts(listOf(postUid)).map { posts -> posts.firstOrNull() ?:
                    throw NoSuchElementException("Post not found: $postUid")
                }
            }
        }
    }

    /**
     * Emits true after removing the entry. If removeSendingPost throws, defer delivers that
     * exception as an error instead.
     */
    fun removeBrokenPost(uuid: String): Single<Boolean> {
        return Single.defer {
            postsLocalRepository.removeSendingPost(uuid)
            Single.just(true)
        }
    }

    /**
     * Loads the pending entry by uuid, saves it again with the same uuid, then fires the send.
     * Both inner calls are subscribed on their own rather than chained. The returned Single
     * therefore emits true once they are started, and a send failure surfaces only through
     * resendBrokenRelay.
     */
    fun resendBrokenPost(uuid: String): Single<Boolean> {
        // Assigned in the first map so the second map can read the loaded entity.
        var post: PostSendingEntity? = null
        return postsLocalRepository.getSendingPostSingle(uuid)
                .map {
                    post = it
                    saveLocalMessage(it.chat_id.toString(), it.text, it.reply_no, uuid, it.user_id)
                            .subscribeOn(schedulers.io())
                            .subscribe({}, {
                                Timber.e(it)
                            })
                }
                .map {
                    if (post != null) {
                        sendMessagePost(post!!.chat_id.toString(), post!!.text, post!!.reply_no, uuid)
                                .subscribeOn(schedulers.io())
                                .subscribe({}, {
                                    // Publishing the uuid lets getResendBrokenState subscribers
                                    // learn which post failed.
                                    resendBrokenRelay.accept(uuid)
                                    Timber.e(it)
                                })
                    }
                    true
                }
    }

    /**
     * Watches local posts matching both sets and maps each emitted list to domain posts.
     */
    fun subscribeOnUpdatesInDatabase(
            chats: Set<Int>,
            postsNo: Set<Int>
    ): Flowable<List<Post>> {
        return postsLocalRepository.getPostsChatsAndPostsFlowable(chats, postsNo).map {
            return@map mapper.toDomain(it)
        }
    }

    private fun getPostsByNumsLocal(
            chatId: Int,
            postsNums: Set<Int>
    ): Flowable<List<Post>> {
        return postsLocalRepository.getPostsByNumsFlowable(chatId, postsNums)
        .map {
            return@map  mapper.toDomain(it)
        }
    }

    /**
     * Wraps the local stream of these post numbers and emits only what changed. While the list
     * size matches the cached one, each post is matched against the cache by hashCode, and only
     * unmatched posts are emitted. A size change replaces the cache and emits the full list, and
     * so does the first list unless emitOnFirstRequest is false.
     */
    fun subscribeOnPostsSet(
            chatId: Int,
            postsNums: Set<Int>,
            emitOnFirstRequest: Boolean
    ): Observable<List<Post>> {
        // Holds the inner Flowable subscription so doOnDispose can cancel it.
        var disposable: Disposable? = null
        return Observable.create<List<Post>> { emitter ->
            val currentPostsList = mutableListOf<Post>()
            disposable = getPostsByNumsLocal(chatId, postsNums)
                .subscribe(
                    {
                        // Read before the cache is replaced, so 0 marks the first emission.
                        val oldSize = currentPostsList.size
                        // For example, with a cache of 3 posts and a new list of 3 where one post
                        // has a new hashCode, only that post is emitted. The cache keeps the old
                        // instances of the matched posts.
                        if (currentPostsList.isNotEmpty() && it.size == currentPostsList.size) {
                            val updatedPosts = mutableListOf<Post>()
                            val mergedPosts = it.map { post ->
                                val oldPost = currentPostsList.firstOrNull { item ->
                                    item.hashCode() == post.hashCode()
                                }
                                if (oldPost == null) {
                                    updatedPosts.add(post)
                                }
                                oldPost ?: post
                            }
                            // When every hashCode matches, nothing is emitted, so repeated
                            // database emissions are dropped.
                            if (updatedPosts.isNotEmpty()) {
                                currentPostsList.clear()
                                currentPostsList.addAll(mergedPosts)
                                emitter.onNext(updatedPosts)
                            }
                        } else {
                            currentPostsList.clear()
                            currentPostsList.addAll(it)
                            // With emitOnFirstRequest false, the first list is only cached. An
                            // empty list empties the cache and is emitted if the cache held posts,
                            // and the next list then counts as a first emission again.
                            if ((oldSize == 0 && emitOnFirstRequest) || oldSize > 0) {
                                emitter.onNext(it)
                            }
                        }
                    },
                    {
                        // Database errors are only logged. The emitter is never signalled, so the
                        // Observable neither fails nor completes.
                        Timber.e(it)
                    }
            )
        }.doOnDispose{
            disposable?.dispose()
        }
    }

    fun subscribeOnPostChanges(
            chatId: Int,
            postNum: Int,
            emitOnFirstRequest: Boolean
    ): Observable<List<Post>> {
        return subscribeOnPostsSet(chatId, setOf(postNum), emitOnFirstRequest)
    }

    // Fetches posts remotely; any error yields an empty list
    private fun remoteWithoutErrors(chatId: Int, postsNums: Set<Int>): Single<List<Post>> {
        return Single
            .create<List<Post>> { single ->
                val postsUIDs = postsNums.map { PostUid(chatId, it) }

                // remotePosts saves by default, so fetched posts also reach the database that
                // localAndRemotePostsByNums reads back.
                remotePosts(postsUIDs).subscribeOn(schedulers.io())
                    .subscribe ({
                        single.onSuccess(it)
                    }) {
                        single.onSuccess(emptyList())
                    }
            }
    }

    /**
     * Groups the server's edited entries with ApiUtils.getMapForPostsSync. For each entry, it asks
     * the local store which of those posts have expired versions and refetches them, which also
     * saves them. Each entry runs its own background subscription, and errors are only logged.
     */
    private fun syncDataActions(chatId: Int, resp: PostsSyncResponse) {
        val map = ApiUtils.getMapForPostsSync(resp.edited)

        for (entry in map) {
            postsLocalRepository.postsWithExpiredVer(chatId, entry.key, entry.value.toSet())
                    .flatMap {
                        // Single.just(true) ends the chain when no post is stale.
                        if (it.isNotEmpty()) remotePosts(it) else Single.just(true)
                    }.subscribeOn(schedulers.io())
                    .subscribe({
                    }, {
                        Timber.e(it)
                    })
        }
    }

    /**
     * Sends a PostsSyncRequest for postNo and passes the response to syncDataActions on the io
     * scheduler. Failures are only logged.
     */
    fun trySyncPosts(chatId: Int, postNo: Int): Disposable {
        return api.getPostsSync2(chatId, PostsSyncRequest(postNo))
            .map {
                syncDataActions(chatId, it)
            }
            .subscribeOn(schedulers.io())
            .subscribe({
            }, {
                Timber.e(it)
            })
    }

    // Get local posts by nums. Then fetch not loaded in two step, if no need - return from first
    // step.
    fun localAndRemotePostsByNums(chatId: Int, postsNums: Set<Int>): Single<List<Post>> {
        // This flag is shared between the two flatMaps. It stays false when the first read returns
        // every number and no post needs a second step.
        var needSecondStep = false
        return postsLocalRepository.getPostsByNumsSingle(chatId, postsNums)
                .map {
                    mapper.toDomain(it)
                }
                .flatMap { posts ->
                    var postsLeft = postsNums.toMutableSet()
                    // For example, requesting {1,2,3} with {1,3} stored, where post 3 needs a
                    // second step, leaves postsLeft as {2,3}. Those two are fetched, and then all
                    // three are read again.
                    if (!(posts.size != postsNums.size || posts.any { post -> post.isTwoStepRequired() }
                            )) {
                        Single.just(posts)
                    } else {
                        // some posts should be fetched further, maybe errors
                        needSecondStep = true
                        posts.forEach { post ->
                            if (!post.isTwoStepRequired()) {
                                postsLeft.remove(post.postNo)
                            }
                        }
                        // remoteWithoutErrors never fails, so a network error still leads to the
                        // second local read, which returns whatever is stored.
                        remoteWithoutErrors(chatId, postsLeft)
                    }
                }
                .flatMap { posts ->
                    if (!needSecondStep) {
                        Single.just(posts)
                    } else {
                        // The re-read returns the newly saved posts and the older local ones in
                        // one list.
                        postsLocalRepository.getPostsByNumsSingle(chatId, postsNums)
                            .map {
                                mapper.toDomain(it)
                            }
                    }
                }
    }

    fun localPostsByNums(chatId: Int, postsNums: Set<Int>): Single<List<Post>> {
        return postsLocalRepository.getPostsByNumsSingle(chatId, postsNums).map {
            mapper.toDomain(it)
        }
    }

    fun getPostsByPostsUids(postsUids: List<PostUid>): Single<List<Post>> {
        return postsLocalRepository.getPostsByUidsSingle(postsUids).map {
            mapper.toDomain(it)
        }
    }

    /**
     * Fetches only the uids not found locally, then reads every requested uid again, so the result
     * holds only posts that were stored. Completeness is judged by count alone.
     */
    fun getLocalAndRemotePostsByUids(postsUids: List<PostUid>): Single<List<Post>> {
        if (postsUids.isEmpty()) return Single.just(listOf())

        return getPostsByPostsUids(postsUids).flatMap { posts ->
            if (posts.size == postsUids.size) {
                return@flatMap Single.just(posts)
            }

            val dbResultIds = posts.map { PostUid(it.chatId, it.postNo) }
            // minus drops each requested uid that equals a uid found locally.
            val diff = postsUids.minus(dbResultIds)
            remotePosts(diff).flatMap {
                getPostsByPostsUids(postsUids)
            }
        }
    }


    /**
     * An empty map returns at once without touching the database.
     */
    fun removeTimeLimitPosts(chatsWithPostsLiveTime: Map<Int, Int>): Single<Unit> {
        if (chatsWithPostsLiveTime.isEmpty()) {
            return Single.just(Unit)
        }

        return postsLocalRepository.removeTimeLimitPost(chatsWithPostsLiveTime)
    }

    /**
     * The outer Single calls removePosts on subscription and emits the Single it returns. The
     * caller must subscribe to that inner Single to get its Int result.
     */
    fun removePosts(chatId: Int, posts: List<Int>): Single<Single<Int>> {
        return Single.fromCallable { postsLocalRepository.removePosts(chatId, posts) }
    }

    fun getExpiredPosts(chatId: Int, timeLimit: Int): Single<List<Post>> {
        return postsLocalRepository.getExpiredPosts(chatId, timeLimit).map { mapper.toDomain(it) }
    }

    /**
     * Reads the response as a map from user id to read time, loads those users and builds
     * WhoReadShortUser entries. userInfos is filled in the first map and read in the last one. A
     * response that is not a LinkedTreeMap leaves it empty, so getUsers gets an empty id list. A
     * non-numeric key makes toInt throw, which fails the Single.
     */
    fun whoReadPost(chatId: Int, postNo: Int): Single<List<WhoReadShortUser>> {
        val userInfos = mutableMapOf<Int, String>()
        val whoReadRx =  api.whoReadPost(chatId, postNo)
                .map { res ->
                    (res as? LinkedTreeMap<*, *>)?.forEach { (key, value) ->
                        userInfos[key.toString().toInt()] = value.toString()
                    }

                    userInfos
                }

        return whoReadRx
                .flatMap {
                    usersRepository.getUsers(it.keys.toList()) }.map { list ->
                    list.map { user ->

                        WhoReadShortUser(
                            user.id,
                            user.name ?: "",
                            user.uniqueName ?: "",
                            // The epoch timestamp stands for a missing read time
                            if (userInfos[user.id] == "1970-01-01T00:00:00Z") null else userInfos[user.id],
                            user.avatarUrl
                        )
                    }
                }
    }

    /**
     * Keeps only chat_id, text and uuid from each sending entity.
     */
    fun getSendingPostsFlowable(): Flowable<List<SendingPost>> {
        return postsLocalRepository.getSendingPostsFlowable().map {
            it.map { post ->
                SendingPost(post.chat_id, text = post.text, uuid = post.uuid)
            }
        }
    }

    fun getDraftPostsFlowable(): Flowable<List<DraftPost>> {
        return postsLocalRepository.getDraftPostsFlowable()
                .map { it.map { draftPost -> draftPostMapper.toDomain(draftPost) } }
    }

    fun getDraftPostsSingle(): Single<List<DraftPost>> {
        return postsLocalRepository.getDraftPostsSingle()
                .map { it.map { draftPost -> draftPostMapper.toDomain(draftPost) } }
    }

    /**
     * A null chatId stores nothing. An empty draftText removes the draft, using an entity built
     * from the same chatId, postNo and isEdit, instead of storing an empty one.
     */
    fun setDraftPosts(chatId: Int?, postNo: Int?, isEdit: Boolean, draftText: String): Single<Unit> {
        return Single.defer {
            if (chatId != null) {
                if (draftText.isEmpty()) {
                    postsLocalRepository.removeDraftPost(DraftPostEntity(chatId, postNo, isEdit, draftText))
                } else {
                    postsLocalRepository.insertDraftPost(DraftPostEntity(chatId, postNo, isEdit, draftText))
                }
            }
            Single.just(Unit)
        }
    }

    fun createCopyOfFile(uri: Uri): Single<File?> {
        // defer delays the copy until subscription, so it runs on the scheduler the caller
        // subscribes on.
        return Single.defer { Single.just(FileUtils.createCopyOfFile(context, uri)) }
    }

    fun pinMessage(chatId: Int, postNo: Int): Single<Any> {
        return api.pinMessage(chatId, postNo)
    }

    fun unpinMessage(chatId: Int, postNo: Int): Single<Any> {
        return api.unpinMessage(chatId, postNo)
    }

    fun getReadPosts(chatId: Int): Single<Map<Int, Int>> {
        return api.getReadPosts(chatId)
    }

    /**
     * Groups reminder post numbers by chat into sets, which drops duplicates, then turns them back
     * into PostUids. The posts are loaded local-first with a remote fallback and ordered newest
     * first. For example, (chat 1, post 5) twice plus (chat 2, post 3) give two uids.
     */
    fun getPostsFromReminders(reminders: List<Reminder>): Single<List<Post>> {
        val reminderData = mutableMapOf<Int, MutableSet<Int>>()
        reminders.map {
            val postNo = it.postNo
            val chatId = it.chatId
            reminderData.getOrPut(chatId) { mutableSetOf() }.add(postNo)
        }

        // The lambda is invoked once, right when the lookup starts.
        val mapToPostUid: () -> List<PostUid> = {
            reminderData.map { it ->
                val chatId = it.key
                it.value.map {
                    Pair(chatId, it)
                }
            }
                .flatMap {
                    it
                }
                .map {
                    PostUid(it.first, it.second)
                }
        }

        return getLocalAndRemotePostsByUids(mapToPostUid())
                .map {
                    it.sortedByDescending { post -> post.timeCreated }
                }
    }

    fun sendDeferredPost(chatId: Int, postText: String, timeToSend: OffsetDateTime, replyPostNo: Int?,
                         uuid: String?
    ):
            Single<Any> {
        return api.sendDeferredPost(
            SendDeferredPostRequest(
                chatId,
                postText,
                timeToSend,
                replyPostNo,
                uuid
            )
        )
    }

    fun getDeferredPosts(): Single<DeferredPostsResponse> {
        return api.getDeferredPosts()
    }

    fun deleteDeferredPost(id: Int): Single<Any> {
        return api.deleteDeferredPost(id)
    }

    /**
     * Sends the BotAction's action and params together with the chat and post it belongs to.
     */
    fun doBotAction(chatId: Int, postNo: Int, botAction: BotAction): Single<Any> {
        return api.postBotAction(
                BotActionRequest(
                        chatId,
                        postNo,
                        botAction.action,
                        botAction.params
                )
        )
    }

    fun getPostPreview(text: String): Single<PostPreviewResponse> {
        return api.getPostPreview(PostPreviewRequest(text))
    }
}
