/*
 * Stores the pending entity in a shared reference, then saves it again as a local message under
 * the given uuid on the io scheduler. ResendSend, which receives the returned Disposable, later
 * reads that reference.
 */
package io.ralravio.data.post.repository

import io.ralravio.core.storage.entity.PostSendingEntity
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class ResendSaveLocal(
    private val post: Ref.ObjectRef<PostSendingEntity?>,
    private val repository: PostsRepository,
    private val uuid: String
) : Function1<PostSendingEntity, Disposable> {
    override fun invoke(postSendingEntity: PostSendingEntity): Disposable {
        // This must be set before the save is started, so that ResendSend sees the entity.
        post.element = postSendingEntity
        return repository.saveLocalMessage(
            chatId = postSendingEntity.chat_id.toString(),
            body = postSendingEntity.text,
            replyTo = postSendingEntity.reply_no,
            uuid = uuid,
            userId = postSendingEntity.user_id
        )
            .subscribeOn(repository.schedulers.io())
            .subscribe({
            }, {
                // Save failures are only logged and do not stop the resend chain.
                Timber.e(it)
            })
    }
}
