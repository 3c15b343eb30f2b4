/*
 * Runs the call screen: on first view attach it subscribes to call state, audio output device
 * changes and event bus actions, and it turns them into view-state commands. Call state emissions
 * set call info once per new call, set the expanded mode once from the call's pm flag, refresh the
 * mic, hand and camera indicators and start a one-second timer. When there is neither an active
 * nor an outgoing call, media stops and the screen closes. The timer reads the latest activeCall
 * field, which the call state subscription keeps up to date. Click handlers forward to the call
 * interactor and log any errors.
 */
package io.ralravio.ui.call

import io.ralravio.core.data.media.MediaRepository
import io.ralravio.core.model.call.CallState
import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.webrtc.webrtc.audio.AudioDevice
import io.ralravio.webrtc.webrtc.entity.AudioDeviceState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CallPresenter @Inject constructor(
    private val systemMessageNotifier: SystemMessageNotifier,
    private val callInteractor: CallInteractorLegacy,
    private val errorHandler: ErrorHandler,
    private val currentUserHolder: CurrentUserHolder,
    private val schedulers: SchedulersProvider,
    private val eventBus: EventBus,
    private val mediaRepository: MediaRepository
) : BasePresenter<CallView>() {

    private var activeCall: CallState? = null

    /**
     * Starts disposed so that the first non-null call state starts the timer.
     */
    private var disposable: Disposable = Disposables.disposed()
    private var audioDeviceState: AudioDeviceState? = null
    private var isExpanded = false
    /**
     * Guards against resetting the expanded mode from the call's pm flag on later emissions; after
     * the first one, only event bus events change it.
     */
    private var isExpandedWasInitialized = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeOnCallState()
        subscribeOnAudioOutputDeviceChanges()
        subscribeOnContentActions()
    }

    private fun subscribeOnContentActions() {
        connect(
            eventBus.notifier
                .subscribe(
                    {
                        // Other event types fall through to Unit, and errors from the bus are
                        // ignored.
                        when (it.type) {
                            EventType.CHANGE_CAMERA -> {
                                switchCamera()
                            }
                            EventType.CALL_BACK_TO_SMALL_SIZE -> {
                                isExpanded = false
                                viewState.showExpanded(isExpanded)
                            }
                            EventType.CALL_EXPAND -> {
                                isExpanded = true
                                viewState.showExpanded(isExpanded)
                            }
                            else -> Unit
                        }
                    },
                    {}
                )
        )
    }

    private fun subscribeOnAudioOutputDeviceChanges() {
        // Returns nullable, so when it yields null no subscription is made; no scheduler is set
        // here, unlike the call state stream.
        callInteractor.observeAudioDevice()
            ?.subscribe(
                {
                    audioDeviceState = it
                    viewState.showAudioDevice(it)
                },
                {
                    Timber.e(it)
                }
            )
            ?.let { connect(it) }
    }

    private fun subscribeOnCallState() {
        connect(
            callInteractor.callObservable()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        when {
                            // Compares against the previous activeCall, so setCallInfo fires only
                            // on a change from no call to a call. For example, the emissions null,
                            // A, A call it once.
                            activeCall == null && it.activeCall != null -> {
                                it.activeCall?.let { call ->
                                    viewState.setCallInfo(call, currentUserHolder.userId)
                                }
                            }
                        }
                        // Updated only after the check above, because that check needs the old
                        // value.
                        activeCall = it.activeCall
                        activeCall?.let { state ->

                            if (!isExpandedWasInitialized) {
                                isExpanded = state.pm
                                isExpandedWasInitialized = true
                                viewState.showExpanded(isExpanded)
                            }

                            if (!state.pm) {
                                viewState.showMembersCount(state.users.size)
                            }

                            viewState.setMicrophoneMuted(state.microphoneMuted)
                            viewState.setHandUp(state.isMyHandUp)
                            viewState.setCameraStatus(state.cameraEnabled)

                            // Restarts the timer if it stopped itself while activeCall was null.
                            if (disposable.isDisposed) {
                                startUpdate()
                            }
                        }

                        // A pending outgoing call keeps the screen open even with no active call.
                        if (it.activeCall == null && !it.hasOutgoingCall()) {
                            mediaRepository.stop()
                            viewState.finishCallActivityWithDelay()
                        }

                        // A null call or an empty user list hides the settings button, which also
                        // keeps clickSettings() from reaching an empty list.
                        renderSettingsButton(activeCall?.users)
                    },
                    {
                        Timber.tag("Call").e(it)
                        errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) }
                    }
                )
        )
    }

    fun renderSettingsButton(usersList: List<Any>?) {
        viewState.showSettingsButton(!usersList.isNullOrEmpty())
    }

    fun cameraClick() {
        connect(
            callInteractor.changeCameraStatus()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    fun switchCamera() = callInteractor.switchCamera()

    fun hangUpClick() {
        activeCall?.let {
            connect(
                callInteractor.finishCall(it.chatId)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .doOnSubscribe {
                        // Closing is requested as soon as the finish request is subscribed,
                        // without waiting for it to complete; with no active call nothing happens.
                        viewState.finishCallActivityWithDelay()
                    }
                    .subscribe({}, {
                        Timber.e(it)
                    })
            )
        }
    }

    fun onMicClick() {
        connect(
            callInteractor.changeMicState()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    viewState.setMicrophoneMuted(it)
                }, {
                    Timber.e(it)
                })
        )
    }

    fun startUpdate() {
        if (!disposable.isDisposed) {
            // Disposing the old subscription first keeps two timers from updating the status
            // together.
            disposable.dispose()
        }
        // interval emits every 1 s, so the status updates each second until the call ends or the
        // presenter is destroyed.
        disposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                activeCall?.let {
                    if (activeCall != null) {
                        val formatted = activeCall?.timeStarted?.let {
                            // Worked example: 125 s elapsed gives hours 0, minutes 2, seconds 5,
                            // which formats as "02:05".
                            val totalSeconds = (Date().time - it) / 1000
                            val hours = (totalSeconds / 3600).toInt()
                            val minutes = (totalSeconds / 60 % 60).toInt()
                            val seconds = totalSeconds - hours * 3600 - minutes * 60
                            String.format("%02d:%02d", minutes, seconds)
                        }
                        formatted?.let { status -> viewState.setStatus(status) }

                        // A call with no start time shows a zeroed status instead.
                        if (activeCall?.timeStarted == null) {
                            viewState.setStatus("00" + ":" + "00")
                        }
                    }
                } ?: disposable.dispose()
            }, {
                Timber.e(it)
            })
        connect(disposable)
    }

    fun onSpeakerClick() {
        // No dialog is shown until the first audio device state arrives.
        audioDeviceState?.let {
            viewState.showAudioDialog(it)
        }
    }

    fun onSpeakerChanged(speaker: AudioDevice) {
        callInteractor.setAudioDevice(speaker)
    }

    fun clickSettings(model: CallUserViewModel) {
        viewState.showSettingsDialog(model.id)
    }

    fun clickSettings() {
        activeCall?.let {
            // first() throws on an empty list; the settings button is only shown while users is
            // non-empty.
            viewState.showSettingsDialog(it.users.first().id)
        }
    }

    fun onBluetoothPermission() {
        callInteractor.onGetBluetoothPermissions()
    }

    fun handUpClick() {
        activeCall?.let {
            // Passes the current raised-hand state to the interactor; with no active call this
            // does nothing.
            callInteractor.handUp(it.isMyHandUp)
        }
    }
}
