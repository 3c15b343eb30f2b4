/*
 * Sits between the screens and the post, file and notification repositories, and mostly passes
 * calls straight through. Its own logic lives in removeExpiredPosts, which prunes an in-memory
 * post map as well as storage, and in sendMessagePost, which stores a local copy before sending.
 * It also holds the isItem checks that classify list items and the fixed menu for deferred posts.
 * A relay hands a deferred post to whoever observes editDeferredObserver.
 */
package io.ralravio.data.post

import android.net.Uri
import com.jakewharton.rxrelay2.PublishRelay
import io.ralravio.R
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.data.file.FileRepository
import io.ralravio.data.notification.NotificationsRepository
import io.ralravio.data.post.domain.DeferredPost
import io.ralravio.data.post.domain.Folding
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.dto.DeferredPostsResponse
import io.ralravio.data.post.dto.PostUid
import io.ralravio.data.post.dto.SendPostResponse
import io.ralravio.data.post.repository.PostsRepository
import io.ralravio.data.user.model.CurrentUserHolder
import io.ralravio.ui.menu.MenuData
import io.ralravio.utils.ApiUtils
import io.ralravio.utils.link.BotAction
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.time.OffsetDateTime
import javax.inject.Inject

class PostsInteractor @Inject constructor(
    private val postsRepository: PostsRepository,
    private val fileRepository: FileRepository,
    private val schedulers: SchedulersProvider,
    private val notificationsRepository: NotificationsRepository,
    private val curUser: CurrentUserHolder
) {
    fun getResendBrokenState(): Observable<String> {
        return postsRepository.getResendBrokenState()
    }

    /**
     * Looks up the posts past timeLimit in chatId, drops them from postsAccumulator by postNo and
     * asks the repository to delete them. Emits true when anything expired and false when nothing
     * did. For example, expired posts 3 and 5 give the list [3, 5], keys 3 and 5 leave the map,
     * and true follows once removePosts succeeds.
     */
    fun removeExpiredPosts(
        chatId: Int,
        timeLimit: Int,
        postsAccumulator: MutableMap<Int, Post>
    ): Single<Boolean> {
        return postsRepository.getExpiredPosts(chatId, timeLimit).flatMap { posts: List<Post> ->
            if (posts.isNotEmpty()) {
                val list: MutableList<Int> = posts.map { post ->
                    post.postNo
                }.toMutableList()

                // The map result is ignored and the call is kept only for its removals. It runs
                // before removePosts, so the in-memory map is already pruned even if the storage
                // delete fails.
                posts.map { post -> postsAccumulator.remove(post.postNo) }

                // Whatever removePosts emits is replaced by true, and any error from it fails the
                // whole Single.
                postsRepository.removePosts(chatId, list).flatMap {
                    Single.just(true)
                }
            } else {
                Single.just(false)
            }
        }
    }

    fun getPost(postUid: PostUid): Single<Post> {
        return postsRepository.getPost(postUid)
    }

    fun getSendingPostsForChat(id: Int): Flowable<List<Post>> {
        return postsRepository.getSendingsPostsForChat(id)
    }

    /**
     * Saves a local copy first and then sends it; if the local save fails, the network call never
     * runs.
     */
    fun sendMessagePost(
        chatId: String,
        message: String,
        replyPostNo: Int? = null,
        uuid: String? = null,
        quote: String? = null
    ): Single<SendPostResponse> {
        // The same uuid goes to both the local copy and the send request, so the two can be
        // matched; a uuid given by the caller is kept as it is.
        val localPostUuid = uuid ?: ApiUtils.generatePostUUID()
        // The quote is not stored with the local copy and goes only to the server request.
        return postsRepository.saveLocalMessage(
            chatId,
            message,
            replyPostNo,
            localPostUuid,
            curUser.getUserId()
        )
            .flatMap {
                postsRepository.sendMessagePost(
                    chatId,
                    message,
                    replyPostNo,
                    localPostUuid,
                    quote
                )
            }
    }

    fun editMessagePost(
        chatId: Int,
        postId: Int,
        message: String,
        replyPostNo: Int? = null,
        quote: String?
    ): Single<Post> = postsRepository.editMessagePost(chatId, postId, message, replyPostNo, quote)

    fun uploadFile(
        chatId: Int,
        file: File,
        original: Boolean = true,
        uploadId: String? = null
    ): Single<String> {
        return fileRepository.uploadMultipart(chatId, file, original, uploadId)
    }

    fun resendBrokenPost(uuid: String): Single<Boolean> {
        return postsRepository.resendBrokenPost(uuid)
    }

    fun removeBrokenPost(uuid: String): Single<Boolean> {
        return postsRepository.removeBrokenPost(uuid)
    }

    fun createCopyOfFile(uri: Uri): Single<File> {
        return postsRepository.createCopyOfFile(uri)
    }

    fun clearNotificationsForChat(chatId: Int, postNo: Int): Single<Unit> {
        return notificationsRepository.clearNotificationsForChat(chatId, postNo)
    }

    /**
     * A Post counts as text only when it has no files and is not an event, robot or poll. Anything
     * that is not a Post returns false here, as in the other isItem checks.
     */
    fun isItemPostText(post: Any): Boolean {
        if (post is Post) {
            return !post.hasFiles() &&
                !post.isEvent() &&
                !post.isRobot() &&
                !post.isPoll()
        }
        return false
    }

    /**
     * Unlike isItemPostText, this check and the event, robot and poll checks each test a single
     * flag, so they do not exclude one another.
     */
    fun isItemPostFile(post: Any): Boolean {
        if (post is Post) {
            return post.hasFiles()
        }
        return false
    }

    fun isItemPostEvent(post: Any): Boolean {
        if (post is Post) {
            return post.isEvent()
        }
        return false
    }

    fun isItemPostRobot(post: Any): Boolean {
        if (post is Post) {
            return post.isRobot()
        }
        return false
    }

    fun isItemFolding(item: Any): Boolean {
        return item is Folding
    }

    fun isItemPoll(item: Any): Boolean {
        if (item is Post) {
            return item.isPoll()
        }
        return false
    }

    fun sendDeferredPost(
        chatId: Int,
        postText: String,
        timeToSend: OffsetDateTime,
        replyPostNo: Int?,
        quote: String?
    ): Single<Any> = postsRepository.sendDeferredPost(
        chatId,
        postText,
        timeToSend,
        replyPostNo,
        quote
    )

    fun getDeferredPosts(): Single<DeferredPostsResponse> {
        return postsRepository.getDeferredPosts()
    }

    /**
     * Always returns the same three items in the order send now, edit, delete, and their menu ids
     * let the click handler tell them apart.
     */
    fun getMenuForDeferredPosts(post: DeferredPost): List<MenuData> {
        return mutableListOf<MenuData>().apply {
            add(
                MenuData.Item(
                    R.string.deferred_posts_menu_send_now,
                    menuId = R.id.menu_id_deferred_send_now
                )
            )
            add(
                MenuData.Item(
                    R.string.deferred_posts_menu_edit,
                    menuId = R.id.menu_id_deferred_edit
                )
            )
            add(
                MenuData.Item(
                    R.string.deferred_posts_menu_delete,
                    menuId = R.id.menu_id_deferred_delete
                )
            )
        }
    }

    fun deleteDeferredPost(id: Int): Single<Any> = postsRepository.deleteDeferredPost(id)

    /**
     * The relay delivers each post only to observers subscribed when accept is called, and hide
     * exposes it as a plain Observable that cannot push.
     */
    private val editDeferredRelay = PublishRelay.create<DeferredPost>()
    val editDeferredObserver: Observable<DeferredPost>
        get() = editDeferredRelay.hide()

    fun goToSendTabToEditDeferredPost(deferredPost: DeferredPost) {
        editDeferredRelay.accept(deferredPost)
    }

    fun doBotAction(chatId: Int, postNo: Int, botAction: BotAction): Single<Any> {
        return postsRepository.doBotAction(chatId, postNo, botAction)
    }
}
