/*
 * Sends the entity held in the shared reference to its chat under the same uuid, on the io
 * scheduler. A failed send reports the uuid on resendBrokenRelay.
 */
package io.ralravio.data.post.repository

import io.ralravio.core.storage.entity.PostSendingEntity
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class ResendSend(
    private val post: Ref.ObjectRef<PostSendingEntity?>,
    private val repository: PostsRepository,
    private val uuid: String
) : Function1<Disposable, Boolean> {
    override fun invoke(disposable: Disposable): Boolean {
        // If the reference is still null, nothing is sent, but true is still returned.
        post.element?.let { entity ->
            repository.sendMessagePost(
                entity.chat_id.toString(),
                entity.text,
                entity.reply_no,
                uuid,
                null
            )
                .subscribeOn(repository.schedulers.io())
                .subscribe({
                }, {
                    // The uuid is pushed before logging, so listeners learn which post failed.
                    repository.resendBrokenRelay.accept(uuid)
                    Timber.e(it)
                })
        }
        return true
    }
}
