/*
 * Holds one ICE server's URL string and login credentials.
 */
package io.ralravio.core.network.entity.response

data class IceServer(
    val credential: String,
    val urls: String,
    val username: String,
)
