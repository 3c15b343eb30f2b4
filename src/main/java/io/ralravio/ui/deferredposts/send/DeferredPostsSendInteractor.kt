/*
 * Declares the operations the deferred-post sending screen needs: watching one chat by id,
 * receiving posts to edit, sending a post scheduled for a given time, and deleting one by id.
 */
package io.ralravio.ui.deferredposts.send

import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.DeferredPost
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.time.OffsetDateTime

interface DeferredPostsSendInteractor {

    fun getChatChanges(chatId: Int): Flowable<Chat?>

    fun getEditDeferredObserver(): Observable<DeferredPost>

    fun sendDeferredPost(
        chatId: Int,
        postText: String,
        timeToSend: OffsetDateTime,
        id: Int?,
        extra: String?
    ): Single<Any>

    fun deleteDeferredPost(id: Int): Single<Any>
}
