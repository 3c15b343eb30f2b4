/*
 * Per-user session events, each passing its sourceUserId up as userId so handlers can read it
 * without matching the subtype; as EventData, they fit inside a Message.
 */
package io.ralravio.webrtc.webrtc.entity

sealed class Session(val userId: Int) : EventData() {
    data class StreamChange(
        val sourceUserId: Int,
        val audio: Boolean,
        val video: Boolean
    ) : Session(sourceUserId)

    data class UserSpeakStarted(
        val sourceUserId: Int
    ) : Session(sourceUserId)

    data class UserSpeakStopped(
        val sourceUserId: Int
    ) : Session(sourceUserId)

    data class MuteByAdmin(
        val sourceUserId: Int
    ) : Session(sourceUserId)

    /**
     * Carries an SDP string and its answer type for the source user.
     */
    data class Answer(
        val answerType: String,
        val sdp: String,
        val sourceUserId: Int
    ) : Session(sourceUserId)

    data class DisableVideo(
        val sourceUserId: Int
    ) : Session(sourceUserId)
}
