/*
 * Declares recording a socket event by name as a deferred Single.
 */
package io.ralravio.core.storage.database

import io.reactivex.Single

interface SocketLocalRepository {
    fun updateSockEvent(eventName: String): Single<Unit>
}
