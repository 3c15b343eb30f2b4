/*
 * Gives callers call controls (placing, answering, finishing and reconnecting calls, camera,
 * microphone and audio routing) and the streams of video frames and call state. Each method
 * forwards straight to the injected CallsRepository. The interactor keeps no state of its own and
 * does not change arguments or results. Any order between calls, such as initialising video before
 * observing it, is left to the repository.
 */
package io.ralravio.data.interactor.call

import ca.AudioDevice
import io.ralravio.data.call.repository.CallsRepository
import io.ralravio.data.call.webrtc.CallInfo
import io.ralravio.data.call.webrtc.CallState
import io.ralravio.data.call.webrtc.VideoUpdate
import jb.Completion
import org.webrtc.VideoFrame
import ta.AudioRouter
import va.Observable
import va.Single
import javax.inject.Inject

class CallInteractor @Inject constructor(
    private val callsRepository: CallsRepository,
) {
    /**
     * Soft and hard reconnect both take the call id and return the repository's Boolean result
     * unchanged.
     */
    fun softReconnect(id: Int): Single<Boolean> {
        return callsRepository.softReconnect(id)
    }

    fun hardReconnect(id: Int): Single<Boolean> {
        return callsRepository.hardReconnect(id)
    }

    /**
     * Reads the same repository method as updateCallState, so the two give the same result.
     */
    fun getState(): Single<CallInfo> {
        return callsRepository.getCallState()
    }

    fun switchCamera(): Completion = callsRepository.switchCamera()

    fun updateCallState(): Single<CallInfo> {
        return callsRepository.getCallState()
    }

    fun changeCameraStatus(): Single<Boolean> {
        return callsRepository.changeCameraStatus()
    }

    fun changeMicState(): Single<Boolean> {
        return callsRepository.changeMicrophoneState()
    }

    /**
     * withVideo goes unchanged to answerCall, so the repository decides how video is set up on
     * answering.
     */
    fun answerClick(id: Int, withVideo: Boolean): Single<CallInfo> {
        return callsRepository.answerCall(id, withVideo)
    }

    fun finishCall(id: Int): Single<CallInfo>{
        return callsRepository.finishActiveCall(id)
    }

    /**
     * Returns nothing, so callers get no result or error to wait on after removal.
     */
    fun removeCallInfo() {
        callsRepository.removeCallInfo()
    }

    fun localVideoFrameObservable(): Observable<VideoFrame> {
        return callsRepository.getLocalVideoObservable()
    }

    fun callObservable(): Observable<CallState> {
        return callsRepository.callObservable()
    }

    fun hangUpObservable(): Observable<Boolean> {
        return callsRepository.hangUpObservable()
    }

    fun remoteVideoFrameObservable(): Observable<VideoUpdate> {
        return callsRepository.getRemoteVideoObservable()
    }

    fun mainVideoObservable(): Observable<VideoUpdate> {
        return callsRepository.getMainVideoObservable()
    }

    fun initMainVideo(id: Int) {
        callsRepository.initMainVideo(id)
    }

    fun initUserOnPage(id: Int) {
        callsRepository.initUserOnPage(id)
    }

    fun stateObservable(): Observable<CallState> {
        return callsRepository.stateObservable()
    }

    fun observeAudioDevice(): Observable<AudioDevice> {
        return callsRepository.observeAudioDevice()
    }

    /**
     * The chosen speaker goes to the repository unchanged; observeAudioDevice is the way to watch
     * the resulting device.
     */
    fun setAudioDevice(speaker: AudioRouter.Speaker) {
        callsRepository.setAudioDevice(speaker)
    }

    fun onGetBluetoothPermissions(): Completion {
        return callsRepository.onGetBluetoothPermissions()
    }

    /**
     * Starts an outgoing call through initiateCall, passing both media flags in the same order
     * they are declared here.
     */
    fun call(id: Int, withVideo: Boolean, withAudio: Boolean): Single<CallInfo> {
        return callsRepository.initiateCall(id, withVideo, withAudio)
    }

    /**
     * Answers synchronously, unlike most members here, which return reactive types.
     */
    fun needShowIncomingCallForSessionId(id: Int, sessionId: String): Boolean {
        return callsRepository.needShowIncomingCallForSessionId(id, sessionId)
    }
}
