/*
 * Lists the three statuses CallsStateManager assigns to each chat's call.
 */
package io.ralravio.data.call.repository

enum class CallStatus {
    ACTIVE_CALL, OUTGOING_CALL, INCOMING_CALL
}
