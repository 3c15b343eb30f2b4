/*
 * Turns the signaling layer's call event callbacks into updates on the call state manager. Each
 * override passes its arguments unchanged to the matching manager method. It adds no filtering,
 * ordering or threading of its own, so any such rules, and all call state, live in the injected
 * manager.
 */
package io.ralravio.data.call

import io.ralravio.data.call.repository.CallsStateManager
import io.ralravio.webrtc.webrtc.signaling.CallsEvents
import javax.inject.Inject

class CallsEventsImpl @Inject constructor(
    private val callsStateManager: CallsStateManager
): CallsEvents {
    override fun onError(userId: Int, error: String) {
        callsStateManager.onError(userId, error)
    }

    override fun onUserIn(userId: Int) {
        callsStateManager.onUserIn(userId)
    }

    override fun onUserOut(userId: Int) {
        callsStateManager.onUserOut(userId)
    }

    override fun onDisconnect() {
        callsStateManager.onDisconnect()
    }

    override fun onUserErrorConnection(userId: Int, error: String) {
        callsStateManager.onUserErrorConnection(userId, error)
    }

    override fun onSuccessUserConnection(userId: Int) {
        callsStateManager.onSuccessUserConnection(userId)
    }

    override fun onAudioAndVideoChanged(userId: Int, audioEnabled: Boolean, videoEnabled: Boolean) {
        callsStateManager.onAudioAndVideoChanged(userId, audioEnabled, videoEnabled)
    }

    override fun onMicrophoneMuteChanged(mute: Boolean) {
        callsStateManager.onMicrophoneMuteChanged(mute)
    }

    override fun clearState() {
        callsStateManager.clearState()
    }

    /**
     * The user list is handed over as is, so empty or duplicate ids reach the manager unchanged.
     */
    override fun initialUsers(users: List<Int>) {
        callsStateManager.initialUsers(users)
    }

    override fun userSpeakStopped(userId: Int) {
        callsStateManager.userSpeakStopped(userId)
    }

    override fun userSpeakStarted(userId: Int) {
        callsStateManager.userSpeakStarted(userId)
    }

    /**
     * The flag is only the local user's own hand state; no user id travels with this event.
     */
    override fun handUp(myHandUp: Boolean) {
        callsStateManager.handUp(myHandUp)
    }

    /**
     * The video-off event goes to the manager's disableCamera, while enableVideo keeps the same
     * name on both sides.
     */
    override fun disableVideo() {
        callsStateManager.disableCamera()
    }

    override fun onReconnect() {
        callsStateManager.onReconnect()
    }

    override fun enableVideo() {
        callsStateManager.enableVideo()
    }
}
