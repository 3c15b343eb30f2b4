/*
 * Wraps every tracked call plus a reconnecting flag, answering status queries by scanning the call
 * list; when several calls share a status, the first one in list order is returned.
 */
package io.ralravio.core.model.call

data class AppCallState(
    val calls: List<CallState>,
    val reconnecting: Boolean
) {

    val activeCall: CallState?
        get() = calls.firstOrNull { it.state == CallStatus.ACTIVE_CALL }

    val incomingCalls: List<CallState>
        get() = calls.filter { it.state == CallStatus.INCOMING_CALL }

    fun hasActiveCall(): Boolean {
        return calls.filter { it.state == CallStatus.ACTIVE_CALL }.isNotEmpty()
    }

    /**
     * Gives the chat id of the first active call, or null when no call is active.
     */
    fun activeCallForChatId(): Int? {
        return calls.firstOrNull { it.state == CallStatus.ACTIVE_CALL }?.chatId
    }

    fun getOutgoingCall() = calls.firstOrNull { it.state == CallStatus.OUTGOING_CALL }

    /**
     * True only for an incoming call whose callUserIds lacks currentUserId, so a call the user
     * already joined does not count; an empty list yields false.
     */
    fun hasIncomingCall(currentUserId: Int) =
        calls.any { it.state == CallStatus.INCOMING_CALL && !it.callUserIds.contains(currentUserId) }

    fun hasChatIncomingCall(currentUserId: Int, chatId: Int) =
        calls.any {
            it.state == CallStatus.INCOMING_CALL && !it.callUserIds.contains(currentUserId)
                    && it.chatId == chatId
        }

    fun hasOutgoingCall() = calls.any { it.state == CallStatus.OUTGOING_CALL }

}
