/*
 * Implements the send-screen interactor by passing each call on unchanged to one data source. Edit
 * requests come from the deferred-posts delegate, chat changes come from the chats repository, and
 * deletion and sending go to the posts repository.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.data.chats.model.Chat
import io.ralravio.data.chats.repository.ChatsRepository
import io.ralravio.data.post.DeferredPostsDelegate
import io.ralravio.data.post.domain.DeferredPost
import io.ralravio.data.post.repository.PostsRepository
import io.reactivex.Observable
import io.reactivex.Single
import java.time.OffsetDateTime
import javax.inject.Inject

/**
 * The dependencies are supplied by constructor injection, and this class adds no threading, so
 * callers choose the schedulers.
 */
class DeferredPostsSendInteractorImpl @Inject constructor(
    private val deferredPostsDelegate: DeferredPostsDelegate,
    private val chatsRepository: ChatsRepository,
    private val postsRepository: PostsRepository
) : DeferredPostsSendInteractor {
    override fun getEditDeferredObserver(): Observable<DeferredPost> {
        return deferredPostsDelegate.getEditDeferredObserver()
    }

    override fun getChatChanges(id: Int): Observable<Chat?> {
        return chatsRepository.getChatChanges(id)
    }

    override fun deleteDeferredPost(id: Int): Single<Any> {
        return postsRepository.deleteDeferredPost(id)
    }

    override fun sendDeferredPost(
        chatId: Int,
        postText: String,
        timeToSend: OffsetDateTime,
        replyNo: Int?,
        quoteRange: String?
    ) : Single<Any> {
        // The arguments are passed on in the same order, and the nullable reply number and quote
        // range are forwarded as they are.
        return postsRepository.sendDeferredPost(chatId, postText, timeToSend, replyNo, quoteRange)
    }
}
