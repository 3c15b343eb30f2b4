/*
 * Keeps a live map of presence states keyed by integer id and publishes copies of it when it
 * changes. Raw maps arrive from two sources: socket presence events, and a REST fetch started by
 * each initial-presences socket signal. Both sources push into presenceUpdatesRelay. One pipeline
 * converts each raw map, merges it into presences under a lock and reports whether any entry
 * differed. Only then is a copy emitted through presencesRelay. All subscriptions start in the
 * constructor, so the repository runs as soon as it is created.
 */
package io.ralravio.data.presence

import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.core.extension.getServerDate
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.data.socket.WebsocketClient
import io.ralravio.data.socket.entity.SocketEvent
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject

const val INIT_TAG = "INIT_TAG"

class PresenceRepositoryImpl @Inject constructor(
        private val schedulers: SchedulersProvider,
        private val websocketClient: WebsocketClient,
        private val errorHandler: ErrorHandler,
        private val ralravioApi: RalravioApi
) : PresenceRepository {

    /**
     * Start disposed, so disposing before the first assignment does nothing.
     */
    private var disposable = Disposables.disposed()
    private var eventsDisposable = Disposables.disposed()
    private var initPresencesDisp = Disposables.disposed()

    /**
     * Collects raw presence maps from both sources; as a PublishSubject it drops any map emitted
     * while nothing is subscribed.
     */
    private var presenceUpdatesRelay = PublishSubject.create<Map<Int, PresenceRawData>>()
    /**
     * Replays the latest snapshot to each new subscriber of subscribeOnPresencesChanged.
     */
    private val presencesRelay =  BehaviorRelay.create<Map<Int, PresenceInfo>>()
    private val presences: MutableMap<Int, PresenceInfo>
    /**
     * Returns the live map, not a copy; the merge pipeline writes it under
     * synchronized(presences).
     */
    override fun getPresences(): MutableMap<Int, PresenceInfo> = presences

    init {
        Timber.tag(INIT_TAG).d("Init PresenceRepository")
        presences = HashMap()
        initPresencesDisp.dispose()
        initPresencesDisp = websocketClient.socketInitialPresencesObservable()
                .subscribeOn(schedulers.io())
                .subscribe({
                    // Each initial-presences signal starts a fresh REST fetch; an error is logged
                    // and ends this subscription.
                    initPresences()}, { Timber.e(it) })

        disposable = getPresencesFlowableX().subscribeOn(schedulers.io())
            .subscribe(
                { isPresencesChanged ->
                    if (isPresencesChanged) {
                        // Emits a snapshot copy, so later merges do not alter what subscribers
                        // already hold.
                        presencesRelay.accept(synchronized(presences) { HashMap(presences) })
                    }
                },
                { t -> Timber.e(t) }
            )
        // Socket events feed the same merge pipeline as the REST fetch.
        eventsDisposable = websocketClient.socketPresencesObservable()
            .subscribeOn(schedulers.io())
            .subscribe(
                { e ->
                    setNewPresenceData(e)
                },
                { t -> Timber.e(t) }
            )
    }

    private fun setNewPresenceData(e: SocketEvent) {
        // Events without initialPresenceData are ignored.
        if (e.initialPresenceData != null) {
            e.initialPresenceData?.let{
                presenceUpdatesRelay.onNext(it)
            }
        }
    }

    private fun getPresencesFlowableX(): Observable<Boolean> {
        return presenceUpdatesRelay
            .map { presenceUpdates: Map<Int, PresenceRawData> ->
                synchronized(presences) {
                val result: MutableMap<Int, PresenceInfo> = LinkedHashMap()
                // Set when any entry differs from the stored one, using data class equality, so a
                // new date or extra alone counts. Example: with 7 stored as ONLINE, an update for
                // 7 with "online" and the same date and extra gives false and emits nothing;
                // "away" gives true.
                var mapChanged = false

                for ((key, value) in presenceUpdates) {
                    // Matches the wire string against each enum value; an unknown or null status
                    // falls back to NA.
                    val status: PresenceStatuses = when (value.status) {
                        PresenceStatuses.ONLINE.value -> PresenceStatuses.ONLINE
                        PresenceStatuses.OFFLINE.value -> PresenceStatuses.OFFLINE
                        PresenceStatuses.AWAY.value -> PresenceStatuses.AWAY
                        PresenceStatuses.CALLING.value -> PresenceStatuses.CALLING
                        PresenceStatuses.DND.value -> PresenceStatuses.DND
                        PresenceStatuses.NA.value -> PresenceStatuses.NA
                        else -> PresenceStatuses.NA
                    }
                    val presenceInfo = PresenceInfo(
                        status,
                        value.statusDate.getServerDate(),
                        value.extra
                    )

                    result[key] = presenceInfo
                    if (result[key] != getPresences()[key]) {
                        mapChanged = true
                    }
                }
                // Merges only after comparing, so the comparison sees the previous state; keys
                // absent from the update keep their old entries.
                getPresences().putAll(result)

                return@map mapChanged
                }
            }
            .subscribeOn(schedulers.io())
    }

    override fun sendHeartBeat() {
        websocketClient.sendHeartBeat()
    }

    /**
     * hide() stops callers from casting the result back to the relay and pushing values.
     */
    override fun subscribeOnPresencesChanged(): Observable<Map<Int, PresenceInfo>> =
        presencesRelay.hide()

    /**
     * Pushes the fetched map into the merge pipeline; a null result is skipped and failures go to
     * errorHandler.
     */
    private fun initPresences(): Disposable {
        return ralravioApi.getInitialPresences()
            .subscribeOn(schedulers.io())
            .subscribe({
                it?.let { presences ->
                    presenceUpdatesRelay.onNext(presences)
                }
            }, {
                errorHandler.proceed(it)
            })
    }
}
