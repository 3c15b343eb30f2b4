/*
 * Keeps a per-chat, per-user countdown in seconds and publishes a snapshot of all countdowns to
 * subscribers. `put` and `remove` edit a shared concurrent map. A one-second interval started in
 * `init` decrements every entry and drops entries already at zero. The resulting copy reaches the
 * `BehaviorSubject` only when it differs from the previous one.
 */
package io.ralravio.ui.call

import io.ralravio.core.schedulers.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class CallInviteDelegate @Inject constructor(
    private val schedulers: SchedulersProvider
) {

    private val subject: BehaviorSubject<Map<String, Int>> = BehaviorSubject.createDefault(mapOf())
    /**
     * Keys are "chatId userId" joined by a space. Values are the remaining seconds, so `put(5, 7,
     * 2)` stores "5 7" -> 2.
     */
    private val usersActiveSendCallDelay: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    init {
        observeTimer()
    }


    fun put(chatId: Int, userId: Int, seconds: Int) {
        usersActiveSendCallDelay["$chatId $userId"] = seconds
    }

    fun remove(chatId: Int, userId: Int) {
        usersActiveSendCallDelay.remove("$chatId $userId")
    }

    private fun observeTimer() {
        Observable.interval(1, TimeUnit.SECONDS)
            .map {
                // Entries are edited while the map is iterated, which `ConcurrentHashMap` permits.
                // An entry of 2 is published as 1, then 0, and is removed on the next tick.
                usersActiveSendCallDelay.entries.forEach { item ->
                    val new = item.value
                    if (new > 0) {
                        usersActiveSendCallDelay[item.key] = new - 1
                    } else {
                        usersActiveSendCallDelay.remove(item.key)
                    }
                }
                usersActiveSendCallDelay
            }
            .map { it.toMap() }
            .distinctUntilChanged { prev, current -> prev == current }
            .subscribeOn(schedulers.computation())
            .subscribe(
                { subject.onNext(it) },
                { Timber.e(it) }
            )
    }

    fun getObservable(): Observable<Map<String, Int>> = subject.hide()

}
