/*
 * Contract for reading, observing and refreshing presence info keyed by Int ids, plus heartbeats.
 */
package io.ralravio.core.data.presence

import io.ralravio.core.model.presence.PresenceInfo
import io.reactivex.Observable

interface PresenceRepository {

    fun getPresences(): Map<Int, PresenceInfo>

    fun sendHeartBeat()

    fun subscribeOnPresencesChanged(): Observable<Map<Int, PresenceInfo>>
}
