/*
 * Broadcasts each Event to the current subscribers of notifier. Nothing is buffered or replayed,
 * so an event sent while nobody subscribes is dropped.
 */
package io.ralravio.core.system.events

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class EventBus {

    private val notifierRelay: PublishRelay<Event> = PublishRelay.create()

    /**
     * hide() stops subscribers from casting back to the relay and pushing events themselves.
     */
    val notifier: Observable<Event> = notifierRelay.hide()

    fun send(message: Event) {
        notifierRelay.accept(message)
    }
}
