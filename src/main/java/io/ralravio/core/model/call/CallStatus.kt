/*
 * The three call phases that AppCallState filters its call list by.
 */
package io.ralravio.core.model.call

enum class CallStatus {
    ACTIVE_CALL,
    OUTGOING_CALL,
    INCOMING_CALL
}
