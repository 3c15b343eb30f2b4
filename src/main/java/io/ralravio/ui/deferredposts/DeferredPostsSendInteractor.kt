/*
 * Gives the deferred-post send screen its data access, so the presenter works with Observable
 * streams and one-shot Single calls and does not need to reach the repositories itself.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.data.chats.model.Chat
import io.ralravio.data.post.domain.DeferredPost
import io.reactivex.Observable
import io.reactivex.Single
import java.time.OffsetDateTime

interface DeferredPostsSendInteractor {
    fun getEditDeferredObserver() : Observable<DeferredPost>
    fun getChatChanges(id: Int): Observable<Chat?>
    fun deleteDeferredPost(id: Int): Single<Any>
    fun sendDeferredPost(
        chatId: Int,
        postText: String,
        timeToSend: OffsetDateTime,
        replyNo: Int?,
        quoteRange: String?
    ) : Single<Any>
}
