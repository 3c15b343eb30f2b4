/*
 * Callback contract for connection loss and recovery, errors, the initial participant list,
 * arrivals and departures, local microphone, video and raised-hand changes, speaking indicators,
 * per-user connection results, media changes and a state reset.
 */
package io.ralravio.webrtc.webrtc.signaling

interface CallsEvents {

    fun onDisconnect()

    fun onReconnect()

    fun onError(userId: Int, error: String)

    fun initialUsers(users: List<Int>)

    fun onUserIn(userId: Int)

    fun onUserOut(userId: Int)

    fun onMicrophoneMuteChanged(mute: Boolean)

    fun enableVideo()

    fun disableVideo()

    fun userSpeakStarted(userId: Int)

    fun userSpeakStopped(userId: Int)

    fun handUp(myHandUp: Boolean)

    fun onSuccessUserConnection(userId: Int)

    fun onUserErrorConnection(id: Int, mode: String)

    fun onAudioAndVideoChanged(userId: Int, audioEnabled: Boolean, videoEnabled: Boolean)

    fun clearState()
}
