/*
 * Describes a server target as three base addresses (HTTP API, file host and websocket) plus a
 * flag for hand-entered targets. The companion builds preset targets and gathers most of them into
 * one list.
 */
package io.ralravio

/**
 * isManual defaults to false, so every preset is non-manual; as a data class, equality compares
 * all four fields, so a manual entry with a preset's addresses is not equal to that preset.
 */
data class Endpoint(val api: String, val fileHost: String, val socket: String, val isManual: Boolean = false) {

    companion object {
        val DEFAULT = Endpoint(
            "https://api.chatservice.example/",
            "https://file.chatservice.example/",
            "wss://sock.chatservice.example/sock/websocket"
        )
        val RU_MIRROR = Endpoint(
            "https://ruapi.chatservice.example/",
            "https://rufile.chatservice.example/",
            "wss://rusock.chatservice.example/sock/websocket"
        )
        val UK_MIRROR = Endpoint(
            "https://ukapi.chatservice.example/",
            "https://ukfile.chatservice.example/",
            "wss://uksock.chatservice.example/sock/websocket"
        )
        val DE_MIRROR = Endpoint(
            "https://deapi.chatservice.example/",
            "https://defile.chatservice.example/",
            "wss://desock.chatservice.example/sock/websocket"
        )
        val KR_MIRROR = Endpoint(
            "https://krapi.chatservice.example/",
            "https://krfile.chatservice.example/",
            "wss://krsock.chatservice.example/sock/websocket"
        )
        val STAGE =
            Endpoint(
                "https://api-stage.chatstage.example/",
                "https://file-stage.chatstage.example/",
                "wss://sock-stage.chatstage.example/sock/websocket"
            )

        /**
         * Holds five entries with DEFAULT first; STAGE is left out.
         */
        val predefinedEntries = listOf(DEFAULT,
            RU_MIRROR, UK_MIRROR, DE_MIRROR, KR_MIRROR)
    }
}
