/*
 * Holds a host, a port and a list of username and password pairs.
 */
package io.ralravio.core.network.entity.response

data class Turn(
    val host: String,
    val port: Int,
    val users: List<UserX>
)
