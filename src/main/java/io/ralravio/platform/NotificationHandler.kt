/*
 * Contract for consumers of push payloads passed as string key-value maps.
 */
package io.ralravio.platform

interface NotificationHandler {
    fun handleMessage(data: Map<String, String>)
}
