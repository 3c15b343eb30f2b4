/*
 * Error handler for the posts subscription; it only logs through Timber.
 */
package io.ralravio.data.post.repository

import timber.log.Timber

internal object SubscribeOnPostsSetOnError : Function1<Throwable, Unit> {
    override fun invoke(err: Throwable) {
        Timber.e(err)
    }
}
