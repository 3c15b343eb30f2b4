/*
 * Heartbeat payload whose single hb field defaults to 1.
 */
package io.ralravio.core.storage.entity

data class HeartBeatEventEntity(
    val hb: Int = 1
)
