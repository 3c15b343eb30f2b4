/*
 * Holds a snapshot of every known call and whether the connection is reconnecting, with queries
 * that select calls by status.
 */
package io.ralravio.data.call.entity

import io.ralravio.data.call.repository.CallStatus

data class AppCallState(
    val calls: List<CallState>,
    val reconnecting: Boolean
) {
    /**
     * Only the first active call in list order is returned; any later active call is ignored here
     * but still makes hasActiveCall true.
     */
    val activeCall get() = calls.find { it.state == CallStatus.ACTIVE_CALL }
    val incomingCalls get() = calls.filter { it.state == CallStatus.INCOMING_CALL }
    fun hasActiveCall() = calls.any { it.state == CallStatus.ACTIVE_CALL }
    fun activeCallForChatId() = calls.find { it.state == CallStatus.ACTIVE_CALL }?.chatId
    val outgoingCall get() = calls.find { it.state == CallStatus.OUTGOING_CALL }
    /**
     * Incoming calls that already list the current user among their participants do not count, so
     * a call this user is already part of is not reported as incoming.
     */
    fun hasIncomingCall(currentUserId: Int) =
        calls.any { it.state == CallStatus.INCOMING_CALL && !it.callUserIds.contains(currentUserId) }
    fun hasChatIncomingCall(currentUserId: Int, chatId: Int) =
        calls.any { it.state == CallStatus.INCOMING_CALL && !it.callUserIds.contains(currentUserId)
                && it.chatId == chatId }
    fun hasOutgoingCall() = calls.any { it.state == CallStatus.OUTGOING_CALL }
}
