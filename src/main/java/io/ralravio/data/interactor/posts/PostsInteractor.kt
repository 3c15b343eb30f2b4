/*
 * Gathers post operations behind one class: search, send and edit, deferred posts, resending or
 * removing broken posts, file upload and copying, and clearing notifications, plus type checks for
 * list items. Most methods hand straight off to the posts, file or notifications repository.
 * searchPosts, sendMessagePost and removeExpiredPosts pass callbacks to p that use the previous
 * result. Editing a deferred post goes through a relay field: one method accepts a DeferredPost
 * into it and another hands it out to observers.
 */
package io.ralravio.data.interactor.posts

import android.net.Uri
import com.jakewharton.rxrelay2.c_2
import io.ralravio.R
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.data.file.FileRepository
import io.ralravio.data.notification.NotificationsRepository
import io.ralravio.data.post.DeferredPost
import io.ralravio.data.post.FoldingItem
import io.ralravio.data.post.Post
import io.ralravio.data.post.PostsRepository
import io.ralravio.ui.menu.MenuItem
import io.ralravio.utils.UuidUtils
import u9.DeferredPosts
import u9.PostUid
import u9.SearchResult
import u9.SendResult
import va.f_2
import va.n_2
import va.t_2
import java.io.File
import java.time.OffsetDateTime
import javax.inject.Inject

class PostsInteractor @Inject constructor(private val postsRepository: PostsRepository,
                                          private val fileRepository: FileRepository,
                                          private val schedulers: SchedulersProvider,
                                          private val notificationsRepository: NotificationsRepository,
                                          private val curUser: CurrentUserHolder
) {

    /**
     * Shared by goToSendTabToEditDeferredPost, which accepts posts into it, and
     * getEditDeferredObserver, which exposes it through I().
     */
    private val editDeferredRelay = c_2.t0<DeferredPost>()

    fun searchPosts(text: String, chatId: Int, startPostNo: Int? = null, direction: Int = 1): t_2<SearchResult> {
        // The first callback sets this from the response's count and the second callback reads it,
        // so SearchResult carries the response's count, not the size of the sorted list.
        var count = 0
        return postsRepository.searchPosts(text, chatId, startPostNo, direction).p { postsResponse ->
            count = postsResponse.count
            // Each search hit becomes a PostUid so that remotePosts can be asked for the full
            // posts, with false as its second argument.
            val postUids = postsResponse.posts.map { it.toPostUid() }
            return@p postsRepository.remotePosts(postUids, false)
        }.p { posts ->
            val sortedPosts = posts.sortedWith(Comparator { p1, p2 -> compareValues(p1.time_created, p2.time_created) }).reversed()
            return@p t_2.s(SearchResult(sortedPosts, count))
        }
    }

    fun sendMessagePost(chatId: String, message: String, replyPostNo: Int? = null, xUuid: String? = null, quote: String? = null): t_2<SendResult> {
        // A caller-supplied xUuid is kept, otherwise a new one is generated; the same value goes
        // to both the local save and the send.
        val xUUID = xUuid ?: UuidUtils.generateUuid()
        // The local copy is saved under the current user's id before the send call in the
        // callback. quote is passed only to the send, not to the local save.
        return postsRepository.saveLocalMessage(chatId, message, replyPostNo, xUUID, curUser.userId).p {
            return@p postsRepository.sendMessagePost(chatId, message, replyPostNo, xUUID, quote)
        }
    }

    fun sendDeferredPost(chatId: Int,
                         postText: String,
                         timeToSend: OffsetDateTime,
                         replyNo: Int?,
                         quote: String?): t_2<Any> {
        return postsRepository.sendDeferredPost(chatId, postText, timeToSend, replyNo, quote)
    }

    fun editMessagePost(chatId: Int,
                         postNo: Int,
                         message: String,
                         replyNo: Int? = null,
                         quote: String?): t_2<Post> {
        return postsRepository.editMessagePost(chatId, postNo, message, replyNo, quote)
    }

    /**
     * postsAccumulator is changed in place. Its entries are keyed by post_no, and expired ones are
     * removed before storage is touched.
     */
    fun removeExpiredPosts(chatId: Int, latest: Int, postsAccumulator: MutableMap<Int, Post>): t_2<Boolean> {
        return postsRepository.getExpiredPosts(chatId, latest).p { posts ->
            if (posts.isNotEmpty()) {
                // Collected once so that the same post numbers drive both the in-memory removal
                // and the persistent removal.
                val deletedPostNos = posts.map { it.post_no }
                // delete posts from memory
                posts.map { postsAccumulator.remove(it.post_no) }
                // delete posts from persistence
                postsRepository.removePosts(chatId, deletedPostNos).p { t_2.s(true) }
            } else {
                // With no expired posts this yields false, and neither the map nor storage is
                // changed.
                t_2.s(false)
            }
        }
    }

    fun uploadFile(chatId: Int, file: File, persist: Boolean = true, token: String? = null): t_2<String> {
        return fileRepository.uploadMultipart(chatId, file, persist, token)
    }

    fun getSendingPostsForChat(chatId: Int): f_2<List<Post>> {
        return postsRepository.getSendingsPostsForChat(chatId)
    }

    fun getResendBrokenState(): n_2<String> {
        return postsRepository.getResendBrokenState()
    }

    fun resendBrokenPost(uuid: String): t_2<Boolean> {
        return postsRepository.resendBrokenPost(uuid)
    }

    fun removeBrokenPost(uuid: String): t_2<Boolean> {
        return postsRepository.removeBrokenPost(uuid)
    }

    fun localPost(postUid: PostUid): t_2<Post> {
        return postsRepository.localPost(postUid)
    }

    fun getDeferredPosts(): t_2<DeferredPosts> {
        return postsRepository.getDeferredPosts()
    }

    fun deleteDeferredPost(postId: Int): t_2<Any> {
        return postsRepository.deleteDeferredPost(postId)
    }

    fun goToSendTabToEditDeferredPost(deferredPost: DeferredPost) {
        editDeferredRelay.accept(deferredPost)
    }

    fun getEditDeferredObserver(): n_2<DeferredPost> {
        return editDeferredRelay.I()
    }

    /**
     * post is not read, so every deferred post gets the same three entries in the same order: send
     * now, edit, delete. Each passes 0 as its second argument.
     */
    fun getMenuForDeferredPosts(post: DeferredPost): List<MenuItem> {
        val items = mutableListOf<MenuItem>()

        items.add(MenuItem.ResourceItem(R.string.deferred_posts_menu_send_now, 0, R.id.menu_id_deferred_send_now))
        items.add(MenuItem.ResourceItem(R.string.deferred_posts_menu_edit, 0, R.id.menu_id_deferred_edit))
        items.add(MenuItem.ResourceItem(R.string.deferred_posts_menu_delete, 0, R.id.menu_id_deferred_delete))
        return items
    }

    fun createCopyOfFile(uri: Uri): t_2<File> {
        return postsRepository.createCopyOfFile(uri)
    }

    fun clearNotificationsForChat(threadId: Int, postNo: Int): t_2<Unit> {
        return notificationsRepository.clearNotificationsForChat(threadId, postNo)
    }

    fun isItemPostRobot(post: Any): Boolean {
        return post is Post && post.isRobot()
    }

    fun isItemPostEvent(post: Any): Boolean {
        return post is Post && post.isEvent()
    }

    fun isItemPostText(post: Any): Boolean {
        // True only for a Post with no files that is neither an event nor a robot, so a text post
        // never matches the file, event or robot checks. A post with files can still match both
        // the file check and the event check. Any item that is not a Post fails all four post
        // checks.
        return post is Post && !(post.hasFiles() || post.isEvent() || post.isRobot())
    }

    fun isItemPostFile(post: Any): Boolean {
        return post is Post && post.hasFiles()
    }

    fun isItemFolding(item: Any): Boolean {
        return item is FoldingItem
    }
}
