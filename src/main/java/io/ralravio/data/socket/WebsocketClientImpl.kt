/*
 * Keeps one websocket session alive and turns its events into repository syncs and relay
 * emissions. The constructor waits until the app is active, then subscribes to two streams from
 * RalravioWebSocketService: connection lifecycle events and parsed SocketEvent messages. Lifecycle
 * events drive the socket status relay, the heartbeat timer and ConnectionStatus. Each message
 * updates lastSync, is checked against lastEventVersion to find gaps that need a missed-events
 * fetch, and is sent to a per-type handler. Most handlers ask a repository to reload; others push
 * data to relays that callers read through the filtered observables. An optional reconnect timer
 * re-subscribes when no message has arrived for too long.
 */
package io.ralravio.data.socket

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.flipper.ToggleRouter
import com.tinder.scarlet.WebSocket
import io.ralravio.core.featuretoggle.Features
import io.ralravio.core.network.ConnectionStatus
import io.ralravio.core.network.SocketStatus
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.SocketLocalRepository
import io.ralravio.core.storage.entity.HeartBeatEventEntity
import io.ralravio.core.storage.entity.PmReadEventEntity
import io.ralravio.core.storage.entity.TypingEventEntity
import io.ralravio.core.storage.entity.TypingEventEntitySend
import io.ralravio.data.auth.repository.AuthRepository
import io.ralravio.data.call.repository.CallsRepository
import io.ralravio.data.chats.repository.ChatsRepository
import io.ralravio.data.contacts.ContactsRepository
import io.ralravio.data.group.GroupsRepository
import io.ralravio.data.lifecycle.LifecycleObserverDelegate
import io.ralravio.data.mentions.MentionsRepository
import io.ralravio.data.organization.OrgsRepository
import io.ralravio.data.post.repository.PostsRepository
import io.ralravio.data.reminder.RemindersRepository
import io.ralravio.data.socket.entity.GroupData
import io.ralravio.data.socket.entity.SocketEvent
import io.ralravio.data.socket.entity.SocketEventType
import io.ralravio.data.socket.repository.SocketApiRepository
import io.ralravio.data.user.repository.UsersRepository
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Constructed by injection; the constructor itself starts no subscription, because init defers
 * observeWebSocket until the lifecycle delegate reports the app active.
 */
class WebsocketClientImpl
@Inject constructor(
    private val ralravioWebSocketService: RalravioWebSocketService,
    private val postsRepository: PostsRepository,
    private val chatsRepository: ChatsRepository,
    private val usersRepository: UsersRepository,
    private val orgsRepository: OrgsRepository,
    private val mentionsRepository: MentionsRepository,
    private val remindersRepository: RemindersRepository,
    private val socketLocalRepository: SocketLocalRepository,
    private val callsRepository: CallsRepository,
    private val schedulers: SchedulersProvider,
    private val authRepository: AuthRepository,
    private val contactsRepository: ContactsRepository,
    private val socketApiRepository: SocketApiRepository,
    private val sockEventsVersionManager: SockEventsVersionManager,
    private val connectionStatus: ConnectionStatus,
    private val groupsRepository: GroupsRepository,
    private val lifecycleObserverDelegate: LifecycleObserverDelegate,
    private val errorHandler: ErrorHandler,
) : WebsocketClient {

    // Set on every socket open and cleared only when a missed-events request starts, so at most
    // one gap fetch runs per open.
    @Volatile
    private var needSyncMissedEvents = false
    // Each subscription handle starts already disposed, so the first dispose() does nothing and
    // the isDisposed check in onNewVersion passes before any fetch has run.
    private var socketDisposable: Disposable = Disposables.disposed()
    private var socketEventsDisposable: Disposable = Disposables.disposed()
    private var heartBeatDisposable: Disposable = Disposables.disposed()
    private var missedEventsDisposable: Disposable = Disposables.disposed()
    private var socketReconnectDisposable: Disposable = Disposables.disposed()

    // Time of the last received message of any kind, read by the reconnect timer; it is set before
    // the duplicate and handshake checks, so those messages also count as activity.
    @Volatile
    internal var lastSync: Date = Date()

    // A BehaviorRelay replays the latest status to each new subscriber, so a late observer of
    // connectionState still learns whether the socket is open.
    private val socketStateRelay: BehaviorRelay<SocketStatus> = BehaviorRelay.create()
    // PublishRelays only reach current subscribers; events that arrive while nobody is subscribed
    // are dropped.
    private val socketTypingRelay: PublishRelay<TypingEventEntity> = PublishRelay.create()
    private val socketPresenceRelay: PublishRelay<SocketEvent> = PublishRelay.create()
    private val socketPmReadRelay: PublishRelay<PmReadEventEntity> = PublishRelay.create()
    private val socketInitialPresencesRelay: PublishRelay<Any> = PublishRelay.create()
    private val socketReconnectRelay: PublishRelay<Any> = PublishRelay.create()
    private val socketGroupsRelay: PublishRelay<GroupData> = PublishRelay.create()

    // -1 until the first event version is known
    @Volatile
    private var lastEventVersion: Int = -1

    // observeWebSocket can also be called later by the reconnect timer, so this is not the only
    // subscription point.
    init {
        Timber.tag("INIT_TAG").d("WebsocketClient init")
        lifecycleObserverDelegate.executeWhenAppIsActive { observeWebSocket() }
    }

    // Subscribes to lifecycle events and parsed messages, both on the io scheduler; each call
    // replaces the previous pair of subscriptions.
    private fun observeWebSocket() {
        // Disposing first keeps repeated calls from the reconnect timer from stacking duplicate
        // subscriptions and handling every message twice.
        socketDisposable.dispose()
        socketEventsDisposable.dispose()
        socketDisposable = ralravioWebSocketService.observeWebSocketEvent()
            .subscribeOn(schedulers.io())
            .subscribe(
                {
                    Timber.tag(SYNC_TAG).d(it.toString())
                    when (it) {
                        is WebSocket.Event.OnConnectionOpened<*> -> {
                            // The status relay is updated before onSocketsOpened, so its observers
                            // see OPENED before posts and ConnectionStatus are told.
                            socketStateRelay.accept(SocketStatus(SocketStatus.Status.OPENED, ""))
                            onSocketsOpened()

                            // sync calls state when the socket opens
                            onCallEvent(null)
                        }
                        is WebSocket.Event.OnConnectionClosed -> {
                            socketStateRelay.accept(SocketStatus(SocketStatus.Status.CLOSED, ""))
                            onSocketsClosed()
                        }
                        is WebSocket.Event.OnConnectionFailed -> {
                            socketStateRelay.accept(SocketStatus(SocketStatus.Status.FAILED, ""))
                            onSocketFailed()
                        }
                        is WebSocket.Event.OnConnectionClosing -> {
                            socketStateRelay.accept(SocketStatus(SocketStatus.Status.CLOSING, ""))
                        }
                        is WebSocket.Event.OnMessageReceived -> Unit
                    }
                },
                { Timber.e(it) }
            )

        // The lifecycle stream and the message stream are separate subscriptions; errors on one do
        // not end the other, and each error handler only logs.
        socketEventsDisposable = ralravioWebSocketService.observeRalravioEvents()
            .subscribeOn(schedulers.io())
            .subscribe(::onSocketEventReceived, { Timber.e(it) })
    }

    // Order matters here: the missed-event flag is raised before any message can be versioned, and
    // the heartbeat restarts before sync signals go out.
    private fun onSocketsOpened() {
        needSyncMissedEvents = true

        // start heart beat
        heartBeatDisposable.dispose()
        // With an initial delay of 0 the first heartbeat goes out at once, then one every
        // HEART_BEAT_PERIOD (15) seconds until close or failure disposes it.
        heartBeatDisposable = Observable.interval(
            0,
            HEART_BEAT_PERIOD,
            TimeUnit.SECONDS
        )
            .map { sendHeartBeat() }
            .subscribeOn(schedulers.io())
            .subscribe(
                { },
                { Timber.e(it) }
            )

        // Emits a bare marker object; subscribers of socketInitialPresencesObservable take it as a
        // cue to request presences again.
        socketInitialPresencesRelay.accept(Any())

        // sync posts
        postsRepository.signalSocketOpened()

        connectionStatus.accept(ConnectionStatus.Status.SOCKET_OPENED)
    }

    // Closing and failing both stop the heartbeat and differ only in the status sent to
    // ConnectionStatus.
    private fun onSocketsClosed() {
        heartBeatDisposable.dispose()

        connectionStatus.accept(ConnectionStatus.Status.SOCKET_CLOSED)
    }

    private fun onSocketFailed() {
        heartBeatDisposable.dispose()

        connectionStatus.accept(ConnectionStatus.Status.SOCKET_FAILED)
    }

    // The event payload is not read; any roster change reloads all roster metadata.
    internal fun onRosterUpdate(event: SocketEvent) {
        contactsRepository.syncRosterMeta()
    }

    // Reports a message sync to ConnectionStatus and emits a marker on the reconnect relay.
    internal fun onSyncEvent(event: SocketEvent) {
        connectionStatus.accept(ConnectionStatus.Status.SOCKET_MESSAGE_SYNC)
        socketReconnectRelay.accept(Unit)
    }

    private fun onEventVersion(event: SocketEvent) {
        onNewVersion(event)
        Timber.tag(SYNC_TAG).d("Event ${event.msg}  $lastEventVersion")
    }

    // Gated by the socketSync feature toggle; when that feature is off, lastEventVersion is never
    // updated, so the duplicate check in onSocketEventReceived compares against -1.
    private fun onNewVersion(event: SocketEvent) {
        ToggleRouter.flip(Features.socketSync) {
            // A gap counts only after the socket (re)opened and once a positive version is known.
            // Example: last 10, incoming 14 gives 4 > 2, so events 10 to 14 are fetched; incoming
            // 12 gives 2, which is not fetched.
            if (needSyncMissedEvents && lastEventVersion > 0 && event.version - lastEventVersion > 2) {
                // While an earlier fetch is still running, the flag stays set, so a later gap can
                // start a fetch once this one finishes.
                if (missedEventsDisposable.isDisposed) {
                    needSyncMissedEvents = false
                    missedEventsDisposable =
                        socketApiRepository.getMissedEvents(lastEventVersion, event.version)
                            .map { sockEventsVersionManager.getActions(it) }
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.io())
                            .subscribe({ runActions(it.toList()) }, { Timber.e(it) })
                } else {
                    Timber.tag(SYNC_TAG).d("Waiting sync result")
                }
            }

            // Advanced for every versioned message whether or not a fetch started, so the next gap
            // is measured from this event.
            lastEventVersion = event.version
        }
    }


    // Runs on the io thread of the missed-events fetch; each action starts its own repository
    // sync, in list order, and no action waits for another.
    internal fun runActions(actions: List<SyncAction>) {
        actions.forEach { action ->
            when (action) {
                SyncAction.ReloadChats -> chatsRepository.syncChats().also {
                    Timber.tag(SYNC_TAG).v("syncChats - $action")
                }
                SyncAction.SyncCalls -> callsRepository.updateState().also {
                    Timber.tag(SYNC_TAG).v("SyncCalls - $action")
                }
                SyncAction.NoAction -> Timber.tag(SYNC_TAG).v("No action for action - $action")
                SyncAction.SyncPosts -> Timber.tag(SYNC_TAG).v("No action for action - $action")
                SyncAction.GetSummaryReminds -> remindersRepository.syncRemindersSummary().also {
                    Timber.tag(SYNC_TAG).v("syncRemindersSummary - $action")
                }
                SyncAction.SyncGroups -> groupsRepository.syncGroups().also {
                    Timber.tag(SYNC_TAG).v("No action for action - $action")
                }
                SyncAction.SyncOrganizations -> orgsRepository.syncOrganizations().also {
                    Timber.tag(SYNC_TAG).v("SyncOrganizations - $action")
                }
                SyncAction.SyncSettings -> Timber.tag(SYNC_TAG).v("No action for action - $action")
                SyncAction.SyncUsers -> Timber.tag(SYNC_TAG).v("No action for action - $action")
                SyncAction.RequestSummaryMentions -> mentionsRepository.syncMentionsSummary().also {
                    Timber.tag(SYNC_TAG).v("RequestSummaryMentions - $action")
                }
                SyncAction.SyncRoster -> contactsRepository.syncRosterMeta().also {
                    Timber.tag(SYNC_TAG).v("syncRosterMeta - $action")
                }
            }
        }
    }

    // Mapped to HANDSHAKE so that type has an entry in the dispatch table and is not logged as
    // undefined.
    internal fun onEmptyEvent(e: SocketEvent) {
        // ignore
    }

    // Every message passes here: duplicates are dropped, then version tracking runs, then exactly
    // one handler is chosen by event type.
    private fun onSocketEventReceived(event: SocketEvent) {
        lastSync = Date()

        // A message whose version equals the last one seen is skipped as a repeat; with the
        // initial -1, the first message always passes.
        if (event.version == lastEventVersion) {
            return
        }

        // Handshake messages never reach version tracking, so they cannot set lastEventVersion or
        // trigger a gap fetch.
        if (event.msg == "handshake") return

        onEventVersion(event)

        // The table is rebuilt for each message; several types share a handler, such as all six
        // ORG_ types going to onOrgUpdate.
        val actions = mapOf<SocketEventType, (SocketEvent) -> Unit>(
            SocketEventType.POST_EDIT to ::onPostEdit,
            SocketEventType.USER_UPDATE to ::onUserUpdate,
            SocketEventType.CLEAR_MENTIONS to ::onClearMentions,
            SocketEventType.POST_NOTIFICATION to ::onPostNotification,
            SocketEventType.THREAD_UPDATE to ::onThreadUpdate,
            SocketEventType.THREAD_STATUSUPDATE to ::onThreadStatusUpdate,
            SocketEventType.THREAD_EDIT to ::onThreadEdit,
            SocketEventType.NEW_THREAD to ::onNewThread,
            SocketEventType.REMIND_NOTIFICATION to ::onRemindNotification,
            SocketEventType.ROSTER_UPDATE to ::onRosterUpdate,
            SocketEventType.PM_THREAD_POSTS_WAS_READ to ::onPmReadUpdate,
            SocketEventType.TASK_UPDATED to ::mustUpdateInFuture,
            SocketEventType.TASK_CREATED to ::mustUpdateInFuture,
            SocketEventType.ORG_USER_QUIT to ::onOrgUpdate,
            SocketEventType.ORG_REMOVE_USER to ::onOrgUpdate,
            SocketEventType.ORG_ADD_USER to ::onOrgUpdate,
            SocketEventType.ORG_UPDATED to ::onOrgUpdate,
            SocketEventType.ORG_CREATED to ::onOrgUpdate,
            SocketEventType.ORG_DELETED to ::onOrgUpdate,
            SocketEventType.GROUP_CREATED to ::onGroupUpdate,
            SocketEventType.GROUP_UPDATED to ::onGroupUpdate,
            SocketEventType.GROUP_EDIT to ::onGroupUpdate,
            SocketEventType.GROUP_DELETED to ::onGroupUpdate,
            SocketEventType.SETTINGS_UPDATE to ::mustUpdateInFuture,
            SocketEventType.PRESENCE_UPDATE to ::onPresenceUpdate,
            SocketEventType.SYNC to ::onSyncEvent,
            SocketEventType.HANDSHAKE to ::onEmptyEvent,
            SocketEventType.TYPING to ::onTypingUpdate,
            SocketEventType.CALL to ::onCallEvent,
            SocketEventType.UNAUTHORIZED to ::onUnauthorizedEvent,
            SocketEventType.UNKNOWN to ::onUndefinedEvent
        )

        // every event type is expected to have a handler
        if (actions.size != SocketEventType.values().size) {
            // Only logs; a missing entry still falls back to onUndefinedEvent below.
            Timber.e("Sizes should be equal! ${actions.size} ${SocketEventType.values().size}")
        }

        // getOrElse covers any event type that has no entry in the table.
        val action = actions.getOrElse(event.type) { ::onUndefinedEvent }
        action.invoke(event)
    }

    // Emissions are not filtered by sign-in state, unlike the observables below.
    override fun connectionState(): Observable<SocketStatus> {
        return socketStateRelay.hide().subscribeOn(schedulers.computation())
    }

    // The sign-in check runs on each emission, so events received after sign-out are dropped even
    // for existing subscribers.
    override fun socketEventsObservable(): Observable<TypingEventEntity> {
        return socketTypingRelay
            .hide()
            .filter { authRepository.isSignedIn }
    }

    override fun socketPresencesObservable(): Observable<SocketEvent> {
        return socketPresenceRelay
            .hide()
            .filter { authRepository.isSignedIn }
    }

    override fun socketPmReadEventsObservable(): Observable<PmReadEventEntity> {
        return socketPmReadRelay
            .hide()
            .filter { authRepository.isSignedIn }
    }

    override fun socketInitialPresencesObservable(): Observable<Any> {
        return socketInitialPresencesRelay
            .hide()
            .filter { authRepository.isSignedIn }
    }

    override fun socketGroupObservable(): Observable<GroupData> {
        return socketGroupsRelay
            .hide()
            .filter { authRepository.isSignedIn }
    }

    // Sent straight through the service, without any check of socket state.
    override fun sendTyping(data: TypingEventEntitySend) {
        ralravioWebSocketService.sendTypingEvent(data)
    }

    // Gated by the socketReconnect feature; each call restarts the timer, first tick after 1
    // second, then every SOCKET_RECONNECT_TIMER seconds.
    override fun startReconnectTimer() {
        ToggleRouter.flip(Features.socketReconnect) {
            Timber.tag(SYNC_TAG).v("startReconnectTimer")
            socketReconnectDisposable.dispose()
            socketReconnectDisposable = Observable
                .interval(1, SOCKET_RECONNECT_TIMER, TimeUnit.SECONDS)
                .subscribeOn(schedulers.io())
                .subscribe({
                    // reconnect when no events arrived for too long
                    val sinceLastSync = Date().time - lastSync.time
                    // Example: lastSync at 0 ms, tick at 16000 ms gives 16000 > 15000, so it
                    // re-subscribes; lastSync is not reset here, so later ticks re-subscribe again
                    // until a message arrives.
                    if (sinceLastSync > TimeUnit.SECONDS.toMillis(SOCKET_RECONNECT_TIMER)) {
                        observeWebSocket()
                    }
                }, { Timber.e(it) })
        }
    }

    // Stops only the reconnect timer; the socket subscriptions and the heartbeat keep running.
    override fun stopReconnectTimer() {
        socketReconnectDisposable.dispose()
        Timber.tag(SYNC_TAG).v("stopReconnectTimer")
    }

    // Called by the heartbeat interval, which only logs errors from it.
    override fun sendHeartBeat() {
        ralravioWebSocketService.sendHeartBeatEvent(HeartBeatEventEntity())
    }

    // The post reload runs only when edit data is present, but the chat's last-post sync is tried
    // for every edit event.
    internal fun onPostEdit(e: SocketEvent) {
        e.postEditData?.let {
            postsRepository
                .reloadPost(it)
                .subscribeOn(schedulers.io())
                .subscribe({
                    // The event type name is recorded only after the reload succeeds.
                    socketLocalRepository.updateSockEvent(e.type.name)
                }, { Timber.e(it) })
        }

        chatsRepository.trySyncChatPostIfPostIsLast(e)
    }

    // Reads user_id from the raw JSON; when the key is absent nothing is reloaded. The user reload
    // and the chat reload are independent subscriptions.
    internal fun onUserUpdate(e: SocketEvent) {
        val userId = e.element.asJsonObject.get("user_id")
        if (userId != null) {
            val updateId = userId.asInt
            usersRepository.reloadUser(updateId)
                .subscribeOn(schedulers.io())
                .subscribe({
                    socketLocalRepository.updateSockEvent(e.type.name)
                }, { Timber.e(it) })

            // update chats
            chatsRepository.reloadChatsByUserId(updateId)
                .subscribeOn(schedulers.io())
                .subscribe({ }, { Timber.e(it) })
        }
    }

    // Every organization event triggers a full sync; the payload is not read.
    internal fun onOrgUpdate(e: SocketEvent) {
        orgsRepository.syncOrganizations()
    }

    // The full groups sync always runs; the relay emits only when the event carries group data.
    internal fun onGroupUpdate(event: SocketEvent) {
        groupsRepository.syncGroups()

        event.groupUpdateData?.let { socketGroupsRelay.accept(it) }
    }

    // Returns the subscription so callers can dispose it; a missing payload yields an already
    // disposed handle and applies nothing.
    internal fun onThreadUpdate(e: SocketEvent): Disposable {
        val threadUpdateData = e.threadUpdateData
        if (threadUpdateData == null) {
            Timber.e("No threadUpdateData found for thread_update event!")
            return Disposables.disposed()
        }

        return chatsRepository.applyUpdateToChat(threadUpdateData)
            .subscribeOn(schedulers.io())
            .subscribe({
                socketLocalRepository.updateSockEvent(e.type.name)
            }, { Timber.e(it) })
    }

    // Same flow as onThreadUpdate, for thread status payloads.
    internal fun onThreadStatusUpdate(e: SocketEvent): Disposable {
        val threadStatusUpdateData = e.threadStatusUpdateData
        if (threadStatusUpdateData == null) {
            Timber.e("No threadStatusUpdateData found for thread_status event!")
            return Disposables.disposed()
        }

        return chatsRepository.applyUpdateToChat(threadStatusUpdateData)
            .subscribeOn(schedulers.io())
            .subscribe({
                socketLocalRepository.updateSockEvent(e.type.name)
            }, { Timber.e(it) })
    }

    // Thread edits and new threads both reload all chats instead of applying the payload.
    internal fun onThreadEdit(e: SocketEvent) {
        chatsRepository.syncChats()
    }

    internal fun onNewThread(e: SocketEvent) {
        chatsRepository.syncChats()
    }

    // Records the event type only once the remote reminders summary sync succeeds.
    internal fun onRemindNotification(e: SocketEvent): Disposable {
        return remindersRepository
            .syncRemindersSummaryRemote()
            .subscribeOn(schedulers.io())
            .subscribe({
                socketLocalRepository.updateSockEvent(e.type.name)
            }, { Timber.e(it) })
    }

    // Used for task and settings events: nothing is reloaded, but the event type is still
    // recorded.
    internal fun mustUpdateInFuture(e: SocketEvent) {
        Timber.i("event exist but not used! - $e")

        socketLocalRepository.updateSockEvent(e.type.name)
    }

    // Cleared mentions and post notifications both refresh the mentions summary.
    internal fun onClearMentions(e: SocketEvent) {
        mentionsRepository.syncMentionsSummary()
    }

    internal fun onPostNotification(event: SocketEvent) {
        mentionsRepository.syncMentionsSummary()
    }

    // Forwards the whole event; subscribers filter it by sign-in state.
    internal fun onPresenceUpdate(event: SocketEvent) {
        socketPresenceRelay.accept(event)
    }

    internal fun onTypingUpdate(event: SocketEvent) {
        socketTypingRelay.accept(event.typingData)
    }

    internal fun onPmReadUpdate(event: SocketEvent) {
        socketPmReadRelay.accept(event.pmReadData)
    }

    // The event is nullable because the socket-open path calls this with null just to refresh call
    // state.
    internal fun onCallEvent(e: SocketEvent?) {
        callsRepository.updateState()
    }

    // Reached for UNKNOWN and for any type missing from the dispatch table.
    internal fun onUndefinedEvent(e: SocketEvent) {
        Timber.e("Event is undefined ${e.type} ${e.msg} ${e.element}")
    }

    internal fun onUnauthorizedEvent(e: SocketEvent) {
        Timber.e("onUnauthorizedEvent ${e.type} ${e.msg} ${e.element}")
    }

    // Both timer constants are in seconds; SOCKET_RECONNECT_TIMER is both the check period and the
    // silence threshold.
    companion object {
        const val HEART_BEAT_PERIOD = 15L
        const val SOCKET_RECONNECT_TIMER = 15L
        const val SYNC_RECONNECT_DELAY = 10L
        const val UNAUTHORIZED_CODE = 401
        const val SYNC_TAG = "Syncaction"
    }
}
