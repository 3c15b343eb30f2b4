/*
 * Pairs a connection state with a message, and compares and hashes instances by both fields.
 */
package io.ralravio.core.model.socket

data class SocketStatus(
    var status: Status,
    var message: String,
) {
    enum class Status {
        OPENED,
        CLOSED,
        FAILED,
        CLOSING;
    }

    /**
     * Both fields are var, so changing one after storing the object in a hash-based collection
     * changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocketStatus) return false

        if (status != other.status) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // For example, a status hash of 5 and a message hash of 2 give 31 * 5 + 2 = 157.
        result = 31 * result + message.hashCode()
        return result
    }
}
