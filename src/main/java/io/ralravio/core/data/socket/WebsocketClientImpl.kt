/*
 * Keeps a websocket session open and turns its connection and message events into repository syncs
 * and relay emissions. observeWebSocket subscribes to two service streams. Connection events
 * update socketStateRelay and start or stop a heartbeat. App events go through
 * onSocketEventReceived, which drops repeats and handshakes, tracks event versions and dispatches
 * each event by type through a handler map. After a reopen, a version jump of more than two
 * fetches the missed events, reduces them to a set of SyncActions and runs them in runActions. A
 * reconnect timer re-subscribes when app events stop arriving, and the public observables expose
 * typing, presence, read, group and presence-reset signals.
 */
package io.ralravio.core.data.socket

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.flipper.ToggleRouter.flip
import com.tinder.scarlet.WebSocket
import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.data.call.CallsRepository
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.connection.ConnectionStatus
import io.ralravio.core.data.contacts.ContactsRepository
import io.ralravio.core.data.group.GroupsRepository
import io.ralravio.core.data.lifecycle.LifecycleObserverDelegate
import io.ralravio.core.data.mentions.MentionsRepository
import io.ralravio.core.data.organization.OrgsRepository
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.reminder.RemindersRepository
import io.ralravio.core.data.socket.repository.SocketApiRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.extension.toServerString
import io.ralravio.core.featuretoggle.Features
import io.ralravio.core.model.socket.GroupData
import io.ralravio.core.model.socket.SocketStatus
import io.ralravio.core.network.socket.RalravioWebSocketService
import io.ralravio.core.network.socket.model.HeartBeatEventDto
import io.ralravio.core.network.socket.model.SocketEvent
import io.ralravio.core.network.socket.model.SocketEventType
import io.ralravio.core.network.socket.model.TypingEventDto
import io.ralravio.core.network.socket.model.TypingEventSendDto
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.SocketLocalRepository
import io.ralravio.core.storage.entity.PmReadEventEntity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The init block hands observeWebSocket to lifecycleObserverDelegate, so creating this client is
 * enough to schedule the socket subscriptions; nothing else has to call a start method first.
 */
class WebsocketClientImpl @Inject constructor(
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
    private val lifecycleObserverDelegate: LifecycleObserverDelegate
) : WebsocketClient {

    /**
     * HEART_BEAT_PERIOD, SOCKET_RECONNECT_TIMER and SYNC_RECONNECT_DELAY are seconds, since each
     * one is used with TimeUnit.SECONDS.
     */
    companion object {
        const val UNAUTHORIZED_CODE = 401
        const val HEART_BEAT_PERIOD = 15L
        const val SOCKET_RECONNECT_TIMER = 15L
        const val SYNC_RECONNECT_DELAY = 10L
        const val SYNC_TAG = "Syncaction"
    }

    /**
     * Set to true on every socket open and cleared when a missed-events fetch starts, so at most
     * one catch-up fetch is started per open. It is volatile because the io scheduler's threads
     * write it.
     */
    @Volatile
    private var needSyncMissedEvents = false
    /**
     * Each Disposable starts already disposed, so dispose() is harmless before the first
     * assignment. For missedEventsDisposable, isDisposed reads true until a fetch is actually
     * running.
     */
    private var socketDisposable: Disposable = Disposables.disposed()
    private var socketEventsDisposable: Disposable = Disposables.disposed()
    private var heartBeatDisposable: Disposable = Disposables.disposed()
    private var missedEventsDisposable: Disposable = Disposables.disposed()
    private var socketReconnectDisposable: Disposable = Disposables.disposed()

    /**
     * Holds the arrival time of the latest app event, which the reconnect timer measures against.
     * It starts at construction time, so the first timer ticks see a small gap.
     */
    @Volatile
    private var lastSync: Date = Date()

    /**
     * Only the status relay is a BehaviorRelay, so a new connectionState subscriber gets the
     * latest status at once. The PublishRelays deliver only what arrives after subscription.
     */
    private val socketStateRelay: BehaviorRelay<SocketStatus> = BehaviorRelay.create()
    private val socketTypingRelay: PublishRelay<TypingEventDto> = PublishRelay.create()
    private val socketPresenceRelay: PublishRelay<SocketEvent> = PublishRelay.create()
    private val socketPmReadRelay: PublishRelay<PmReadEventEntity> = PublishRelay.create()
    private val socketInitialPresencesRelay: PublishRelay<Any> = PublishRelay.create()
    private val socketReconnectRelay: PublishRelay<Any> = PublishRelay.create()
    private val socketGroupsRelay: PublishRelay<GroupData> = PublishRelay.create()

    /**
     * -1 means no versioned event has been seen yet. Because onNewVersion requires
     * lastEventVersion > 0, no catch-up fetch can run before a positive version has been recorded.
     */
    @Volatile
    private var lastEventVersion: Int = -1

    init {
        Timber.tag("INIT_TAG").d("WebsocketClient init")
        lifecycleObserverDelegate.executeWhenAppIsActive { observeWebSocket() }
    }

    /**
     * Both old subscriptions are disposed before new ones are made, so a repeat call from the
     * reconnect timer replaces the streams instead of adding a second set of subscribers.
     */
    private fun observeWebSocket() {
        socketDisposable.dispose()
        socketEventsDisposable.dispose()

        socketDisposable = ralravioWebSocketService.observeWebSocketEvent()
            .subscribeOn(schedulers.io())
            .subscribe({ event ->
                Timber.tag(SYNC_TAG).d(event.toString())
                when (event) {
                    is WebSocket.Event.OnConnectionOpened<*> -> {
                        socketStateRelay.accept(SocketStatus(SocketStatus.Status.OPENED, ""))
                        // onCallEvent ignores its argument, so passing null here just refreshes
                        // call state each time the connection opens.
                        onSocketsOpened()
                        onCallEvent(null)
                    }
                    is WebSocket.Event.OnConnectionClosed,
                    -> {
                        // A close updates connectionStatus in onSocketsClosed, while a failure
                        // only stops the heartbeat.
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
                    is WebSocket.Event.OnMessageReceived -> {
                    }
                }
            }, { e ->
                Timber.e(e)
            })

        // This stream delivers parsed SocketEvents, and every one of them goes through
        // onSocketEventReceived.
        socketEventsDisposable = ralravioWebSocketService.observeRalravioEvents()
            .subscribeOn(schedulers.io())
            .subscribe(
                { event ->
                    onSocketEventReceived(event)
                },
                { e ->
                    Timber.e(e)
                }
            )
    }

    override fun connectionState() =
        socketStateRelay.hide().subscribeOn(schedulers.computation())

    /**
     * The isSignedIn check runs per emission, so events that arrive while signed out are dropped,
     * not held for later. The same applies to the other socket observables below.
     */
    override fun socketEventsObservable() =
        socketTypingRelay.hide().filter { authRepository.isSignedIn() }

    override fun socketPresencesObservable() =
        socketPresenceRelay.hide().filter { authRepository.isSignedIn() }

    override fun socketPmReadEventsObservable() =
        socketPmReadRelay.hide().filter { authRepository.isSignedIn() }

    override fun socketInitialPresencesObservable() =
        socketInitialPresencesRelay.hide().filter { authRepository.isSignedIn() }

    override fun socketGroupObservable() =
        socketGroupsRelay.hide().filter { authRepository.isSignedIn() }

    override fun sendTyping(data: TypingEventSendDto) {
        ralravioWebSocketService.sendTypingEvent(data)
    }

    /**
     * The block runs through the socketReconnect toggle's flip. The first tick comes after 1 s and
     * later ticks every 15 s. Example: the last event at t=0 and a tick at t=16 give 16 > 10, so
     * the client re-subscribes. A tick at t=1 does nothing.
     */
    override fun startReconnectTimer() {
        Features.socketReconnect.flip {
            Timber.tag(SYNC_TAG).v("startReconnectTimer")
            // Disposing first keeps a single timer alive if start is called twice.
            socketReconnectDisposable.dispose()
            socketReconnectDisposable = Observable
                .interval(1, SOCKET_RECONNECT_TIMER, TimeUnit.SECONDS)
                .subscribeOn(schedulers.io())
                .subscribe({
                    val diffDate = Date().time - lastSync.time
                    // toSeconds truncates, so a 10.9 s gap counts as 10 and does not pass the > 10
                    // check. lastSync is not reset here, so later ticks keep re-subscribing until
                    // an event arrives.
                    val diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(diffDate)
                    if (diffInSeconds > SYNC_RECONNECT_DELAY) {
                        Timber.tag(SYNC_TAG).d("Reconnect after $diffInSeconds ${Date().toServerString()}")
                        observeWebSocket()
                    }
                }, { e ->
                    Timber.e(e)
                })
        }
    }

    override fun stopReconnectTimer() {
        socketReconnectDisposable.dispose()
        Timber.tag(SYNC_TAG).v("stopReconnectTimer")
    }

    override fun sendHeartBeat() {
        ralravioWebSocketService.sendHeartBeatEvent(HeartBeatEventDto())
    }

    /**
     * trySyncChatPostIfPostIsLast runs whether or not postEditData is present, and it does not
     * wait for the reload.
     */
    private fun onPostEdit(e: SocketEvent) {
        e.postEditData?.let {
            postsRepository.reloadPost(it)
                .subscribeOn(schedulers.io())
                .subscribe({
                    // The event type is recorded in socketLocalRepository only after the reload
                    // succeeds, so a failed reload leaves no record. The other handlers follow the
                    // same pattern.
                    socketLocalRepository.updateSockEvent(e.type.name)
                }, { e ->
                    Timber.e(e)
                })
        }
        chatsRepository.trySyncChatPostIfPostIsLast(e)
    }

    private fun onUserUpdate(e: SocketEvent) {
        // If the payload has no user_id key, nothing is reloaded.
        e.element.asJsonObject["user_id"]?.let {
            val userId = it.asInt
            usersRepository.reloadUser(userId)
                .subscribeOn(schedulers.io())
                .subscribe({
                    socketLocalRepository.updateSockEvent(e.type.name)
                }, { e ->
                    Timber.e(e)
                })
            // The chat reload runs alongside the user reload and does not record the event type.
            chatsRepository.reloadChatsByUserId(userId)
                .subscribeOn(schedulers.io())
                .subscribe({}, { e ->
                    Timber.e(e)
                })
        }
    }

    private fun onOrgUpdate(e: SocketEvent) {
        orgsRepository.syncOrganizations()
    }

    /**
     * The group sync always runs, but the relay emits only when the event carries groupUpdateData.
     */
    private fun onGroupUpdate(event: SocketEvent) {
        groupsRepository.syncGroups()
        event.groupUpdateData?.let { socketGroupsRelay.accept(it) }
    }

    /**
     * Returns the Disposable, which fits the map's (SocketEvent) -> Any type. When the data is
     * missing, it logs and returns an already-disposed instance so the dispatch still gets a
     * non-null result.
     */
    private fun onThreadUpdate(e: SocketEvent): Disposable {
        val threadUpdate = e.threadUpdateData ?: run {
            Timber.e("No threadUpdateData found for thread_update event!")
            return Disposables.disposed()
        }
        return chatsRepository.applyUpdateToChat(threadUpdate)
            .subscribeOn(schedulers.io())
            .subscribe({
                socketLocalRepository.updateSockEvent(e.type.name)
            }, { e ->
                Timber.e(e)
            })
    }

    private fun onThreadStatusUpdate(e: SocketEvent): Disposable {
        val threadStatusUpdate = e.threadStatusUpdateData ?: run {
            Timber.e("No threadStatusUpdateData found for thread_status event!")
            return Disposables.disposed()
        }
        return chatsRepository.applyUpdateToChat(threadStatusUpdate)
            .subscribeOn(schedulers.io())
            .subscribe({
                socketLocalRepository.updateSockEvent(e.type.name)
            }, { e ->
                Timber.e(e)
            })
    }

    /**
     * A full chat sync runs regardless of the event's contents, and the same is true for
     * onNewThread.
     */
    private fun onThreadEdit(e: SocketEvent) {
        chatsRepository.syncChats()
    }

    private fun onNewThread(event: SocketEvent) {
        chatsRepository.syncChats()
    }

    private fun onRemindNotification(e: SocketEvent): Disposable {
        return remindersRepository.syncRemindersSummaryRemote()
            .subscribeOn(schedulers.io())
            .subscribe({
                socketLocalRepository.updateSockEvent(e.type.name)
            }, { e ->
                Timber.e(e)
            })
    }

    /**
     * Only records the event type, without any other processing.
     */
    private fun mustUpdateInFuture(e: SocketEvent) {
        Timber.i("event exist but not used! - $e")
        socketLocalRepository.updateSockEvent(e.type.name)
    }

    private fun onClearMentions(e: SocketEvent) {
        mentionsRepository.syncMentionsSummary()
    }

    private fun onPostNotification(event: SocketEvent) {
        mentionsRepository.syncMentionsSummary()
    }

    private fun onPresenceUpdate(event: SocketEvent) {
        socketPresenceRelay.accept(event)
    }

    private fun onTypingUpdate(event: SocketEvent) {
        socketTypingRelay.accept(event.typingData)
    }

    private fun onPmReadUpdate(event: SocketEvent) {
        socketPmReadRelay.accept(event.pmReadData)
    }

    /**
     * The argument is not used, which lets the open handler call this with null.
     */
    private fun onCallEvent(e: SocketEvent?) {
        callsRepository.updateState()
    }

    private fun onUndefinedEvent(e: SocketEvent) {
        Timber.e("Event is undefined ${e.type} ${e.msg} ${e.element}")
    }

    private fun onUnauthorizedEvent(e: SocketEvent) {
        Timber.e("onUnauthorizedEvent ${e.type} ${e.msg} ${e.element}")
    }

    /**
     * This no-op handles HANDSHAKE and UNKNOWN, so those types never reach onUndefinedEvent.
     */
    private fun onEmptyEvent(e: SocketEvent) {
    }

    private fun onSocketsOpened() {
        needSyncMissedEvents = true
        heartBeatDisposable.dispose()
        // An initial delay of 0 sends a heartbeat immediately on open and then every 15 s. map is
        // used only for the send's side effect.
        heartBeatDisposable = Observable.interval(0, HEART_BEAT_PERIOD, TimeUnit.SECONDS)
            .map { sendHeartBeat() }
            .subscribeOn(schedulers.io())
            .subscribe({}, { e ->
                Timber.e(e)
            })

        // Emits a bare marker so subscribers know an open has happened and can rebuild presence
        // state.
        socketInitialPresencesRelay.accept(Any())

        postsRepository.signalSocketOpened()

        connectionStatus.onSocketOpened()
    }

    private fun onSocketsClosed() {
        heartBeatDisposable.dispose()

        connectionStatus.onSocketClosed()
    }

    private fun onSocketFailed() {
        heartBeatDisposable.dispose()
    }

    private fun onRosterUpdate(event: SocketEvent) {
        contactsRepository.syncRosterMeta()
    }

    private fun onSyncEvent(event: SocketEvent) {
        connectionStatus.onSocketMessage()
        socketReconnectRelay.accept(Unit)
    }

    /**
     * lastSync is updated before the filters, so duplicates and handshakes also keep the reconnect
     * timer from firing.
     */
    private fun onSocketEventReceived(event: SocketEvent) {
        lastSync = Date()
        // Skip duplicates
        if (event.version == lastEventVersion) return
        // Handshakes return before version tracking, so they never change lastEventVersion.
        if (event.msg == "handshake") return
        onEventVersion(event)
        // The map is rebuilt for every event, and handler return values are discarded. Several
        // event types share a handler, for example the seven organization types.
        val actionsMap: Map<SocketEventType, (SocketEvent) -> Any> = mapOf(
            SocketEventType.POST_EDIT to this::onPostEdit,
            SocketEventType.USER_UPDATE to this::onUserUpdate,
            SocketEventType.CLEAR_MENTIONS to this::onClearMentions,
            SocketEventType.POST_NOTIFICATION to this::onPostNotification,
            SocketEventType.THREAD_UPDATE to this::onThreadUpdate,
            SocketEventType.THREAD_STATUSUPDATE to this::onThreadStatusUpdate,
            SocketEventType.THREAD_EDIT to this::onThreadEdit,
            SocketEventType.NEW_THREAD to this::onNewThread,
            SocketEventType.REMIND_NOTIFICATION to this::onRemindNotification,
            SocketEventType.ROSTER_UPDATE to this::onRosterUpdate,
            SocketEventType.PM_THREAD_POSTS_WAS_READ to this::onPmReadUpdate,
            SocketEventType.TASK_UPDATED to this::mustUpdateInFuture,
            SocketEventType.TASK_CREATED to this::mustUpdateInFuture,
            SocketEventType.ORG_USER_QUIT to this::onOrgUpdate,
            SocketEventType.ORG_REMOVE_USER to this::onOrgUpdate,
            SocketEventType.ORG_ADD_USER to this::onOrgUpdate,
            SocketEventType.ORG_UPDATED to this::onOrgUpdate,
            SocketEventType.ORG_CREATED to this::onOrgUpdate,
            SocketEventType.ORG_DELETED to this::onOrgUpdate,
            SocketEventType.ORG_USER_ENTER to this::onOrgUpdate,
            SocketEventType.GROUP_CREATED to this::onGroupUpdate,
            SocketEventType.GROUP_UPDATED to this::onGroupUpdate,
            SocketEventType.GROUP_EDIT to this::onGroupUpdate,
            SocketEventType.GROUP_DELETED to this::onGroupUpdate,
            SocketEventType.SETTINGS_UPDATE to this::mustUpdateInFuture,
            SocketEventType.PRESENCE_UPDATE to this::onPresenceUpdate,
            SocketEventType.SYNC to this::onSyncEvent,
            SocketEventType.HANDSHAKE to this::onEmptyEvent,
            SocketEventType.TYPING to this::onTypingUpdate,
            SocketEventType.CALL to this::onCallEvent,
            SocketEventType.UNAUTHORIZED to this::onUnauthorizedEvent,
            SocketEventType.UNKNOWN to this::onEmptyEvent
        )

        // This only logs when the enum has more or fewer types than the map. Dispatch continues
        // either way.
        if (actionsMap.size != SocketEventType.values().size) {
            Timber.e("Sizes should be equal! ${actionsMap.size} ${SocketEventType.values().size}")
        }
        // Handlers always return a non-null value, even if it is Unit, so the fallback runs only
        // when the type has no entry in the map.
        actionsMap[event.type]?.invoke(event) ?: onUndefinedEvent(event)
    }

    private fun onEventVersion(event: SocketEvent) {
        onNewVersion(event)
        // The log runs after onNewVersion, so it shows the already-updated version.
        Timber.tag(SYNC_TAG).d("Event ${event.msg}" + "  $lastEventVersion")
    }

    /**
     * Example: with lastEventVersion 10 and an incoming 13, the difference is 3 > 2 and missed
     * events from 10 to 13 are fetched. An incoming 12 gives 2, so no fetch runs. Lower versions
     * give negative differences and never trigger a fetch.
     */
    private fun onNewVersion(event: SocketEvent) {
        Features.socketSync.flip {
            val needSync = needSyncMissedEvents &&
                lastEventVersion > 0 &&
                (event.version - lastEventVersion) > 2
            Timber.tag(SYNC_TAG).d("socketSync: $needSync")
            if (needSync) {
                // The else branch is reached only if a reopen sets needSyncMissedEvents again
                // while an earlier fetch is still running. The gap seen in that case is not
                // fetched separately.
                if (missedEventsDisposable.isDisposed) {
                    val firstVersion = lastEventVersion
                    val lastVersion = event.version
                    needSyncMissedEvents = false
                    missedEventsDisposable = socketApiRepository.getMissedEvents(firstVersion, lastVersion)
                        .map { it.map(sockEventsVersionManager::getActionForType).toSet() }
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.io())
                        .subscribe({
                            runActions(it.toList())
                            Timber.tag(SYNC_TAG).d("Sync actions + $it")
                        }, { e ->
                            Timber.e(e)
                        })
                } else {
                    Timber.tag(SYNC_TAG).d("Waiting sync result")
                }
            }
            // The version advances on every event that reaches here, whether or not a fetch
            // started.
            lastEventVersion = event.version
        }
    }

    /**
     * This runs on an io thread with the fetch result. Each action starts its repository sync and
     * moves on without waiting for that sync.
     */
    private fun runActions(actions: List<SyncAction>) {
        actions.forEach { action ->
            when (action) {
                SyncAction.ReloadChats -> {
                    chatsRepository.syncChats()
                    Timber.tag(SYNC_TAG).v("syncChats - $action")
                }
                SyncAction.SyncCalls -> {
                    callsRepository.updateState()
                    Timber.tag(SYNC_TAG).v("SyncCalls - $action")
                }
                SyncAction.GetSummaryReminds -> {
                    remindersRepository.syncRemindersSummary()
                    Timber.tag(SYNC_TAG).v("syncRemindersSummary - $action")
                }
                SyncAction.SyncRoster -> {
                    contactsRepository.syncRosterMeta()
                    Timber.tag(SYNC_TAG).v("syncRosterMeta - $action")
                }
                SyncAction.SyncOrganizations -> {
                    orgsRepository.syncOrganizations()
                    Timber.tag(SYNC_TAG).v("SyncOrganizations - $action")
                }
                SyncAction.RequestSummaryMentions -> {
                    mentionsRepository.syncMentionsSummary()
                    Timber.tag(SYNC_TAG).v("RequestSummaryMentions - $action")
                }
                SyncAction.SyncGroups -> {
                    groupsRepository.syncGroups()
                    Timber.tag(SYNC_TAG).v("No action for action - $action")
                }
                // These actions are only logged and trigger no repository work.
                SyncAction.NoAction,
                SyncAction.SyncPosts,
                SyncAction.SyncUsers,
                SyncAction.SyncSettings,
                -> {
                    Timber.tag(SYNC_TAG).v("No action for action - $action")
                }
            }
        }
    }
}
