/*
 * Narrows the websocket's stream of private-message read events to one chat by keeping only the
 * events whose thread_id equals the given chatId.
 */
package io.ralravio.core.data.post

import io.ralravio.core.storage.entity.PmReadEventEntity
import io.ralravio.core.data.socket.WebsocketClient
import io.reactivex.Observable
import javax.inject.Inject

class PmReadStatusInteractor @Inject constructor(
    private val websocketClient: WebsocketClient
) {
    /**
     * For example, with chatId 7 an event with thread_id 7 passes and one with thread_id 8 is
     * dropped.
     */
    fun getPmReadEventsObservable(chatId: Int): Observable<PmReadEventEntity> {
        return websocketClient.socketPmReadEventsObservable()
            .filter { pmReadEntity ->
                pmReadEntity.thread_id == chatId
            }
    }
}
