/*
 * Contract for obtaining an access key string for a chat id.
 */
package io.ralravio.webrtc.webrtc

interface AccessKeyUpdater {
    fun getAccessKey(chatId: Int): String
}
