/*
 * Holds a presence status plus an optional date and free-text extra.
 */
package io.ralravio.core.model.presence

import java.util.Date

data class PresenceInfo(
    val status: PresenceStatuses,
    val statusDate: Date? = null,
    val extra: String? = null,
)
