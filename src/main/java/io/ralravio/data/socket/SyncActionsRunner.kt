/*
 * Hands a set of sync actions to the client as a list, then debug-logs them under tag Syncaction.
 */
package io.ralravio.data.socket

import timber.log.Timber

internal class SyncActionsRunner(
        private val impl: WebsocketClientImpl
) : (Set<SyncAction>) -> Unit {
    override fun invoke(actions: Set<SyncAction>) {
        impl.runActions(actions.toList())
        Timber
                .tag("Syncaction")
                .d("Sync actions + $actions")
    }
}
