package io.ralravio.data.post.repository

/**
 * Placeholder for callers that need a success callback.
 */
internal object TrySyncPostsOnSuccess : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // Nothing to do on success
    }
}
