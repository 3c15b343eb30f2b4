/*
 * Groups the settings for a call; the four strings must be given, and the rest have defaults.
 */
package io.ralravio.webrtc.webrtc.entity

data class CallConfig(
    val accessKey: String,
    val mediaServer: String,
    val result: String,
    val roomId: String,
    val pm: Boolean = true,
    val chatId: Int = 0,
    val myUserId: Int = 0,
    val choirmasterId: Int = 0
)
