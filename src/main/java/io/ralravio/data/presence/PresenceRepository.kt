/*
 * Contract for reading the merged presences, sending heartbeats and observing snapshots of the
 * presence map.
 */
package io.ralravio.data.presence

import io.reactivex.Observable

interface PresenceRepository {

    fun getPresences(): MutableMap<Int, PresenceInfo>

    fun sendHeartBeat()

    fun subscribeOnPresencesChanged(): Observable<Map<Int, PresenceInfo>>
}
