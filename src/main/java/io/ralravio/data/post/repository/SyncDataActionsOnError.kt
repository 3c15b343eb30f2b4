/*
 * Error handler for data-action syncing; it only logs through Timber.
 */
package io.ralravio.data.post.repository

import timber.log.Timber

internal object SyncDataActionsOnError : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
