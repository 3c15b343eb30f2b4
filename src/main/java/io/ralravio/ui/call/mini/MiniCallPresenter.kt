/*
 * Drives the minimized call screen from two streams subscribed on first attach: call state from
 * the interactor and the invite-delay map from the invite delegate. Each call-state emission
 * stores the active call, then either shows the connecting screen or pushes video visibility, user
 * data and a rebuilt participant list to the view state. The delay map, the header clicks and most
 * call-state updates all end in renderUsers, which does nothing until a call state is stored.
 * Clicks, invites and video sinks are forwarded to the event bus, the interactor or the delegate.
 */
package io.ralravio.ui.call.mini

import io.ralravio.core.model.call.CallState
import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.core.model.call.NotInCallUser
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.events.Event
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.ui.call.CallInteractor
import io.ralravio.ui.call.CallInviteDelegate
import io.ralravio.ui.global.ErrorHandler
import org.webrtc.VideoSink
import timber.log.Timber
import javax.inject.Inject

class MiniCallPresenter @Inject constructor(
    private val callInteractor: CallInteractor,
    private val schedulers: SchedulersProvider,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val currentUserHolder: CurrentUserHolder,
    private val eventBus: EventBus,
    private val callInviteDelegate: CallInviteDelegate
) : BasePresenter<MiniCallView>() {

    /**
     * Last active call; stays null until one arrives, and emissions without an active call leave
     * it unchanged.
     */
    private var callInfoState: CallState? = null
    private var invitesDelaysMap: Map<String, Int> = emptyMap()
    /**
     * Section expansion flags, both starting true; each header click flips one and rebuilds the
     * list.
     */
    private var inCallListVisible: Boolean = true
    private var notInCallListVisible: Boolean = true
    private var renderUsersGeneration: Int = 0

    companion object {
        private const val SECONDS_DELAY_BEFORE_NEW_CLICK = 60
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeCallState()
        // Without an EGL context neither renderer is initialized; otherwise both receive the same
        // context.
        callInteractor.getEglBaseContext()?.let {
            viewState.initRemoteEgl(it)
            viewState.initLocalEgl(it)
        }
        // If the delegate emits before any call state, renderUsers does nothing, but the stored
        // map is used by the next rebuild from the call-state stream.
        observeSendCallDelay()
    }

    private fun observeCallState() {
        val disposable = callInteractor.callStateObservable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ appCallState ->
                appCallState.activeCall?.let { callInfoState ->
                    this.callInfoState = callInfoState
                    // The connecting screen is shown only for a private call (pm) that has no
                    // users yet or is reconnecting; for example, pm=true with an empty users list
                    // shows it, while pm=false with an empty list takes the normal branch and
                    // renders the list.
                    if (callInfoState.pm && (callInfoState.users.isEmpty() || appCallState.reconnecting)) {
                        // showConnecting shares a view-state tag with showUsers and replaces any
                        // stored list; setCallIsPm is not sent in this branch.
                        viewState.showConnecting(callInfoState.backgroundUrl)
                        viewState.showRemoteVideoVisibility(false)
                        viewState.showLocalVideoVisibility(false)
                    } else {
                        with(viewState) {
                            setCallIsPm(callInfoState.pm)
                            // Inside with(viewState), renderUsers is the presenter's own method;
                            // it runs after callInfoState was set above, so the list reflects this
                            // emission.
                            renderUsers()
                            val interlocutorSharingVideo =
                                callInfoState.isInterlocutorSharingVideo(currentUserHolder.userId)
                            val myVideoSharing = callInfoState.isMyVideoSharing()
                            callInfoState.myUserInfo(currentUserHolder.userId)?.let {
                                viewState.showMyData(it)
                            }
                            if (callInfoState.pm) {
                                callInfoState.interlocutor(currentUserHolder.userId)?.let {
                                    viewState.showOtherUserData(it)
                                }
                            }
                            showRemoteVideoVisibility(interlocutorSharingVideo)
                            showLocalVideoVisibility(myVideoSharing)
                        }
                    }
                }
            }, {
                // An error ends this subscription, so later call-state changes are not observed;
                // the handler's message callback goes to the system notifier.
                Timber.tag("Call").e(it)
                errorHandler.proceed(it) {
                    systemMessageNotifier.send(it)
                }
            })
        connect(disposable)
    }

    fun onCameraChangeClick() {
        eventBus.send(Event(EventType.CHANGE_CAMERA))
    }

    fun onExpandClick() {
        eventBus.send(Event(EventType.CALL_EXPAND))
    }

    /**
     * Sinks are only passed through; the presenter keeps none and removes none itself.
     */
    fun addRemoteVideoSink(sink: VideoSink) {
        callInteractor.addRemoteVideoSink(sink)
    }

    fun addLocalVideoSink(sink: VideoSink) {
        callInteractor.addLocalVideoSink(sink)
    }

    fun removeRemoteVideoSink(sink: VideoSink) {
        callInteractor.removeRemoteVideoSink(sink)
    }

    fun removeLocalVideoSink(sink: VideoSink) {
        callInteractor.removeLocalVideoSink(sink)
    }

    fun onSendCallClick(uniqueName: String, userId: Int) {
        // The delay is registered before the request, under chat id 0 if there is no call state;
        // the request is sent only when a call state exists.
        callInviteDelegate.put(callInfoState?.chatId ?: 0, userId, SECONDS_DELAY_BEFORE_NEW_CLICK)
        callInfoState?.let {
            val disposable = callInteractor.sendCallMessage(it.chatId, uniqueName)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({}, {
                    // On failure the delay entry is removed, keyed by the chat id current at that
                    // moment.
                    callInviteDelegate.remove(callInfoState?.chatId ?: 0, userId)
                    errorHandler.proceed(it) { e ->
                        systemMessageNotifier.send(e)
                    }
                })
            connect(disposable)
        }
    }

    private fun observeSendCallDelay() {
        // Has no subscribeOn, so it subscribes on the calling thread; each map replaces
        // invitesDelaysMap and triggers a rebuild.
        val disposable = callInviteDelegate.getObservable()
            .observeOn(schedulers.ui())
            .subscribe({ map ->
                invitesDelaysMap = map
                renderUsers()
            }, {
                errorHandler.proceed(it) { e ->
                    systemMessageNotifier.send(e)
                }
            })
        connect(disposable)
    }

    fun onInCallHeaderClick() {
        inCallListVisible = !inCallListVisible
        renderUsers()
    }

    fun onNotInCallHeaderClick() {
        notInCallListVisible = !notInCallListVisible
        renderUsers()
    }

    private fun renderUsers() {
        Timber.tag("MiniCallPresenter").d("renderUsers")
        callInfoState?.let {
            // The list is built on the io scheduler. Each call opens a new subscription and does
            // not cancel earlier ones; only the result of the latest call is shown.
            val generation = ++renderUsersGeneration
            val disposable = callInteractor
                .getCallItemsList(
                    it.chatId ?: 0,
                    it.users,
                    invitesDelaysMap,
                    it.notInCallUsers,
                    inCallListVisible,
                    notInCallListVisible
                )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // Example: rebuilds with generations 1 and 2 run together; if the first
                    // finishes last, 1 differs from 2 and its list is dropped.
                    if (generation == renderUsersGeneration) {
                        viewState.showUsers(it)
                    }
                }, {
                    Timber.e(it)
                })
            connect(disposable)
        }
    }

    @Suppress("EmptyMethod", "unused")
    fun onNotInCallUserClick(it: NotInCallUser) {
        // Intentionally does nothing
    }

    @Suppress("EmptyMethod", "unused")
    fun onUserClick(it: CallUserViewModel) {
        // Intentionally does nothing
    }
}
