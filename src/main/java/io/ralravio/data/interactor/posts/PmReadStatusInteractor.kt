/*
 * Builds the read-event stream for one chat from the socket client's PM-read events, giving x a
 * predicate that matches a Message only when its thread_id equals chatId.
 */
package io.ralravio.data.interactor.posts

import io.ralravio.core.storage.entity.Message
import io.ralravio.data.socket.SocketClient
import javax.inject.Inject
import va.n_2

class PmReadStatusInteractor @Inject constructor(private val websocketClient: SocketClient) {

    fun getPmReadEventsObservable(chatId: Int): n_2<Message> = websocketClient.socketPmReadEventsObservable().x { it.thread_id == chatId }
}
