/*
 * Log record; id defaults to 0, time to construction moment, message null.
 */
package io.ralravio.core.storage.entity

import java.time.OffsetDateTime

data class LogEntity(
    val id: Int = 0,
    val timeCreated: OffsetDateTime = OffsetDateTime.now(),
    val message: String? = null
)
