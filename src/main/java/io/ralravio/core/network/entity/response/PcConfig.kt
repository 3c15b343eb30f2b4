/*
 * Holds a peer connection's bundle policy and its list of ICE servers.
 */
package io.ralravio.core.network.entity.response

data class PcConfig(
    val bundlePolicy: String,
    val iceServers: List<IceServer>,
)
