/*
 * Exposes the older call controls, each passed directly to the calls repository. These cover
 * starting, answering and finishing calls, observing call state and hang-ups, and switching the
 * microphone, camera and audio device. The deprecation message tells callers to use the repository
 * inside the screen interactor instead.
 */
package io.ralravio.ui.call

import io.ralravio.core.data.call.CallsRepository
import io.ralravio.core.model.call.AppCallState
import io.ralravio.webrtc.webrtc.audio.AudioDevice
import io.ralravio.webrtc.webrtc.entity.AudioDeviceState
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

@Deprecated("use repository inside screen interactor")
class CallInteractorLegacy @Inject constructor(
    private val callsRepository: CallsRepository
) {

    /**
     * threadId, isPm and join reach initiateCall unchanged; no check is made here.
     */
    fun call(threadId: Int, isPm: Boolean, join: Boolean): Single<AppCallState> {
        return callsRepository.initiateCall(threadId, isPm, join)
    }

    fun finishCall(chatId: Int): Single<AppCallState> = callsRepository.finishActiveCall(chatId)

    fun hangUpObservable(): Observable<Boolean> {
        return callsRepository.hangUpObservable()
    }

    fun callObservable(): Observable<AppCallState> {
        return callsRepository.callObservable()
    }

    /**
     * getState and updateCallState make the same repository call and return the same kind of
     * result.
     */
    fun getState(): Single<AppCallState> = callsRepository.getCallState()

    fun updateCallState(): Single<AppCallState> {
        return callsRepository.getCallState()
    }

    fun answerClick(chatId: Int, isPm: Boolean): Single<AppCallState> =
        callsRepository.answerCall(chatId, isPm)

    fun changeMicState(): Single<Boolean> = callsRepository.changeMicrophoneState()

    /**
     * If the repository returns null, an empty observable is used instead, so subscribers complete
     * at once rather than receiving null.
     */
    fun observeAudioDevice(): Observable<AudioDeviceState> = callsRepository.observeAudioDevice() ?: Observable.empty()

    fun setAudioDevice(speaker: AudioDevice) = callsRepository.setAudioDevice(speaker)

    fun switchCamera() = callsRepository.switchCamera()

    fun changeCameraStatus(): Single<Boolean> = callsRepository.changeCameraStatus()

    fun needShowIncomingCallForSessionId(chatId: Int, sessionId: String): Boolean =
        callsRepository.needShowIncomingCallForSessionId(chatId, sessionId)

    fun onGetBluetoothPermissions() = callsRepository.onGetBluetoothPermissions()

    fun handUp(myHandUp: Boolean) {
        callsRepository.handUp(myHandUp)
    }

}
