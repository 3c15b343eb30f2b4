/*
 * Holds one call's data, including status, chat, participants and local media flags, with helpers
 * that look at it relative to the current user.
 */
package io.ralravio.data.call.entity

import io.ralravio.data.call.repository.CallStatus
import io.ralravio.webrtc.webrtc.signaling.CallUserViewModel

data class CallState(
    val pm: Boolean,
    val chatId: Int,
    val chatTitle: String,
    val state: CallStatus,
    val callUsersCount: Int,
    val isCallSilent: Boolean,
    val timeStarted: Long,
    val callUserIds: List<Int>,
    val users: List<CallUserViewModel>,
    val userStartedId: Int,
    val sessionId: String,
    val microphoneMuted: Boolean,
    val isMyHandUp: Boolean,
    val backgroundUrl: String,
    val cameraEnabled: Boolean
) {
    /**
     * Returns the first user whose id differs from the given one. In a group call that is just the
     * earliest such user in the list, and the result is null when no other user is present.
     */
    fun interlocutor(currentUserId: Int) = users.firstOrNull { it.id != currentUserId }

    fun myUserInfo(currentUserId: Int) = users.firstOrNull { it.id == currentUserId }

    fun isInterlocutorSharingVideo(currentUserId: Int): Boolean =
        users.filter { it.id != currentUserId }.any { it.hasVideo }

    /**
     * Reads the call-level camera flag, not the hasVideo entry of the user's own item in users.
     */
    fun isMyVideoSharing(): Boolean = cameraEnabled
}
