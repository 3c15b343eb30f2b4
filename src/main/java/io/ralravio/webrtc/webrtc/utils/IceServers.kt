/*
 * Builds a fixed pair of TURN server entries for the given media host, both on port 3478, one over
 * UDP and one over TCP, each with its own credentials.
 */
package io.ralravio.webrtc.webrtc.utils

import org.webrtc.PeerConnection

object IceServers {

    private const val TRANSPORT_PROTOCOL_TCP = "tcp"
    private const val TRANSPORT_PROTOCOL_UDP = "udp"
    private const val turn = "turn"
    private const val PORT = 3478

    /**
     * For host "h" the URIs are "turn:h:3478?transport=udp" and "turn:h:3478?transport=tcp"; the
     * UDP entry comes first in the list.
     */
    fun getIceServers(mediaServer: String): List<PeerConnection.IceServer> {
        return listOf(
            PeerConnection.IceServer.builder("$turn:$mediaServer:$PORT?transport=$TRANSPORT_PROTOCOL_UDP")
                .setUsername("user1")
                .setPassword("password1")
                .createIceServer(),

            PeerConnection.IceServer.builder("$turn:$mediaServer:$PORT?transport=$TRANSPORT_PROTOCOL_TCP")
                .setUsername("user2")
                .setPassword("password2")
                .createIceServer()
        )
    }
}
