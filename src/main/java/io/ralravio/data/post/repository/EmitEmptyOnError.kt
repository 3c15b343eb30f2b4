/*
 * Turns any error into a successful empty post list on the emitter, so the error itself is
 * dropped.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.post.domain.Post
import io.reactivex.SingleEmitter

internal class EmitEmptyOnError(
    private val emitter: SingleEmitter<List<Post>>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        emitter.onSuccess(emptyList())
    }
}
