/*
 * Serves chat posts by combining local database helpers (postsLocalRepository,
 * bookmarksLocalRepository, chatsLocalRepository) with calls on ralravioApi, converting entities
 * to domain objects through mapper and bookmarkMapper. Reads usually check the local store first
 * and ask the server only for posts that are missing or still need the two-step check. Fetched
 * posts are saved when needCache is true, and the store is then read again, so callers get mapped
 * local rows. Sync methods compare a chat's recent range and edit versions against the server.
 * Outgoing messages go through a sending-post table keyed by uuid, and two relay fields pass
 * resend failures and socket-open signals to listeners.
 */
package io.ralravio.data.post

import android.content.Context
import android.net.Uri
import com.google.gson.internal.h_2
import com.jakewharton.rxrelay2.b_2
import dd.a_2
import files.FileHelper
import io.ralravio.core.network.NetworkClient
import io.ralravio.core.storage.database.BookmarksRepository
import io.ralravio.core.storage.database.DatabaseConnection
import io.ralravio.core.storage.database.DatabaseHelper
import io.ralravio.core.storage.entity.BookmarkEntity
import io.ralravio.core.storage.entity.DraftPostEntity
import io.ralravio.core.storage.entity.SendingPostEntity
import io.ralravio.data.mappers.BookmarkMapper
import io.ralravio.data.mappers.PostMapper
import io.ralravio.data.reminder.Reminder
import io.ralravio.data.user.repository.UsersRepository
import io.ralravio.utils.Utils
import java.io.File
import java.time.OffsetDateTime
import javax.inject.Inject
import models.DeferredPostsResponse
import models.PostUid
import models.PostsSyncResponse
import models.SearchPostsResponse
import models.SendPostResponse
import requests.DeferredPostRequest
import requests.DeletePostRequest
import requests.MessagePostRequest
import requests.PostsSyncRequest
import rx.AnalyticsTracker
import strings.BookmarkStorage
import users.PostReader
import va.f_2
import va.n_2
import va.t_2
import ya.c_2

/**
 * Constructor-injected. The only state it holds is the two relay fields; every other value lives
 * in locals of a single call.
 */
class PostsRepository @Inject constructor(
    private val context: Context,
    private val ralravioApi: NetworkClient,
    val postsLocalRepository: DatabaseHelper,
    private val chatsLocalRepository: DatabaseConnection,
    val bookmarksLocalRepository: BookmarksRepository,
    val mapper: PostMapper,
    val schedulers: AnalyticsTracker,
    private val usersRepository: UsersRepository,
    val bookmarkMapper: BookmarkMapper,
    private val stringManager: BookmarkStorage,
) {

    /**
     * Receives the uuid of a post whose send failed inside resendBrokenPost, and
     * getResendBrokenState exposes it. It is a public var, so code that read it before a
     * reassignment keeps the old instance.
     */
    var resendBrokenRelay: b_2<String> = b_2.t0()
    /**
     * Set to true only by signalSocketOpened and exposed through socketOpenedObservable.
     */
    private var socketOpenedRelay: b_2<Boolean> = b_2.t0()

    // LOCAL ROOM API
    fun localPostsByNums(chatId: Int, postsNums: Set<Int>): t_2<List<Post>> =
        postsLocalRepository.getPostsByNumsSingle(chatId = chatId, postsNums = postsNums)
            .t { mapper.toDomain(it) }

    fun localPost(postUid: PostUid): t_2<Post> =
        postsLocalRepository.getPostLocal(postUid = postUid).t { mapper.toDomain(it) }

    /**
     * An empty uid list returns an empty list without a network call. Otherwise Utils.uidsToString
     * joins the uids into one string for xRemotePosts.
     */
    fun remotePosts(uids: List<PostUid>, needCache: Boolean = true): t_2<List<Post>> {
        if (uids.isEmpty()) {
            return t_2.s(emptyList())
        }
        val postsUid = Utils.uidsToString(uids)
        return xRemotePosts(postsUid, needCache)
    }

    /**
     * Takes an already formatted ids string, so no empty-input shortcut applies here.
     */
    fun remotePosts(
        ids: String,
        needCache: Boolean = true
    ): t_2<List<Post>> = xRemotePosts(ids, needCache)

    /**
     * Shared path for both remotePosts overloads. It requests the posts, and when needCache is
     * true it converts them to entities and saves them. The server list is returned unchanged in
     * both cases.
     */
    private fun xRemotePosts(
        ids: String,
        needCache: Boolean
    ): t_2<List<Post>> =
        ralravioApi.getPosts(ids = ids)
            .p {
                t_2.s(it.posts)
            }.t {
                when (needCache) {
                    true -> {
                        val postsEntity = mapper.toEntity(it)
                        val savePostsResult = postsLocalRepository.savePosts(postsEntity)
                        // A saved count that differs from the fetched count is not treated as an
                        // error; the lambda still returns the full server list.
                        if (savePostsResult.size != it.size) {
                            a_2.a.a("Not all posts saved")
                        }
                        it
                    }
                    false -> {
                        it
                    }
                }
            }.z(schedulers.io())

    // Loads posts from the server; on error emits an empty list instead of failing
    private fun remoteWithoutErrors(
        chatId: Int,
        postsNums: Set<Int>
    ): t_2<List<Post>> = t_2.e {
        // Builds one PostUid per number. For example, chatId 7 with nums {3, 5} gives PostUid(7,3)
        // and PostUid(7,5).
        val postsUids = ArrayList<PostUid>(postsNums.size)
        postsNums.forEach {
            postsUids.add(PostUid(chatId, it))
        }
        // Both the success and the error lambda complete with onSuccess, so a failed fetch yields
        // an empty list instead of an error. Callers that reread the store then see only rows that
        // were already there.
        remotePosts(postsUids)
            .z(schedulers.io())
            .x({ res ->
                it.onSuccess(res)
            }) { err ->
                it.onSuccess(emptyList())
            }
    }

    /**
     * Reads the requested numbers locally and involves the server only when some are missing or
     * need the two-step check.
     */
    fun localAndRemotePostsByNums(chatId: Int, postsNums: Set<Int>): t_2<List<Post>> {
        // Set in the first lambda and read in the second, so the final local reread happens only
        // after a remote fetch was started.
        var isSomePostGetFromRemote = false
        return postsLocalRepository.getPostsByNumsSingle(chatId = chatId, postsNums = postsNums)
            .t { mapper.toDomain(it) }
            .p { posts ->
                val errPostsNums = postsNums.toMutableSet()
                // Fast path: every number was found and none needs the two-step check. For
                // example, nums {1,2,3} with local rows 1 and 2 fails the size test, and only 3
                // stays in errPostsNums.
                if (posts.size == postsNums.size && posts.all { !it.isTwoStepRequired() }) {
                    return@p t_2.s(posts)
                }
                isSomePostGetFromRemote = true
                // Posts that still need the two-step check stay in errPostsNums, so they are
                // fetched again even though a local row exists.
                posts.forEach {
                    if (!it.isTwoStepRequired()) {
                        errPostsNums.remove(it.post_no)
                    }
                }
                return@p remoteWithoutErrors(chatId, errPostsNums)
            }.p { posts ->
                if (!isSomePostGetFromRemote) {
                    // With no remote fetch, the local list from the first step passes through
                    // unchanged.
                    return@p t_2.s(posts)
                }
                // Reads all requested numbers again so that rows just saved by remotePosts are
                // included; the remote list itself is discarded.
                return@p postsLocalRepository.getPostsByNumsSingle(
                    chatId = chatId,
                    postsNums = postsNums
                ).t { mapper.toDomain(it) }
            }
    }

    fun getLocalAndRemotePostsByUids(postsUids: List<PostUid>): t_2<List<Post>> {
        if (postsUids.isEmpty()) {
            return t_2.s(emptyList())
        }
        return getPostsByPostsUids(postsUids = postsUids).p { posts ->
            if (posts.size == postsUids.size) {
                return@p t_2.s(posts)
            } else {
                val localPostsUid = posts.map { PostUid(it.chat_id, it.post_no) }
                // List minus removes every uid found locally, using PostUid equals, which leaves
                // only the uids with no local row.
                val diff = (postsUids - localPostsUid)
                // After the missing uids are fetched and cached, the full uid list is read again
                // from the store, so the result holds local rows only.
                return@p remotePosts(diff).p {
                    getPostsByPostsUids(postsUids)
                }
            }
        }
    }

    fun getPostsByPostsUids(postsUids: List<PostUid>): t_2<List<Post>> =
        postsLocalRepository.getPostsByUidsSingle(
            postsUids = postsUids
        ).t { mapper.toDomain(it) }

    fun signalSocketOpened() {
        socketOpenedRelay.accept(true)
    }

    fun socketOpenedObservable(): n_2<Boolean> = socketOpenedRelay.I()

    fun createCopyOfFile(uri: Uri): t_2<File> {
        return t_2.f {
            val file = FileHelper.createCopy(context, uri)
            t_2.s(file.file)
        }
    }

    /**
     * Turns the database stream for a set of post numbers into a stream of changes. After the
     * first list, same-size updates emit only posts whose hash matches none of the previously held
     * posts.
     */
    fun subscribeOnPostsSet(chatId: Int, postsNums: Set<Int>, emitOnFirstRequest: Boolean): n_2<List<Post>> {
        // Declared outside the emitter lambda so that the lambda passed to p can dispose the
        // database subscription.
        var getPostsLocalDisposable: c_2? = null
        return n_2.l<List<Post>> { emitter ->
            val prevPosts = ArrayList<Post>()
            getPostsLocalDisposable = getPostsByNumsLocal(chatId, postsNums).I({
                val emptyCache = prevPosts.isEmpty()
                // Diffing runs only when the new list has the same size as the held one. A change
                // in size falls through and emits the whole list.
                if (!prevPosts.isEmpty() && it.size == prevPosts.size) {
                    val diff = ArrayList<Post>()
                    val newList = ArrayList<Post>(it.size)
                    it.forEach {
                        // Posts are matched by hashCode alone. For example, held [A,B] and new
                        // [A,B'] give diff [B'] and newList [A,B'].
                        val postPrev = prevPosts.firstOrNull { post -> it.hashCode() == post.hashCode() }
                        if (postPrev == null) {
                            diff.add(it)
                        }
                        newList.add(postPrev ?: it)
                    }
                    // A list identical by hash emits nothing.
                    if (diff.isEmpty()) {
                        return@I
                    }

                    // newList keeps the held instances for unchanged posts and the new ones for
                    // changed posts, so the next comparison uses the latest state.
                    prevPosts.clear()
                    prevPosts.addAll(newList)
                    emitter.c(diff)
                    return@I
                }
                // This branch covers the first list or a size change; the held list is replaced
                // entirely.
                prevPosts.clear()
                prevPosts.addAll(it)
                // The first list is emitted only when emitOnFirstRequest is true, and every later
                // full list is emitted. With false, nothing is emitted until a later database list
                // arrives that differs.
                if (emptyCache && emitOnFirstRequest || !emptyCache) {
                    emitter.c(it)
                }
            }, { err ->
                a_2.a.d(err)
            })
        }.p {
            getPostsLocalDisposable?.dispose()
        }
    }

    fun subscribeOnPostChanges(chatId: Int, postNo: Int, emitOnFirstRequest: Boolean): n_2<List<Post>> {
        return subscribeOnPostsSet(chatId, setOf(postNo), emitOnFirstRequest)
    }

    private fun getPostsByNumsLocal(chatId: Int, postsNums: Set<Int>): f_2<List<Post>> {
        return postsLocalRepository.getPostsByNumsFlowable(chatId, postsNums).z { mapper.toDomain(it) }
    }

    private fun getPostByNumLocal(chatId: Int, postNo: Int): f_2<List<Post>> {
        return postsLocalRepository.getPostByNumFlowable(chatId, postNo).z { mapper.toDomain(it) }
    }

    /**
     * The local row is built in the lambda attached to the server call, stamped with
     * OffsetDateTime.now() and an empty title.
     */
    fun addBookmark(chatId: Int, postNo: Int): t_2<Any> =
        ralravioApi.addBookmark(chatId, postNo).l {
            val now = OffsetDateTime.now()
            bookmarksLocalRepository.insertBookmark(
                BookmarkEntity(
                    time_created = now,
                    chat_id = chatId,
                    post_no = postNo,
                    title = ""
                )
            )
        }

    fun removeBookmark(chatId: Int, postNo: Int): t_2<Any> {
        return ralravioApi.removeBookmark(chatId, postNo).l {
            bookmarksLocalRepository.deleteBookmark(chatId, postNo)
        }
    }

    fun getBookmarks(): f_2<List<Bookmark>> {
        // For each local list, this starts a server fetch whose bookmarks are mapped and inserted
        // locally, then returns that local list unchanged. A fetch error reaches only the error
        // lambda.
        return bookmarksLocalRepository.getBookmarksFlowable().q {
            ralravioApi.getBookmarks().z(schedulers.io()).x({ response ->
                response?.let {
                    bookmarksLocalRepository.insertBookmarks(bookmarkMapper.toEntity(response.bookmarks))
                }
            }) {
                a_2.a.b(it)
            }
            it
        }
    }

    /**
     * Turns a server map of user id to read date into PostReader objects by loading those users
     * and pairing each with its date.
     */
    fun whoReadPost(chatId: Int, postNo: Int): t_2<List<PostReader>> {
        // Filled in the first lambda and read in the last one to look up each user's date.
        var usersBookmarks: MutableMap<Int, String> = mutableMapOf()
        return ralravioApi.whoReadPost(chatId, postNo).t {
            // Entries are copied only when the response is an h_2. Otherwise the map stays empty
            // and getUsers receives an empty id list. Keys go through toString().toInt(), so a
            // non-numeric key throws.
            if (it is h_2<*, *>) {
                it.entries.forEach {
                    usersBookmarks[it.key.toString().toInt()] = it.value.toString()
                }
            }
            usersBookmarks
        }.p {
            usersRepository.getUsers(it.keys.toList())
        }.t { users ->
            users.map {
                // A missing name, unique name or date becomes an empty string; avatarUrl is passed
                // through as is.
                PostReader(
                    userId = it.id,
                    name = it.name ?: "",
                    uniqueName = it.uniqueName ?: "",
                    date = usersBookmarks[it.id] ?: "",
                    avatarUrl = it.avatarUrl
                )
            }
        }
    }

    /**
     * Returns the numbers in the latest 50-post window that have no local row. With postsCount
     * 120, the window starts at 70, and every number in Utils.range(70, 120) found by
     * getPostsRange is removed. For counts under 50, the lower bound is negative.
     */
    fun getStateForChat2(chatId: Int, postsCount: Int): MutableSet<Int> {
        val intRangeForPosts = Utils.range(postsCount - 50, postsCount)
        val requestPosts = intRangeForPosts.toMutableSet()
        postsLocalRepository.getPostsRange(chatId, postsCount - 50, postsCount)
            .forEach { post ->
                requestPosts.remove(post.post_no)
            }
        return requestPosts
    }

    fun syncChatById(chatId: Int): t_2<List<Post>> {
        val chat = chatsLocalRepository.getChatById(chatId)
        // A null postsCount is treated as 0.
        val postsUids = getStateForChat2(chat.id, chat.postsCount ?: 0)
        if (postsUids.isNotEmpty()) {
            // Starts a sync from the first missing number; for a set made by toMutableSet, that
            // follows the range's order. The returned c_2 is not kept, and the missing posts are
            // then fetched through remotePosts.
            trySyncPosts(chatId, postsUids.first())
            val uids = ArrayList<PostUid>(postsUids.size)
            postsUids.forEach {
                uids.add(PostUid(chat.id, it))
            }
            return remotePosts(uids)
        }
        return t_2.s(emptyList())
    }

    /**
     * Requests sync data from postNo and applies it through syncDataActions. The success lambda is
     * empty, and errors are only handed to a_2.a.d.
     */
    fun trySyncPosts(chatId: Int, postNo: Int): c_2 =
        ralravioApi.getPostsSync2(chatId, PostsSyncRequest(postNo))
            .t { syncDataActions(chatId, it) }.z(schedulers.io())
            .x({

            }) {
                a_2.a.d(it)
            }

    /**
     * Same request as trySyncPosts, but the chain is returned without the x call, so handling its
     * outcome is left to the caller.
     */
    fun trySyncPostsInBackground(chatId: Int, postNo: Int): t_2<Unit> =
        ralravioApi.getPostsSync2(chatId, PostsSyncRequest(postNo))
            .t { syncDataActions(chatId, it) }

    /**
     * Edited posts are grouped by version. For each group, the uids returned by
     * postsWithExpiredVer are refetched and cached through remotePosts, and an empty result skips
     * the network. Each group runs its own chain, so one failure does not affect the others.
     */
    private fun syncDataActions(chatId: Int, data: PostsSyncResponse) {
        Utils.groupEditedByVersion(data.edited).forEach { (ver, postsUids) ->
            postsLocalRepository.postsWithExpiredVer(chatId, ver, postsUids.toList())
                .p {
                    if (it.isNotEmpty()) {
                        remotePosts(it)
                    } else {
                        t_2.s(true)
                    }
                }.z(schedulers.io()).x({}) {
                    a_2.a.d(it)
                }
        }
    }


    fun pinMessage(chatId: Int, postNo: Int): t_2<Any> = ralravioApi.pinMessage(chatId, postNo)

    fun unpinMessage(chatId: Int, postNo: Int): t_2<Any> = ralravioApi.unpinMessage(chatId, postNo)

    fun getReadPosts(chatId: Int): t_2<Map<Int, Int>> = ralravioApi.getReadPosts(chatId)

    /**
     * Добавление сообщения в локальную БД отправляемых сообщений
     */
    fun saveLocalMessage(
        chatId: String,
        message: String,
        replyNo: Int?,
        uuid: String,
        userId: Int,
    ): t_2<Boolean> =
        postsLocalRepository.addSendingPost(chatId.toInt(), message, replyNo, uuid, userId).z(schedulers.io())

    /**
     * Отправка сообщения по API
     */
    fun sendMessagePost(
        chatId: String,
        message: String,
        replyNo: Int? = null,
        uuid: String? = null,
        globalMessageId: String? = null
    ):
        t_2<SendPostResponse> {
        // Only sends the request; the sending-post row written by saveLocalMessage is not changed
        // here.
        return ralravioApi.sendMessagePost(
            chatId, MessagePostRequest(message, replyNo, uuid, globalMessageId)
        )
    }

    /**
     * Удаление не отправленного сообщения из локальной базы
     */
    fun removeBrokenPost(uuid: String): t_2<Boolean> {
        // Returns true whenever the removal lambda completes.
        return t_2.f {
            postsLocalRepository.removeSendingPost(uuid)
            t_2.s(true)
        }
    }

    fun getResendBrokenState(): n_2<String> {
        return resendBrokenRelay.I()
    }

    /**
     * Перепосыла сообщения с некоректным статусом не отправлено
     */
    fun resendBrokenPost(uuid: String): t_2<Boolean> {
        // Captured in the first lambda so that the second can resend the same chat, text and reply
        // number.
        var post: SendingPostEntity? = null
        return postsLocalRepository.getSendingPostSingle(uuid = uuid)
            .t {
                post = it
                // Saves the post again under the same uuid before sending. The save's outcome is
                // not used, and its errors only reach a_2.a.d.
                saveLocalMessage(it.chat_id.toString(), it.text, it.reply_no, uuid, it.user_id).z(schedulers.io())
                    .x({
                    }, {
                        a_2.a.d(it)
                    })
            }
            .t {
                // The lambda returns true whatever the send outcome is. A failing send pushes the
                // uuid to resendBrokenRelay so listeners of getResendBrokenState can react.
                post?.let {
                    sendMessagePost(it.chat_id.toString(), it.text, it.reply_no, uuid, null)
                        .z(schedulers.io())
                        .x({
                        }, {
                            resendBrokenRelay.accept(uuid)
                            a_2.a.d(it)
                        })
                }
                true
            }
    }

    fun reloadPost(postUid: PostUid): t_2<List<Post>> =
        remotePosts(listOf(postUid))

    fun removeTimeLimitPosts(chatsWithPostsLiveTime: Map<Int, Int>): t_2<Unit> {
        // An empty map returns Unit without touching the database.
        if (chatsWithPostsLiveTime.isEmpty()) {
            return t_2.s(Unit)
        }
        return postsLocalRepository.removeTimeLimitPost(chatsWithPostsLiveTime)
    }

    fun sendDeferredPost(chatId: Int, postText: String, timeToSend: OffsetDateTime, replyNo: Int?, uuid: String?): t_2<Any> {
        return ralravioApi.sendDeferredPost(DeferredPostRequest(chatId, postText, timeToSend, replyNo, uuid))
    }

    fun getDeferredPosts(): t_2<DeferredPostsResponse> {
        return ralravioApi.getDeferredPosts()
    }

    fun deleteDeferredPost(postId: Int): t_2<Any> {
        return ralravioApi.deleteDeferredPost(postId)
    }

    fun removePosts(chatId: Int, posts: List<Int>): t_2<t_2<Int>> {
        return t_2.r {
            postsLocalRepository.removePosts(chatId, posts)
        }
    }

    fun editMessagePost(chatId: Int, postId: Int, message: String, quoteId: Int?, uuid: String?): t_2<Post> {
        // A non-null uuid is converted by stringManager.convert into globalMessageId, and a null
        // uuid leaves it null. Unlike sendMessagePost, the raw uuid is not passed as the request's
        // uuid argument.
        val emid = uuid?.let { stringManager.convert(it) }
        return ralravioApi.editMessagePost(chatId, postId, MessagePostRequest(message, quoteId, globalMessageId = emid))
    }

    fun getExpiredPosts(chatId: Int, daysBeforeExpiration: Int): t_2<List<Post>> {
        return postsLocalRepository.getExpiredPosts(chatId, daysBeforeExpiration).t {
            mapper.toDomain(it)
        }
    }

    fun deleteMessagePost(chatId: Int, postId: Int): t_2<Any> {
        return ralravioApi.deleteMessagePost(chatId, postId, DeletePostRequest())
    }

    fun getPostsFromReminders(reminders: List<Reminder>): t_2<List<Post>> {
        // 1. функцией groupBy формируем словарь, в котором ключ это chatId,
        // а номера сообщений post_no превращаем в set
        val chatWithPostsMap =
            reminders.groupBy(keySelector = { it.chat_id }, valueTransform = { it.post_no }).mapValues {
                it.value.toSet()
            }
        // 2. Дальше из словаря при помощи flatMap преобразуем его в список
        // uid для получения сообщений
        val uids = chatWithPostsMap.flatMap {
            val chatId = it.key
            val postNumsSet = it.value
            postNumsSet.map { postNo -> PostUid(chatId, postNo) }
        }
        // 3. Получаем сообщения и сортируем их по времени создания, от новых к старым
        return getLocalAndRemotePostsByUids(uids).t {
            // Uids with no local or remote match are simply absent from the result. Duplicate
            // reminders were already merged by the per-chat sets.
            it.sortedByDescending { post -> post.time_created }
        }
    }

    fun getDraftPostsSingle(): t_2<List<DraftPost>> {
        return postsLocalRepository.getDraftPostsSingle()
    }

    fun getDraftPostsFlowable(): f_2<List<DraftPost>> {
        return postsLocalRepository.getDraftPostsFlowable()
    }

    fun setDraftPosts(chatId: Int?, replyNo: Int?, files: Boolean, draftText: String) =
        t_2.f {
            // A null chatId changes nothing. An empty draftText deletes the draft row for that
            // chat instead of storing an empty draft.
            chatId?.let {
                if (draftText.isEmpty()) {
                    postsLocalRepository.removeDraftPost(
                        DraftPostEntity(it, replyNo, files, draftText)
                    )
                } else {
                    postsLocalRepository.insertDraftPost(
                        DraftPostEntity(it, replyNo, files, draftText)
                    )
                }

                return@f t_2.s(Unit)
            }
            t_2.s(Unit)
        }

    fun getSendingPostsFlowable(): f_2<List<SendingPost>> = postsLocalRepository.getSendingPostsFlowable().z {
        // Only the chat id, text and uuid are carried into SendingPost.
        it.map { post ->
            SendingPost(
                post.chat_id,
                text = post.text,
                uuid = post.uuid
            )
        }
    }

    fun getSendingsPostsForChat(chatId: Int): f_2<List<Post>> = postsLocalRepository.getSendingPostsForChat(chatId).z {
        mapper.toDomainSending(it)
    }

    /**
     * chatId selects the search scope. A value of -1 drops both chat and reply, and 0 drops the
     * chat but keeps replyId. A positive id keeps the chat but drops replyId, and any other
     * negative value keeps both. For example, chatId 0 with replyId 9 sends chat null and reply 9.
     */
    fun searchPosts(text: String, chatId: Int, replyId: Int?, count: Int = 1): t_2<SearchPostsResponse> {
        var reply = replyId
        var chat: Int? = chatId
        if (chatId != -1) {
            if (chatId > 0) {
                reply = null
            }
            if (chatId == 0) {
                chat = null
            }
        } else {
            reply = null
            chat = null
        }
        return ralravioApi.searchPosts(text, chat, reply, count)
    }
}
