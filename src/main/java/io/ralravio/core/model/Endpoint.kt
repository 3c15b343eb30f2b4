/*
 * Describes the server addresses a client uses: the REST API, the file host, the websocket and the
 * web frontend. It also offers fixed presets for the main host, four regional mirrors and staging.
 */
package io.ralravio.core.model

/**
 * isManual takes part in data-class equality, so an entry flagged manual never equals a preset,
 * even when all four URLs match.
 */
data class Endpoint(
    val api: String,
    val fileHost: String,
    val socket: String,
    val frontend: String,
    val isManual: Boolean = false,
) {
    companion object {
        val DEFAULT = Endpoint(
            api = "https://api.messenger.example",
            fileHost = "https://file.messenger.example",
            socket = "wss://sock.messenger.example/sock/websocket",
            frontend = "https://app.messenger.example",
        )

        val RU_MIRROR = Endpoint(
            api = "https://ruapi.messenger.example",
            fileHost = "https://rufile.messenger.example",
            socket = "wss://rusock.messenger.example/sock/websocket",
            frontend = "https://ru.messenger.example",
        )

        val UK_MIRROR = Endpoint(
            api = "https://ukapi.messenger.example",
            fileHost = "https://ukfile.messenger.example",
            socket = "wss://uksock.messenger.example/sock/websocket",
            frontend = "https://uk.messenger.example",
        )

        val DE_MIRROR = Endpoint(
            api = "https://deapi.messenger.example",
            fileHost = "https://defile.messenger.example",
            socket = "wss://desock.messenger.example/sock/websocket",
            frontend = "https://de.messenger.example",
        )

        val KR_MIRROR = Endpoint(
            api = "https://krapi.messenger.example",
            fileHost = "https://krfile.messenger.example",
            socket = "wss://krsock.messenger.example/sock/websocket",
            frontend = "https://kr.messenger.example",
        )

        /**
         * STAGE is not in predefinedEntries, so code that walks that list never offers it.
         */
        val STAGE = Endpoint(
            api = "https://api-stage.messenger-x.example",
            fileHost = "https://file-stage.messenger-x.example",
            socket = "wss://sock-stage.messenger-x.example/sock/websocket",
            frontend = "https://app-stage.messenger.example",
        )

        /**
         * DEFAULT sits at index 0, followed by the RU, UK, DE and KR mirrors in that order.
         */
        val predefinedEntries = listOf(DEFAULT, RU_MIRROR, UK_MIRROR, DE_MIRROR, KR_MIRROR)
    }
}
