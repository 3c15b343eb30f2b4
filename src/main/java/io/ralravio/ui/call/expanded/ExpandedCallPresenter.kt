/*
 * Drives the expanded call screen by subscribing to the interactor's call state and turning each
 * emitted state into view commands for video visibility, participant data and the user list.
 * Button clicks become event bus events, and sinks supplied by the view go straight to the
 * interactor. The EGL context is handed to the view on first attach.
 */
package io.ralravio.ui.call.expanded

import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.events.Event
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.ui.call.CallInteractor
import io.ralravio.ui.global.ErrorHandler
import org.webrtc.VideoSink
import timber.log.Timber
import javax.inject.Inject

class ExpandedCallPresenter @Inject constructor(
    private val callInteractor: CallInteractor,
    private val schedulers: SchedulersProvider,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val currentUserHolder: CurrentUserHolder,
    private val eventBus: EventBus
) : BasePresenter<ExpandedCallView>() {

    /**
     * Runs for the first attached view only; later views get the same commands replayed from the
     * view state.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeCallState()
        // With no EGL context neither renderer is initialised; otherwise both get the same
        // context.
        callInteractor.getEglBaseContext()?.let { eglContext ->
            viewState.initRemoteEgl(eglContext)
            viewState.initLocalEgl(eglContext)
        }
    }

    private fun observeCallState() {
        // Work is subscribed on the io scheduler and results arrive on the ui scheduler, so every
        // view call below runs there.
        val disposable = callInteractor.callStateObservable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    // An active call with an empty user list is still connecting, so the call
                    // background is shown and the remote frame is hidden.
                    it.activeCall?.let { call ->
                        if (call.users.isEmpty()) {
                            viewState.showConnecting(call.backgroundUrl)
                            viewState.showRemoteVideoFrameVisibility(false)
                        } else {
                            viewState.showRemoteVideoFrameVisibility(true)
                            viewState.setCallIsPm(call.pm)
                            // Remote video is judged against the current user id, local video from
                            // the call alone.
                            val isInterlocutorSharingVideo =
                                call.isInterlocutorSharingVideo(currentUserHolder.userId)
                            val isMyVideoSharing = call.isMyVideoSharing()
                            viewState.showLocalVideoVisibility(isMyVideoSharing)
                            viewState.showRemoteVideoVisibility(isInterlocutorSharingVideo)
                            call.myUserInfo(currentUserHolder.userId)?.let {
                                viewState.showMyData(it)
                            }
                            // A pm call shows the single interlocutor and hides the list. A group
                            // call shows the list, users and background and sends the remote video
                            // visibility again; the single-entry strategy keeps only the latest
                            // copy.
                            if (call.pm) {
                                call.interlocutor(currentUserHolder.userId)
                                    ?.let { viewState.showOtherUserData(it) }
                                viewState.setUserListVisibility(false)
                            } else {
                                viewState.setUserListVisibility(true)
                                viewState.showUsers(call.users)
                                viewState.setGroupBackground(call.backgroundUrl)
                                viewState.showRemoteVideoVisibility(isInterlocutorSharingVideo)
                            }
                        }
                    }
                    // Runs after the active call block for the same state, so if both calls are
                    // present, the connecting screen with all video hidden is what was sent last.
                    it.getOutgoingCall()?.let { call ->
                        viewState.showConnecting(call.backgroundUrl)
                        viewState.showRemoteVideoFrameVisibility(false)
                        viewState.showLocalVideoVisibility(false)
                        viewState.showRemoteVideoVisibility(false)
                    }
                },
                {
                    // An error ends this subscription, so no later states reach the view; it is
                    // logged under the Call tag and the handler's message goes to the notifier.
                    Timber.tag("Call").e(it)
                    errorHandler.proceed(it) { msg ->
                        systemMessageNotifier.send(msg)
                    }
                }
            )
        connect(disposable)
    }

    /**
     * Nothing is switched here; the presenter only posts a CHANGE_CAMERA event on the bus.
     */
    fun onCameraChangeClick() {
        eventBus.send(Event(EventType.CHANGE_CAMERA))
    }

    fun onShrinkClick() {
        eventBus.send(Event(EventType.CALL_BACK_TO_SMALL_SIZE))
    }

    /**
     * These pass straight through, and the presenter keeps no reference to any sink.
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

    fun onUserClick(it: CallUserViewModel) {}
}
