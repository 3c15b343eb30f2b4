/*
 * Coordinates chat posts between the remote PostApi and the local PostsLocalRepository and exposes
 * the results as RxJava streams. Reads usually check the local store first and fetch missing posts
 * from the server by PostUid. Sending writes a local "sending" record keyed by a uuid before the
 * network call, so pending or failed posts can later be listed, resent or removed. Two
 * BehaviorRelays hold shared state: one for the socket having opened, and one for resend-broken
 * updates that code elsewhere in the module can push into. Sync asks the server which posts were
 * edited and refetches only those whose local version is stale.
 */
package io.ralravio.data.post.repository

import android.content.Context
import android.net.Uri

import com.google.gson.internal.LinkedTreeMap
import com.jakewharton.rxrelay2.BehaviorRelay

import io.ralravio.core.network.entity.requests.BotActionRequest
import io.ralravio.core.network.entity.requests.SendDeferredPostRequest
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.PostsLocalRepository
import io.ralravio.core.storage.entity.DraftPostEntity
import io.ralravio.core.utils.StringManager
import io.ralravio.data.chats.repository.ChatDelegate
import io.ralravio.data.mappers.PostMapper
import io.ralravio.data.post.PostApi
import io.ralravio.data.post.domain.DraftPost
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.domain.SendingPost
import io.ralravio.data.post.dto.DeferredPostsResponse
import io.ralravio.data.post.dto.DeletePostRequest
import io.ralravio.data.post.dto.PostUid
import io.ralravio.data.post.dto.PostsSearchDto
import io.ralravio.data.post.dto.PostsSearchResponse
import io.ralravio.data.post.dto.PostsSyncRequest
import io.ralravio.data.post.dto.PostsSyncResponse
import io.ralravio.data.post.dto.SendPostRequest
import io.ralravio.data.post.dto.SendPostResponse
import io.ralravio.data.reminder.Reminder
import io.ralravio.data.user.model.WhoReadShortUser
import io.ralravio.data.user.repository.UsersRepository
import io.ralravio.utils.ApiUtils
import io.ralravio.utils.link.BotAction
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import java.io.File
import java.time.OffsetDateTime

import javax.inject.Inject

import pl.aprilapps.easyphotopicker.FileHelper

class PostsRepository @Inject constructor(
    private val context: Context,
    private val api: PostApi,
    internal val postsLocalRepository: PostsLocalRepository,
    private val chatDelegate: ChatDelegate,
    internal val mapper: PostMapper,
    internal val schedulers: SchedulersProvider,
    private val usersRepository: UsersRepository,
    private val stringManager: StringManager
) {

    /**
     * BehaviorRelay replays its latest value to each new subscriber, so anyone subscribing after
     * signalSocketOpened still sees true; only true is ever pushed here.
     */
    private var socketOpenedRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()

    fun signalSocketOpened() {
        socketOpenedRelay.accept(true)
    }

    fun socketOpenedObservable(): Observable<Boolean> {
        // hide() stops callers from casting back to the relay and pushing their own values.
        return socketOpenedRelay.hide()
    }

    /**
     * Internal and mutable so code elsewhere in the module can accept values into it;
     * getResendBrokenState gives callers a read-only view.
     */
    internal var resendBrokenRelay: BehaviorRelay<String> = BehaviorRelay.create()

    fun getResendBrokenState(): Observable<String> {
        return resendBrokenRelay.hide()
    }

    /**
     * Blocks the calling thread on the chat lookup. It computes which of the last
     * DEFAULT_POSTS_COUNT post numbers are missing locally. If any are missing, it starts a
     * detached sync from the last missing number and fetches the missing ones. For example,
     * postsCount 120 gives a window starting at 70. The Disposable from trySyncPosts is dropped,
     * so the sync runs independently of the returned Single.
     */
    fun syncChatById(chatId: Int): Single<List<Post>> {
        val chat = chatDelegate.getChat(chatId).blockingGet()
        val updateRequired = getStateForChat2(chat.id, chat.postsCount ?: 0)
        return if (updateRequired.isNotEmpty()) {
            trySyncPosts(chatId, updateRequired.last())
            val uids = updateRequired.map { num -> PostUid(chat.id, num) }
            remotePosts(uids)
        } else {
            Single.just(listOf())
        }

    }

    /**
     * Returns the numbers in the window from lastPostNo - 50 up to lastPostNo that have no local
     * row. For a chat with 10 posts, from is -40 and is passed on unchanged. toMutableSet keeps
     * the iteration order, which the caller's last() relies on.
     */
    private fun getStateForChat2(
        chatId: Int,
        lastPostNo: Int
    ): Set<Int> {
        val from = lastPostNo - DEFAULT_POSTS_COUNT
        val required = ApiUtils.postsSetFromRange(from, lastPostNo).toMutableSet()
        val posts = postsLocalRepository.getPostsRange(
            chatId = chatId,
            from = from,
            to = lastPostNo
        )

        // map is used only for its side effect of removing each locally present number; its result
        // is discarded.
        posts.map {
            required.remove(it.post_no)
        }
        return required
    }

    fun reloadPost(postUid: PostUid): Single<List<Post>> {
        return remotePosts(listOf(postUid))
    }

    /**
     * An empty uid list returns immediately, so no request is sent. All uids are encoded by
     * ApiUtils into one argument for a single request. saveLocally is forwarded to
     * remotePostsMapper.
     */
    fun remotePosts(
        uids: List<PostUid>,
        saveLocally: Boolean = true
    ): Single<List<Post>> {
        if (uids.isEmpty()) {
            return Single.just(listOf())
        }
        return api.getPosts(ApiUtils.encodeUids(uids))
            .map(remotePostsMapper(saveLocally, this))
            .subscribeOn(schedulers.io())
    }

    fun getSendingsPostsForChat(chatId: Int): Flowable<List<Post>> =
        postsLocalRepository.getSendingPostsForChat(chatId).map { mapper.toDomainSending(it) }

    /**
     * chatId.toInt() runs when this method is called, not on subscription, so a non-numeric id
     * throws here instead of erroring the Single.
     */
    fun saveLocalMessage(
        chatId: String,
        message: String,
        replyPostNo: Int?,
        uuid: String,
        userId: Int
    ): Single<Boolean> =
        postsLocalRepository.addSendingPost(
            chatId.toInt(),
            message,
            replyPostNo,
            uuid,
            userId
        ).subscribeOn(schedulers.io())

    fun sendMessagePost(
        chatId: String,
        message: String,
        replyPostNo: Int? = null,
        uuid: String? = null,
        quote: String? = null
    ): Single<SendPostResponse> {
        val request = SendPostRequest(
            message,
            replyPostNo,
            uuid,
            quote
        )
        return api.sendMessagePost(chatId, request)
    }

    /**
     * One uuid, taken from the caller or generated, is used for both the local sending row and the
     * request. The request is only sent after the local save succeeds; a failed save stops the
     * chain. The Boolean result of the save is ignored.
     */
    fun sendMessagePostAndStore(
        chatId: String,
        message: String,
        replyPostNo: Int? = null,
        uuid: String? = null,
        quote: String? = null,
        currentUserId: Int
    ): Single<SendPostResponse> {
        val post_uuid = uuid ?: ApiUtils.generatePostUUID()
        return saveLocalMessage(chatId, message, replyPostNo, post_uuid, currentUserId)
            .flatMap {
                sendMessagePost(chatId, message, replyPostNo, post_uuid, quote)
            }

    }

    /**
     * A null quote stays null; otherwise it is passed through disableEscaping and sent as the
     * forward field.
     */
    fun editMessagePost(
        chatId: Int,
        postId: Int,
        message: String,
        replyPostNo: Int?,
        quote: String?
    ): Single<Post> {
        val src = quote?.let { stringManager.disableEscaping(it) }
        return api.editMessagePost(
            chatId,
            postId,
            SendPostRequest(
                body = message,
                reply = replyPostNo,
                forward = src
            )
        )
    }

    fun deleteMessagePost(chatId: Int, postId: Int): Single<Any> {
        return api.deleteMessagePost(chatId, postId, DeletePostRequest())
    }

    /**
     * Chooses between the org and chat filters from orgId. Traced: -1 sends neither; 0 sends only
     * chatId; a positive id sends only orgId; below -1 sends both.
     */
    fun searchPostsInner(
        text: String,
        orgId: Int,
        chatId: Int?,
        page: Int = 1
    ): Single<PostsSearchResponse> {
        val correctChatId = if (orgId == -1 || orgId > 0) {
            null
        } else {
            chatId
        }
        val correctOrgId = if (orgId == -1 || orgId == 0) {
            null
        } else {
            orgId
        }
        return api.searchPosts(text, correctOrgId, correctChatId, page)
    }

    /**
     * The search request is sent once; when it succeeds, the same search is sent again. The second
     * response goes through the page mapper and then the count mapper, and both mappers receive
     * the same IntRef instance.
     */
    fun searchPosts(
        text: String,
        orgId: Int,
        chatId: Int?,
        page: Int = 1
    ): Single<PostsSearchDto> {
        return searchPostsInner(text, orgId, chatId, page)
            .flatMap {
                val totalCount = Ref.IntRef()
                searchPostsInner(text, orgId, chatId, page)
                    .flatMap(searchPostsPageMapper(totalCount, this))
                    .flatMap(searchPostsCountMapper(this, totalCount))
            }
    }

    /**
     * defer moves the local lookup to subscription time. On a local miss, it blocks on the remote
     * fetch and takes the first post. An empty remote result throws NoSuchElementException inside
     * defer, which reaches the subscriber as an error.
     */
    fun getPost(postUid: PostUid): Single<Post> {
        return Single.defer {
            val post = postsLocalRepository.getPost(postUid)?.let { mapper.toDomain(it) }
            if (post != null) {
                Single.just(post)
            } else {
                val remote = remotePosts(listOf(postUid)).blockingGet()
                Single.just(remote.first())

            }
        }
    }

    private fun localPost(uids: PostUid): Single<Post> =
        postsLocalRepository.getPostLocalReactive(uids).map { mapper.toDomain(it) }

    /**
     * Removal happens on subscription. The Single emits true whenever removeSendingPost returns
     * without throwing; a thrown exception becomes an error through defer.
     */
    fun removeBrokenPost(uuid: String): Single<Boolean> {
        return Single.defer {
            postsLocalRepository.removeSendingPost(uuid)
            return@defer Single.just(true)
        }

    }

    /**
     * Both map steps receive the same Disposable holder and uuid, so the second step can see what
     * the first stored there; the emitted value comes from the second step.
     */
    fun resendBrokenPost(uuid: String): Single<Boolean> {
        val disposable = Ref.ObjectRef<Disposable>()

        return postsLocalRepository.getSendingPostSingle(uuid)
            .map(resendBrokenPostDisposable(disposable, this, uuid))
            .map(resendBrokenPostResult(disposable, this, uuid))

    }

    private fun getPostsByNumsLocal(
        chatId: Int,
        postsNums: Set<Int>
    ): Flowable<List<Post>> {
        return postsLocalRepository.getPostsByNumsFlowable(chatId, postsNums)
            .map { mapper.toDomain(it) }
    }

    /**
     * Each subscriber gets a fresh postsList and its own subscription to the local Flowable.
     * Errors from that Flowable go to subscribeOnPostsSetErrorHandler, not to the emitter. The
     * captured var holds the latest inner subscription, which is disposed when the returned
     * Observable is disposed.
     */
    fun subscribeOnPostsSet(
        chatId: Int,
        postsNums: Set<Int>,
        emitOnFirstRequest: Boolean
    ): Observable<List<Post>> {
        var getPostsLocalDisposable: Disposable? = null
        return Observable.create<List<Post>> { emitter ->
            val postsList = mutableListOf<Post>()
            getPostsLocalDisposable = getPostsByNumsLocal(chatId, postsNums)
                .subscribe(
                    subscribeOnPostsSetConsumer(postsList, emitOnFirstRequest, emitter),
                    subscribeOnPostsSetErrorHandler()
                )
        }
            .doOnDispose {
                getPostsLocalDisposable?.dispose()
            }
    }

    fun subscribeOnPostChanges(
        chatId: Int,
        postNum: Int,
        emitOnFirstRequest: Boolean
    ): Observable<List<Post>> =
        subscribeOnPostsSet(chatId, setOf(postNum), emitOnFirstRequest)

    /**
     * Runs remotePosts on the io scheduler and routes success and failure through two handlers
     * that both receive the same emitter.
     */
    internal fun remoteWithoutErrors(
        chatId: Int,
        postsNums: Set<Int>
    ): Single<List<Post>> {
        return Single.create { emitter ->
            val pu = postsNums.map { PostUid(chatId, it) }
            remotePosts(pu)
                .subscribeOn(schedulers.io())
                .subscribe(
                    remoteWithoutErrorsSuccess(emitter),
                    remoteWithoutErrorsError(emitter)
                )
        }
    }

    /**
     * Groups the edited entries of the response by version id. For each group, it asks the local
     * store which of those posts have an outdated version and refetches only those; an empty
     * result skips the request. Each group runs its own detached subscription, so this method
     * returns before any refetch finishes.
     */
    private fun syncDataActions(chatId: Int, resp: PostsSyncResponse) {
        ApiUtils.getMapForPostsSync(resp.edited).forEach { (versionId, postNos) ->
            postsLocalRepository
                .postsWithExpiredVer(chatId, versionId, postNos.toSet())
                .flatMap { data ->
                    if (data.isNotEmpty()) {
                        remotePosts(data)
                    } else {
                        Single.just(true)
                    }
                }
                .subscribeOn(schedulers.io())
                .subscribe({}, syncDataActionsErrorHandler())
        }
    }

    /**
     * Fire-and-forget: the sync is already subscribed on io when this returns, and the caller may
     * dispose the returned Disposable to cancel it.
     */
    fun trySyncPosts(chatId: Int, postNo: Int): Disposable {
        return api.getPostsSync2(chatId, PostsSyncRequest(postNo))
            .map { resp -> syncDataActions(chatId, resp) }
            .subscribeOn(schedulers.io())
            .subscribe(trySyncPostsSuccessHandler(), trySyncPostsErrorHandler())
    }

    /**
     * Same sync as trySyncPosts, but the caller subscribes and chooses the scheduler. Completion
     * does not wait for the refetches that syncDataActions starts.
     */
    fun trySyncPostsInBackground(chatId: Int, postNo: Int): Single<Unit> {
        return api.getPostsSync2(chatId, PostsSyncRequest(postNo))
            .map { resp -> syncDataActions(chatId, resp) }
    }

    /**
     * The BooleanRef is shared by the two flatMap steps so the second can read what the first
     * recorded about the local result.
     */
    fun localAndRemotePostsByNums(
        chatId: Int,
        postsNums: Set<Int>
    ): Single<List<Post>> {
        val localDataIsEmpty = Ref.BooleanRef()
        return postsLocalRepository.getPostsByNumsSingle(chatId, postsNums)
            .map { mapper.toDomain(it) }
            .flatMap(localAndRemotePostsByNums2(postsNums, localDataIsEmpty, this, chatId))
            .flatMap(localAndRemotePostsByNums3(localDataIsEmpty, this, chatId, postsNums))
    }

    fun localPostsByNums(
        chatId: Int,
        postsNums: Set<Int>
    ): Single<List<Post>> {
        return postsLocalRepository.getPostsByNumsSingle(chatId, postsNums)
            .map { mapper.toDomain(it) }
    }

    fun getPostsByPostsUids(postsUids: List<PostUid>): Single<List<Post>> {
        return postsLocalRepository.getPostsByUidsSingle(postsUids)
            .map { mapper.toDomain(it) }
    }

    /**
     * An empty uid list returns an empty list without querying the local store.
     */
    fun getLocalAndRemotePostsByUids(postsUids: List<PostUid>): Single<List<Post>> {
        if (postsUids.isEmpty()) return Single.just(listOf())
        return getPostsByPostsUids(postsUids)
            .flatMap(getLocalAndRemotePostsByUids1(postsUids, this))
    }


    /**
     * An empty map returns Unit without touching the local store.
     */
    fun removeTimeLimitPosts(
        chatsWithPostsLiveTime: MutableMap<Int, Int>
    ): Single<Unit> {
        if (chatsWithPostsLiveTime.isEmpty()) {
            return Single.just(Unit)
        }
        return postsLocalRepository.removeTimeLimitPost(chatsWithPostsLiveTime)
    }

    /**
     * The emitted value is the inner Single returned by the local removePosts, handed to the
     * caller without being subscribed here.
     */
    fun removePosts(chatId: Int, posts: List<Int>): Single<Single<Int>> {
        return Single.fromCallable {
            postsLocalRepository.removePosts(chatId, posts)
        }
    }

    fun getExpiredPosts(
        chatId: Int,
        timeLimit: Int
    ): Single<List<Post>> {
        return postsLocalRepository.getExpiredPosts(chatId, timeLimit)
            .map { mapper.toDomain(it) }
    }

    /**
     * The response is read as a Gson LinkedTreeMap from user-id strings to read times; key "42"
     * becomes user 42. A response that is not a map yields an empty map. A non-numeric key throws
     * NumberFormatException, which errors the Single. Users are then loaded for the collected ids
     * and combined with the times.
     */
    fun whoReadPost(chatId: Int, postNo: Int): Single<List<WhoReadShortUser>> {
        val userIdToReadTime = mutableMapOf<Int, String>()
        return api.whoReadPost(chatId, postNo)
            .map {
                val map = it as? LinkedTreeMap<*, *>
                map?.map { entry ->
                    userIdToReadTime[entry.key.toString().toInt()] = entry.value.toString()
                }
                return@map userIdToReadTime
            }
            .flatMap { usersRepository.getUsers(it.keys.toList()) }
            .map(whoReadPostMapper(userIdToReadTime))

    }

    fun getSendingPostsFlowable(): Flowable<List<SendingPost>> {
        return postsLocalRepository.getSendingPostsFlowable()
            .map(sendingPostsMapper())
    }

    fun getDraftPostsFlowable(): Flowable<List<DraftPost>> {
        return postsLocalRepository.getDraftPostsFlowable()
    }

    fun getDraftPostsSingle(): Single<List<DraftPost>> {
        return postsLocalRepository.getDraftPostsSingle()
    }

    /**
     * A null chatId does nothing. Empty text removes the draft and any other text inserts it; for
     * example, "" removes it. Both paths build the entity from the same four values.
     */
    fun setDraftPosts(chatId: Int?, postNo: Int?, isEdit: Boolean, draftText: String): Single<Unit> {
        return Single.defer {
            if (chatId == null) {
                return@defer Single.just(Unit)
            }
            if (draftText.isEmpty()) {
                postsLocalRepository.removeDraftPost(
                    DraftPostEntity(chatId, postNo, isEdit, draftText)
                )
            } else {
                postsLocalRepository.insertDraftPost(
                    DraftPostEntity(chatId, postNo, isEdit, draftText)
                )
            }
            return@defer Single.just(Unit)
        }
    }

    /**
     * defer makes the copy happen on the subscriber's thread at subscription time, not when this
     * method is called.
     */
    fun createCopyOfFile(uri: Uri): Single<File> {
        return Single.defer {
            Single.just(FileHelper.createCopyOfFile(context, uri).file)
        }
    }

    fun pinMessage(chatId: Int, postNo: Int): Single<Any> {
        return api.pinMessage(
            chatId,
            postNo
        )
    }

    fun unpinMessage(chatId: Int, postNo: Int): Single<Any> {
        return api.unpinMessage(
            chatId,
            postNo
        )
    }

    fun getReadPosts(chatId: Int): Single<Map<Int, Int>> = api.getReadPosts(chatId)

    /**
     * Groups post numbers by chat id, so the sets drop duplicate reminders. For example, reminders
     * (5,10), (5,10) and (7,3) become {5:{10}, 7:{3}} and then uids (5,10) and (7,3). An empty
     * reminder list reaches the mapper as an empty list without any query.
     */
    fun getPostsFromReminders(reminders: List<Reminder>): Single<List<Post>> {
        val chatsMap = mutableMapOf<Int, MutableSet<Int>>()
        reminders.forEach { reminder ->
            val postNo = reminder.post_no
            val chatId = reminder.chat_id
            if (chatsMap.containsKey(chatId)) {
                chatsMap[chatId]?.add(postNo)
            } else {
                chatsMap[chatId] = mutableSetOf()
                chatsMap[chatId]?.add(postNo)
            }
        }

        val postsUids = mutableListOf<Pair<Int, Int>>()
        chatsMap.forEach { (chatId, reminderNos) ->
            postsUids.addAll(reminderNos.map { Pair(chatId, it) })
        }
        return getLocalAndRemotePostsByUids(postsUids.map { PostUid(it.first, it.second) })
            .map(postsFromRemindersMapper())

    }

    /**
     * forwardSrc is sent as postReplyBody.
     */
    fun sendDeferredPost(
        chatId: Int,
        postText: String,
        timeToSend: OffsetDateTime,
        replyNo: Int?,
        forwardSrc: String?
    ): Single<Any> {
        return api.sendDeferredPost(
            SendDeferredPostRequest(
                chatId = chatId,
                postText = postText,
                timeToSend = timeToSend,
                replyPostNo = replyNo,
                postReplyBody = forwardSrc
            )
        )
    }

    fun getDeferredPosts(): Single<DeferredPostsResponse> = api.getDeferredPosts()

    fun deleteDeferredPost(id: Int): Single<Any> = api.deleteDeferredPost(id)

    /**
     * The post number is sent in the request's postId field, together with the action name and
     * params from botAction.
     */
    fun doBotAction(
        chatId: Int,
        postNo: Int,
        botAction: BotAction
    ): Single<Any> {
        return api.postBotAction(
            BotActionRequest(
                chatId = chatId,
                postId = postNo,
                botAction = botAction.action,
                params = botAction.params
            )
        )
    }

    companion object {
        /**
         * Size of the window of most recent post numbers that syncChatById checks for local gaps.
         */
        private const val DEFAULT_POSTS_COUNT = 50
    }
}
