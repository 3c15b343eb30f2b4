/*
 * Sends throttled typing notices over the socket, and turns incoming socket events for one thread
 * into the users who are typing. sendTypingEvent only pushes a thread id into a relay. The socket
 * send runs only while someone subscribes to the throttled observable, so ids pushed with no
 * subscriber are lost.
 */
package io.ralravio.data.interactor.typing

import com.jakewharton.rxrelay2.PublishRelay
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.entity.SocketEvent
import io.ralravio.core.storage.entity.TypingEvent
import io.ralravio.data.socket.SocketClient
import io.ralravio.data.user.repository.UsersRepository
import io.reactivex.Observable
import model.User
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TypingInteractor @Inject constructor(
    private val schedulers: SchedulersProvider,
    private val websocketClient: SocketClient,
    private val usersRepository: UsersRepository
) {
    private val typingSendRelay = PublishRelay.create<Int>()

    /**
     * throttleFirst passes the first id and then drops all ids for 500 ms, whatever the thread.
     * For example, calls at 0, 200 and 600 ms send at 0 and 600.
     */
    fun getThrottledTypingSendObservable(): Observable<Unit> = typingSendRelay.hide()
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .map { threadId ->
            websocketClient.sendTyping(TypingEvent(threadId))
        }
        .subscribeOn(schedulers.io())

    fun getTypingObservable(chatId: Int): Observable<User> = websocketClient.socketEventsObservable()
        .filter { it.thread_id == chatId }
        .flatMapSingle {
            // Each matching event starts its own one-user lookup by user_id.
            usersRepository.getUsers(listOf(it.user_id))
        }
        .map {
            // An empty lookup result makes first() throw, which ends the stream with an error.
            it.first()
        }

    fun sendTypingEvent(threadId: Int) {
        typingSendRelay.accept(threadId)
    }

    /**
     * Returns every socket event, with no thread filter.
     */
    fun test(): Observable<SocketEvent> {
        return websocketClient.socketEventsObservable()
    }
}
