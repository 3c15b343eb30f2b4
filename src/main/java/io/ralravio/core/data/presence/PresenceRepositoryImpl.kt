/*
 * Keeps an in-memory map of presences fed by two sources: a REST fetch triggered by the socket's
 * initial-presences event, and presence data carried on socket presence events. Both push raw maps
 * into one PublishSubject, whose mapping step converts statuses, merges them into the map and
 * reports whether anything differed. Only then is the whole map republished on a BehaviorRelay
 * that replays the latest value to new observers. All wiring happens in the constructor, so
 * subscriptions start as soon as the instance is built.
 */
package io.ralravio.core.data.presence

import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.core.data.socket.WebsocketClient
import io.ralravio.core.extension.getServerDate
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.presence.PresenceRawData
import io.ralravio.core.network.socket.model.SocketEvent
import io.ralravio.core.schedulers.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject

class PresenceRepositoryImpl @Inject constructor(
    private val schedulers: SchedulersProvider,
    private val websocketClient: WebsocketClient,
    private val ralravioApi: RalravioApi,
) : PresenceRepository {

    private var disposable = Disposables.disposed()
    private var eventsDisposable = Disposables.disposed()
    private var initPresencesDisp = Disposables.disposed()

    private var presenceUpdatesRelay = PublishSubject.create<Map<Int, PresenceRawData>>()
    private val presencesRelay = BehaviorRelay.create<Map<Int, PresenceInfo>>()
    /**
     * Entries are added or overwritten but never removed; the map also serves as the lock around
     * each push into presenceUpdatesRelay.
     */
    private val presences = hashMapOf<Int, PresenceInfo>()

    /**
     * Returns the live map itself, so callers see later merges and can change it.
     */
    override fun getPresences(): MutableMap<Int, PresenceInfo> = presences

    init {
        Timber.tag(INIT_TAG).d("Init PresenceRepository")

        // Apply initial map presences
        initPresencesDisp.dispose()
        initPresencesDisp = websocketClient.socketInitialPresencesObservable()
            .subscribeOn(schedulers.io())
            .subscribe({
                // The socket event only triggers a fetch; its payload is not used here.
                initPresences()
            }, { Timber.e(it) })

        // Apply map presences
        disposable = getPresencesFlowableX()
            .subscribeOn(schedulers.io())
            .subscribe({
                // Publishes the same mutable map instance, not a snapshot.
                if (it) presencesRelay.accept(getPresences())
            }, { Timber.e(it) })

        // Apply presences changes
        eventsDisposable = websocketClient.socketPresencesObservable()
            .subscribeOn(schedulers.io())
            .subscribe({
                setNewPresenceData(it)
            }, { Timber.e(it) })
    }

    private fun setNewPresenceData(e: SocketEvent) {
        e.initialPresenceData?.let {
            // The PublishSubject delivers on the calling thread, so the conversion and merge in
            // getPresencesFlowableX run while this lock is held.
            synchronized(presences) { presenceUpdatesRelay?.onNext(it) }
        }
    }

    private fun getPresencesFlowableX(): Observable<Boolean> =
        presenceUpdatesRelay
            .map { data ->
                var hasChanges = false

                val output = mutableMapOf<Int, PresenceInfo>()

                for (i in data) {
                    val presence = i.value
                    // Unknown status strings fall back to NA, so a status matching no enum value
                    // gives the same result as NA.value.
                    val name: PresenceStatuses = when (presence.status) {
                        PresenceStatuses.ONLINE.value -> PresenceStatuses.ONLINE
                        PresenceStatuses.OFFLINE.value -> PresenceStatuses.OFFLINE
                        PresenceStatuses.AWAY.value -> PresenceStatuses.AWAY
                        PresenceStatuses.CALLING.value -> PresenceStatuses.CALLING
                        PresenceStatuses.DND.value -> PresenceStatuses.DND
                        PresenceStatuses.NA.value -> PresenceStatuses.NA
                        else -> PresenceStatuses.NA
                    }

                    output[i.key] = PresenceInfo(
                        name, presence.statusDate.getServerDate(), presence.extra
                    )

                    // A key not yet in the map compares against null and so counts as a change.
                    if (output[i.key] != getPresences()[i.key]) {
                        hasChanges = true
                    }
                }

                // Merges after the loop, so comparisons use the state before this batch.
                getPresences().putAll(output)

                hasChanges
            }
            .subscribeOn(schedulers.io())

    override fun sendHeartBeat() {
        websocketClient.sendHeartBeat()
    }

    override fun subscribeOnPresencesChanged(): Observable<Map<Int, PresenceInfo>> =
        presencesRelay.hide()

    private fun initPresences(): Disposable = ralravioApi
        .getInitialPresences()
        .subscribeOn(schedulers.io())
        .subscribe({
            // A null response is skipped; errors are only logged.
            it?.let { map ->
                synchronized(presences) { presenceUpdatesRelay?.onNext(map) }
            }
        }, { Timber.e(it) })
}
