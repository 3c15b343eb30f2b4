/*
 * Implements the sending-screen operations by forwarding each call unchanged to one of three
 * injected sources: the deferred-posts delegate for the edit stream, the chats repository for chat
 * changes, and the posts repository for sending and deleting.
 */
package io.ralravio.ui.deferredposts.send

import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.post.DeferredPostsDelegate
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.DeferredPost
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.time.OffsetDateTime
import javax.inject.Inject

class DeferredPostsSendInteractorImpl @Inject constructor(
    private val deferredPostsDelegate: DeferredPostsDelegate,
    private val chatsRepository: ChatsRepository,
    private val postsRepository: PostsRepository
) : DeferredPostsSendInteractor {
    override fun getEditDeferredObserver(): Observable<DeferredPost> =
        deferredPostsDelegate.editDeferredObserver

    override fun getChatChanges(chatId: Int): Flowable<Chat?> =
        chatsRepository.getChatChanges(chatId)

    override fun deleteDeferredPost(id: Int): Single<Any> = postsRepository.deleteDeferredPost(id)

    /**
     * Passes id and extra through as given, including null; what a null id means is decided inside
     * PostsRepository.
     */
    override fun sendDeferredPost(
        chatId: Int,
        postText: String,
        timeToSend: OffsetDateTime,
        id: Int?,
        extra: String?
    ): Single<Any> = postsRepository.sendDeferredPost(chatId, postText, timeToSend, id, extra)

}
