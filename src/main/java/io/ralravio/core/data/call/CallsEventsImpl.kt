/*
 * Adapts the CallsEvents signaling callbacks onto CallsStateManager. Every override makes exactly
 * one call to the manager, so this class keeps no state of its own and all call state lives in the
 * manager. Most methods keep their names and arguments, but a few parameters and one method are
 * renamed on the way through.
 */
package io.ralravio.core.data.call

import io.ralravio.webrtc.webrtc.signaling.CallsEvents
import javax.inject.Inject

class CallsEventsImpl @Inject constructor(
    private val callsStateManager: CallsStateManager
): CallsEvents {

    override fun onError(userId: Int, error: String) {
        callsStateManager.onError(userId = userId, error = error)
    }

    override fun onUserIn(userId: Int) {
        callsStateManager.onUserIn(userId = userId)
    }

    override fun onUserOut(userId: Int) {
        callsStateManager.onUserOut(userId = userId)
    }

    override fun onDisconnect() {
        callsStateManager.onDisconnect()
    }

    override fun onUserErrorConnection(userId: Int, error: String) {
        // The signaling error text is passed as the manager's message parameter.
        callsStateManager.onUserErrorConnection(userId = userId, message = error)
    }

    override fun onSuccessUserConnection(userId: Int) {
        callsStateManager.onSuccessUserConnection(userId = userId)
    }

    override fun onAudioAndVideoChanged(userId: Int, audioEnabled: Boolean, videoEnabled: Boolean) {
        callsStateManager.onAudioAndVideoChanged(userId = userId, audioEnabled = audioEnabled, videoEnabled = videoEnabled)
    }

    override fun onMicrophoneMuteChanged(mute: Boolean) {
        callsStateManager.onMicrophoneMuteChanged(mute = mute)
    }

    override fun clearState() {
        callsStateManager.clearState()
    }

    override fun initialUsers(users: List<Int>) {
        // The initial user id list is handed over as the manager's data parameter.
        callsStateManager.initialUsers(data = users)
    }

    override fun userSpeakStopped(userId: Int) {
        callsStateManager.userSpeakStopped(userId = userId)
    }

    override fun userSpeakStarted(userId: Int) {
        callsStateManager.userSpeakStarted(userId = userId)
    }

    override fun handUp(myHandUp: Boolean) {
        callsStateManager.handUp(myHandUp = myHandUp)
    }

    override fun disableVideo() {
        // disableVideo maps to the manager's disableCamera, while enableVideo below keeps its
        // name.
        callsStateManager.disableCamera()
    }

    override fun onReconnect() {
        callsStateManager.onReconnect()
    }

    override fun enableVideo() {
        callsStateManager.enableVideo()
    }
}
