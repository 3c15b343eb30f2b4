/*
 * Mutable pair of a socket state and its message text.
 */
package io.ralravio.core.network

data class SocketStatus(
    var status: Status,
    var message: String
) {
    enum class Status {
        OPENED,
        CLOSED,
        FAILED,
        CLOSING
    }
}
