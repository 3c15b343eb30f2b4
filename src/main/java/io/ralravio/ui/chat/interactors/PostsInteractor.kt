/*
 * Gathers chat post operations behind one injectable class, mostly passing calls straight to the
 * posts, file and notification repositories and returning their Rx streams. Beyond delegation it
 * prunes expired posts from both storage and a caller-held map, and it saves a text message
 * locally before sending it under the same uuid. It also classifies list items by post type and
 * builds the deferred-post menu. Deferred posts picked for editing travel through a relay that
 * screens subscribe to.
 */
package io.ralravio.ui.chat.interactors

import android.net.Uri
import com.jakewharton.rxrelay2.PublishRelay
import io.ralravio.R
import io.ralravio.core.data.file.FileRepository
import io.ralravio.core.data.notification.NotificationsRepository
import io.ralravio.core.data.post.link.BotAction
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.model.post.DeferredPost
import io.ralravio.core.model.post.Folding
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.network.post.model.DeferredPostsResponse
import io.ralravio.core.network.post.model.SendPostResponse
import io.ralravio.core.network.utils.ApiUtils
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.core.storage.CurrentUserHolder
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.time.OffsetDateTime
import javax.inject.Inject

class PostsInteractor @Inject constructor(
    private val postsRepository: PostsRepository,
    private val fileRepository: FileRepository,
    private val notificationsRepository: NotificationsRepository,
    private val curUser: CurrentUserHolder
) {
    /**
     * Hot relay with no replay: a deferred post accepted before anyone subscribes to
     * getEditDeferredObserver is lost.
     */
    private val editDeferredRelay = PublishRelay.create<DeferredPost>()
    fun getResendBrokenState(): Observable<String> {
        return postsRepository.getResendBrokenState()
    }

    /**
     * @param chatId         ID of chat for which must remove expired posts
     * @param postsAccumulator  map with loaded posts; removed posts are dropped from it
     * @return true if expired posts have been removed
     */
    fun removeExpiredPosts(
        chatId: Int,
        timeLimit: Int,
        postsAccumulator: MutableMap<Int, Post>
    ): Single<Boolean> {
        // Looks up the chat's expired posts, drops each one from the caller's map by postNo, then
        // deletes them all in one removePosts call. The map is trimmed before the deletion runs,
        // so it stays trimmed even if the removal fails. With no expired posts, nothing is touched
        // and false is emitted.
        return postsRepository
            .getExpiredPosts(chatId, timeLimit)
            .flatMap { posts ->
                if (posts.isEmpty()) {
                    return@flatMap Single.just(false)
                } else {
                    val ids = mutableListOf<Int>()
                    val resultList = posts.map { post ->
                        ids.add(post.postNo)
                        postsAccumulator.remove(post.postNo)
                    }
                    // The removal's own result value is ignored: its success becomes true, and its
                    // error propagates unchanged.
                    return@flatMap postsRepository.removePosts(chatId, ids)
                        .flatMap { Single.just(true) }
                }
            }
    }

    fun getPost(postUid: PostUid): Single<Post> = postsRepository.getPost(postUid)

    fun getSendingPostsForChat(id: Int): Flowable<List<Post>> = postsRepository.getSendingsPostsForChat(id)

    /**
     * Wrapper to save the message locally, then send the post
     */
    fun sendMessagePost(
        chatId: String,
        message: String,
        replyPostNo: Int? = null,
        uuid: String = ApiUtils.generatePostUUID(),
        quote: String? = null
    ): Single<SendPostResponse> {
        // The local save runs first and the network send only starts after it succeeds, with the
        // same uuid passed to both calls. A failed save means nothing is sent. Each call without
        // an explicit uuid gets a newly generated one from the default argument.
        return postsRepository.saveLocalMessage(chatId, message, replyPostNo, uuid, curUser.userId)
            .flatMap {
                postsRepository.sendMessagePost(
                    chatId,
                    message,
                    replyPostNo,
                    uuid,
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
    ): Single<Post> {
        return postsRepository.editMessagePost(chatId, postId, message, replyPostNo, quote)
    }

    fun uploadFile(
        chatId: Int,
        file: File,
        original: Boolean = true,
        uploadId: String? = null
    ): Single<String> {
        return fileRepository.uploadMultipart(chatId, file, original, uploadId)
    }

    fun resendBrokenPost(uuid: String): Single<Boolean> =
        postsRepository.resendBrokenPost(uuid)

    fun removeBrokenPost(uuid: String): Single<Boolean> =
        postsRepository.removeBrokenPost(uuid)

    fun createCopyOfFile(uri: Uri): Single<File> {
        // A null from the repository fails the Single with a NullPointerException instead of
        // emitting.
        return postsRepository.createCopyOfFile(uri).map { it!! }
    }

    /**
     * Clear notifications for chat
     */
    fun clearNotificationsForChat(chatId: Int, postNo: Int): Single<Unit> =
        notificationsRepository.clearNotificationsForChat(chatId, postNo)

    /**
     * True only for a Post with no files that is not an event, robot or poll; any non-Post item
     * gives false. The other post checks each test a single flag, so one post can match several of
     * them. For example, a robot post with files passes both isItemPostFile and isItemPostRobot.
     */
    fun isItemPostText(post: Any): Boolean {
        (post as? Post?)?.let {
            return if (!it.hasFiles() && !it.isEvent() && !it.isRobot() && !it.isPoll()) true
            else false
        }
        return false
    }

    fun isItemPostFile(post: Any): Boolean {
        (post as? Post?)?.let {
            if (it.hasFiles()) {
                return true
            }
        }

        return false
    }

    fun isItemPostEvent(post: Any): Boolean {
        (post as? Post?)?.let {
            if (it.isEvent()) {
                return true
            }
        }
        return false
    }

    fun isItemPostRobot(post: Any): Boolean {
        (post as? Post?)?.let {
            if (it.isRobot()) {
                return true
            }
        }
        return false
    }

    /**
     * Unlike the post checks, this matches Folding items by type alone.
     */
    fun isItemFolding(item: Any): Boolean = item is Folding
    fun isItemPoll(item: Any): Boolean {
        (item as? Post?)?.let {
            if (it.isPoll())
                return true
        }
        return false
    }

    fun sendDeferredPost(
        chatID: Int,
        postText: String,
        timeToSend: OffsetDateTime,
        replyPostID: Int?,
        uuid: String?
    ): Single<Any> {
        return postsRepository.sendDeferredPost(chatID, postText, timeToSend, replyPostID, uuid)
    }

    fun getDeferredPosts(): Single<DeferredPostsResponse> {
        return postsRepository.getDeferredPosts()
    }

    /**
     * Returns a new list with the same three items, send now, edit and delete, in that order,
     * whatever post is passed. Each item uses 0 as its second argument.
     */
    fun getMenuForDeferredPosts(post: DeferredPost): List<MenuData> {
        val menu = mutableListOf<MenuData>()
        menu.add(
            MenuData.Item(
                R.string.deferred_posts_menu_send_now,
                0,
                R.id.menu_id_deferred_send_now
            )
        )
        menu.add(
            MenuData.Item(
                R.string.deferred_posts_menu_edit,
                0,
                R.id.menu_id_deferred_edit
            )
        )
        menu.add(
            MenuData.Item(
                R.string.deferred_posts_menu_delete,
                0,
                R.id.menu_id_deferred_delete
            )
        )
        return menu
    }

    fun deleteDeferredPost(id: Int): Single<Any> = postsRepository.deleteDeferredPost(id)

    /**
     * hide() exposes the relay only as an Observable, so subscribers cannot push values into it.
     */
    fun getEditDeferredObserver(): Observable<DeferredPost> = editDeferredRelay.hide()

    fun goToSendTabToEditDeferredPost(deferredPost: DeferredPost) {
        // Delivers the post synchronously to whoever is subscribed to getEditDeferredObserver at
        // this moment.
        editDeferredRelay.accept(deferredPost)
    }

    fun doBotAction(chatId: Int, postNo: Int, botAction: BotAction): Single<Any> {
        return postsRepository.doBotAction(chatId, postNo, botAction)
    }

}
