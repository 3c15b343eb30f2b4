/*
 * Snapshot of one call: its chat, its participants, and the local user's microphone, camera and
 * raised-hand state; the per-user helpers find people in users by comparing their ids with
 * currentUserId.
 */
package io.ralravio.core.model.call

import io.ralravio.core.model.user.RalravioUser

data class CallState(
    val pm: Boolean,
    val chatId: Int,
    val chatTitle: String,
    val state: CallStatus,
    val callUsersCount: Int,
    val notInCallUsers: List<RalravioUser>,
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
     * Returns the first user whose id differs, so in a call with several other users this is
     * whichever comes first in the list.
     */
    fun interlocutor(currentUserId: Int): CallUserViewModel? {
        return users.firstOrNull { it.id != currentUserId }
    }

    fun myUserInfo(currentUserId: Int): CallUserViewModel? {
        return users.firstOrNull { it.id == currentUserId }
    }

    fun isInterlocutorSharingVideo(currentUserId: Int): Boolean {
        return users.filter { it.id != currentUserId }.any { it.hasVideo }
    }

    fun isMyVideoSharing(): Boolean {
        return cameraEnabled
    }

}
