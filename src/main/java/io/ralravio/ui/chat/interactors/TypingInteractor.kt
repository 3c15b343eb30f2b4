/*
 * Links typing indicators to the websocket in both directions. Incoming typing events are filtered
 * by chat id and resolved into users. Outgoing typing signals go through a relay and are throttled
 * before being sent. Sending only happens while something subscribes to the throttled observable,
 * so sendTypingEvent has no visible effect until then.
 */
package io.ralravio.ui.chat.interactors

import com.jakewharton.rxrelay2.PublishRelay
import io.ralravio.core.data.socket.WebsocketClient
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.socket.model.TypingEventDto
import io.ralravio.core.network.socket.model.TypingEventSendDto
import io.ralravio.core.schedulers.SchedulersProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TypingInteractor @Inject constructor(
    private val schedulers: SchedulersProvider,
    private val websocketClient: WebsocketClient,
    private val usersRepository: UsersRepository
) {

    companion object {
        private const val THROTTLE_FOR_TYPING = 500L
    }

    private val typingSendRelay = PublishRelay.create<Int>()

    fun getTypingObservable(chatId: Int): Observable<RalravioUser> {
        return websocketClient.socketEventsObservable()
            .filter { it.thread_id == chatId }
            .flatMapSingle {
                usersRepository.getUsers(listOf(it.user_id))
            }
            .map { it.first() }
    }

    fun test(): Observable<TypingEventDto> {
        return websocketClient.socketEventsObservable()
    }

    fun sendTypingEvent(chatId: Int) {
        typingSendRelay.accept(chatId)
    }

    fun getThrottledTypingSendObservable(): Observable<Unit> {
        // throttleFirst keeps the first chat id in each 500 ms window and drops the rest. For
        // example, calls at 0, 200 and 600 ms produce sends at 0 and 600. The send itself is a
        // side effect inside map.
        return typingSendRelay.hide()
            .throttleFirst(THROTTLE_FOR_TYPING, TimeUnit.MILLISECONDS)
            .map {
                websocketClient.sendTyping(
                    TypingEventSendDto(it)
                )
                Unit
            }
            .subscribeOn(schedulers.io())
    }
}
