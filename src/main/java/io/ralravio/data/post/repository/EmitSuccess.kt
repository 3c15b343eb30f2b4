/*
 * Forwards a loaded post list, unchanged, to the emitter as the Single's success value.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.post.domain.Post
import io.reactivex.SingleEmitter

internal class EmitSuccess(
    private val emitter: SingleEmitter<List<Post>>
) : Function1<List<Post>, Unit> {
    override fun invoke(list: List<Post>) {
        emitter.onSuccess(list)
    }
}
